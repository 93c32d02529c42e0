/*
 * Empty package-private interface that PointPanelFragment implements; it declares no methods.
 */
package com.lanvavik.v1.ui.pointpanel;

interface PointPanelListeners {

}
