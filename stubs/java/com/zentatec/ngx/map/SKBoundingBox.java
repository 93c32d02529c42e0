// Stand-in for the (unavailable) map SDK: a box given by its top-left and bottom-right corners.
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKBoundingBox {

    private final SKCoordinate topLeft;
    private final SKCoordinate bottomRight;

    public SKBoundingBox(SKCoordinate topLeft, SKCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public SKCoordinate getTopLeft() {
        return topLeft;
    }

    public SKCoordinate getBottomRight() {
        return bottomRight;
    }
}
