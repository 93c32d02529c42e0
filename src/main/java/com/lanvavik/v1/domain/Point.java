/*
 * Holds one Wi-Fi point's fields and adapts them for the map clustering library and for sorting.
 * getPosition builds a LatLng from lat and lng, getSnippet reuses the address, compareTo orders by
 * the time field, and toString joins the text fields for sharing.
 */
package com.lanvavik.v1.domain;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * A free Wi-Fi point read from the points database. Points sort nearest first by the estimated
 * walking time to them.
 */
public class Point implements ClusterItem, Serializable, Comparable<Point> {
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private double lat;
    private double lng;
    private String address;
    private String comments;
    /**
     * The sort key for compareTo: points with equal times compare as 0.
     */
    private int time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Estimated walking time to the point in minutes.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public LatLng getPosition() {
        // A new LatLng is built on each call, so later changes to lat or lng show up in the next
        // call's result.
        return new LatLng(lat, lng);
    }

    @Override
    public String getSnippet() {
        return address;
    }

    @Override
    public int compareTo(@NonNull Point other) {
        // Integer.compare cannot overflow the way time - other.time could; for example, times 5
        // and 12 give a negative result, so the 5-minute point sorts first.
        return Integer.compare(time, other.time);
    }

    /**
     * The text shared for this point: its title, address and comments, a line each.
     */
    @Override
    public String toString() {
        // The title line is always kept, even when empty; title must not be null here, as the
        // StringBuilder(String) constructor throws on null.
        StringBuilder text = new StringBuilder(title);
        for (String line : new String[] {address, comments}) {
            // Null or empty lines are skipped: title "Cafe" with no address and comments
            // "Upstairs" gives "Cafe\nUpstairs".
            if (!TextUtils.isEmpty(line)) {
                text.append('\n').append(line);
            }
        }
        return text.toString();
    }
}
