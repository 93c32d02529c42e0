// Stand-in for the Google Maps SDK of Google Play services (not to be had here): the view a map is shown in. It draws a plain background
// and turns touches into map gestures: a drag moves the camera, a tap clicks a marker or the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        map = new GoogleMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xFFE8EAD6);
    }

    GoogleMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean first = !dragging && map.getUiSettings().isScrollGesturesEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                if (first || dragging) {
                    map.onDrag(event.getX() - lastX, event.getY() - lastY, first);
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.onDragEnd();
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.onDragEnd();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
