/*
 * Commands the host sends the panel, by point id, to refresh its points or switch the panel state.
 */
package com.lanvavik.v1.ui.pointpanel;

public interface PointPanelInteractionView {
    void updatePanelPoints();

    void setPanelPointAnchored(int pointId);

    void setPanelPointExpanded(int pointId);

    void setPanelPointCollapsed();

    void setPanelPointsSelectedPoint();

    void setPanelPointsSelectedPoint(int pointId);
}
