/*
 * Keeps the list of points visible on the map, together with a lookup from point id to list index,
 * so callers can go from a position to an id and back. setVisiblePointsOnMap is the only writer
 * and rebuilds both fields together. The constructor calls it with null, so both fields start as
 * an empty list and an empty lookup, and no read ever finds a null field.
 */
package com.lanvavik.v1.ui;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.lanvavik.v1.domain.Point;

import java.util.Collections;
import java.util.List;

public class ApplicationDataProvider {
    private List<Point> visiblePointsOnMap;

    /**
     * Maps each point id to its index in visiblePointsOnMap. If two points share an id, the index
     * of the later one wins.
     */
    private SparseIntArray idToPositionMap;

    private ApplicationDataProvider() {
        setVisiblePointsOnMap(null);
    }

    public static ApplicationDataProvider newInstance() {
        return new ApplicationDataProvider();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, the same as the other
     * position-based reads.
     */
    public int getVisiblePointIdOnMapByPosition(int position) {
        return visiblePointsOnMap.get(position).getId();
    }

    @Nullable
    public Point getVisiblePointOnMapById(int id) {
        // An unknown id comes back as -1. For example, ids 7 and 12 at positions 0 and 1 give 1
        // for id 12 and -1 for id 9, and the -1 makes this method return null.
        int position = getVisiblePointPositionOnMapById(id);
        if (position != -1) {
            return visiblePointsOnMap.get(position);
        } else {
            return null;
        }
    }

    @Nullable
    public Point getVisiblePointOnMapByPosition(int position) {
        return visiblePointsOnMap.get(position);
    }

    public int getVisiblePointPositionOnMapById(int id) {
        return idToPositionMap.get(id, -1);
    }

    public List<Point> getVisiblePointsOnMap() {
        return visiblePointsOnMap;
    }

    public boolean hasVisiblePointsOnMap() {
        return !visiblePointsOnMap.isEmpty();
    }

    /**
     * Replaces both the list and the lookup; null becomes an empty list. A previous list other
     * than the one passed is cleared before it is dropped, so a caller still holding it sees it
     * empty.
     */
    public void setVisiblePointsOnMap(List<Point> visiblePointsOnMap) {
        if (this.visiblePointsOnMap != null && this.visiblePointsOnMap != visiblePointsOnMap) {
            this.visiblePointsOnMap.clear();
            this.visiblePointsOnMap = null;
        }
        if (idToPositionMap != null) {
            idToPositionMap.clear();
            idToPositionMap = null;
        }
        if (visiblePointsOnMap != null) {
            this.visiblePointsOnMap = visiblePointsOnMap;
        } else {
            this.visiblePointsOnMap = Collections.emptyList();
        }

        // The lookup is rebuilt from scratch for the new list, so old ids never linger. For
        // example, [A(id 7), B(id 12)] gives 7->0 and 12->1.
        idToPositionMap = new SparseIntArray(this.visiblePointsOnMap.size());
        for (int i = 0; i < this.visiblePointsOnMap.size(); i++) {
            Point point = this.visiblePointsOnMap.get(i);
            idToPositionMap.put(point.getId(), i);
        }
    }
}
