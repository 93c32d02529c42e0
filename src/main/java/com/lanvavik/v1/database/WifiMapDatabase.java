/*
 * Reads Wi-Fi map points from an encrypted SQLCipher file and hands them to callers as RxJava
 * streams. Each query opens its own read-only connection with the stored path and password, walks
 * a cursor and turns rows into Point objects. It closes the cursor and connection before
 * returning. Rows whose title is empty or "G" are dropped during conversion. The two public
 * methods wrap the private queries through makeObservable, so the work runs only when a subscriber
 * subscribes, and both turn errors into a fallback value.
 */
package com.lanvavik.v1.database;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.utils.LocationUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Callable;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class WifiMapDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "wmpoints.db";

    private static final String KEY_POINT_ADRESS = "ZADDRESS";

    private static final String KEY_POINT_CLUSTER = "ZCLUSTER";

    private static final String KEY_POINT_COMMENT = "ZCOMMENT";

    private static final String KEY_POINT_IS_OPEN = "ZISOPEN";

    private static final String KEY_POINT_LAT = "ZLAT";

    private static final String KEY_POINT_LON = "ZLON";

    private static final String KEY_POINT_PK = "Z_PK";

    private static final String KEY_POINT_TITLE = "ZTITLE";

    private static final String TABLE_POINTS = "ZPOINT";
    /**
     * Four placeholders in order: lower latitude bound, upper latitude bound, upper longitude
     * bound, lower longitude bound. getNearestPoints fills args in exactly that order, so
     * reordering either side swaps the box edges.
     */
    private static final String QUERY_SELECT_SEARCH_POINTS =
            "SELECT * FROM " + TABLE_POINTS + " WHERE " + KEY_POINT_LAT + " > ? AND " + KEY_POINT_LAT + " < ?" + " AND " + KEY_POINT_LON + " < ?" +
                    " AND " + KEY_POINT_LON + " > ?";
    /**
     * Used only to test whether the table holds any row at all.
     */
    private static final String QUERY_SELECT_FIRST_POINT = "SELECT * FROM " + TABLE_POINTS + " LIMIT 1";
    /**
     * Passed as metersToGoUntilStop for every public nearest-points request.
     */
    private static final double DEFAULT_RADIUS_TO_SEARCH_NEAREST = 110000.00000000001;
    private static final int DATABASE_VERSION = 1;
    private final String databasePath;
    private final String databasePassword;

    public WifiMapDatabase(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        databasePath = context.getDatabasePath(DATABASE_NAME).getPath();
        databasePassword = context.getResources().getString(R.string.db_password);
    }

    /**
     * Builds a Point from the cursor's current row without moving the cursor, and returns null for
     * rows that isEmptyOrGTitle rejects. Travel time runs from the row's coordinates to the given
     * position, so a caller that only needs existence can pass any position.
     */
    @Nullable
    private Point generatePointFromCursor(@NonNull Cursor cursor, double currentLatitude, double currentLongitude) {
        String title = cursor.getString(cursor.getColumnIndex(KEY_POINT_TITLE));
        if (isEmptyOrGTitle(title)) {
            return null;
        }
        Point point = new Point();
        point.setTitle(title);
        point.setId(cursor.getInt(cursor.getColumnIndex(KEY_POINT_PK)));
        point.setLat(cursor.getDouble(cursor.getColumnIndex(KEY_POINT_LAT)));
        point.setLng(cursor.getDouble(cursor.getColumnIndex(KEY_POINT_LON)));
        point.setAddress(cursor.getString(cursor.getColumnIndex(KEY_POINT_ADRESS)));
        point.setComments(cursor.getString(cursor.getColumnIndex(KEY_POINT_COMMENT)));
        point.setTime(LocationUtils.getEstimatedTimeToPoint(
                point.getLat(), point.getLng(), currentLatitude, currentLongitude
        ));
        return point;
    }

    /**
     * Left empty because the reads here open the file with openDatabaseReadOnly, not the helper's
     * own open methods. These callbacks don't run on that path, and no table is created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads at most one row and closes both cursor and connection in either branch. It returns
     * null both for an empty table and for a rejected first title, and getHasPointsObservable
     * reports both as false.
     */
    @Nullable
    private Point getFirstPoint() {
        Point point = null;
        SQLiteDatabase db = openDatabaseReadOnly();
        Cursor cursor = db.rawQuery(QUERY_SELECT_FIRST_POINT, null);
        if (cursor.moveToFirst()) {
            point = generatePointFromCursor(cursor, 0, 0);
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
        }
        return point;
    }

    /**
     * Null and "" give true; any other title gives true only when it equals "G" exactly, so "g" or
     * "G1" are kept.
     */
    private boolean isEmptyOrGTitle(String title) {
        return !TextUtils.isEmpty(title) ? "G".equals(title) : true;
    }

    @NonNull
    private SQLiteDatabase openDatabaseReadOnly() {
        return SQLiteDatabase.openDatabase(databasePath, databasePassword, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Runs func again on each subscription. A null result completes the stream with no item,
     * because RxJava 2 rejects null items; an exception from func becomes onError.
     */
    @NonNull
    private static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(
                emitter -> {
                    try {
                        T result = func.call();
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
        );
    }

    /**
     * Cuts the coordinates off to integer values and selects the points inside the box spanned around them by the given distance.
     */
    private ArrayList<Point> getNearestPoints(double latitude, double longitude, double metersToGoUntilStop) {
        // The casts truncate toward zero: 59.93, 10.75 become 59.0, 10.0, and -33.8 becomes -33.0.
        // The four edges below are derived from that truncated position, not from the caller's.
        Pair<Float, Float> flooredCoordinates = Pair.create((float) (int) latitude, (float) (int) longitude);

        // Bearings 180 and 0 supply the first and second placeholders (latitude bounds); 90 and
        // 270 supply the third and fourth (longitude bounds).
        final double topRightMaxLat = LocationUtils.calculateDerivedPosition(
                flooredCoordinates.first, flooredCoordinates.second, metersToGoUntilStop, 180).first;
        final double bottomLeftMaxLat = LocationUtils.calculateDerivedPosition(
                flooredCoordinates.first, flooredCoordinates.second, metersToGoUntilStop, 0).first;
        final double bottomRightLatMaxLong = LocationUtils.calculateDerivedPosition(
                flooredCoordinates.first, flooredCoordinates.second, metersToGoUntilStop, 90).second;
        final double topLeftMaxLong = LocationUtils.calculateDerivedPosition(
                flooredCoordinates.first, flooredCoordinates.second, metersToGoUntilStop, 270).second;
        String[] args = new String[] {
                String.valueOf(topRightMaxLat),
                String.valueOf(bottomLeftMaxLat),
                String.valueOf(bottomRightLatMaxLong),
                String.valueOf(topLeftMaxLong),
        };
        SQLiteDatabase db = openDatabaseReadOnly();
        Cursor cursor = db.rawQuery(QUERY_SELECT_SEARCH_POINTS, args);
        ArrayList<Point> nearestPoints = new ArrayList<>();
        // Rows rejected by generatePointFromCursor are skipped; no matching rows give an empty
        // list, never null.
        if (cursor.moveToFirst()) {
            do {
                // Travel time uses the caller's real coordinates, not the truncated ones.
                Point point = generatePointFromCursor(cursor, latitude, longitude);
                if (point != null) {
                    nearestPoints.add(point);
                }
            } while (cursor.moveToNext());

            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
        }
        // Sorts by Point's natural ordering, so the cut below keeps the first entries of that
        // order.
        Collections.sort(nearestPoints);
        // More than 160 points: keep only the nearest 100 to 150 of them
        if (nearestPoints.size() > 160) {
            // nextInt(51) returns 0 to 50, so with 200 points found a draw of 37 keeps 137. The
            // count can differ between identical calls. The sublist is copied so the result is not
            // a view of the full list.
            return new ArrayList<>(nearestPoints.subList(0, new Random().nextInt(51) + 100));
        } else {
            return nearestPoints;
        }
    }

    @NonNull
    public Observable<Boolean> getHasPointsObservable() {
        // Any database error, such as a wrong password or a missing file, becomes false instead of
        // an error signal. No first point completes the stream empty, which also becomes false.
        return makeObservable(this::getFirstPoint)
                .map(point -> point != null)
                .defaultIfEmpty(false)
                .onErrorReturn(throwable -> false);
    }

    @NonNull
    public Observable<ArrayList<Point>> getNearestPointsObservable(double latitude, double longitude) {
        // getNearestPoints never returns null, so the stream emits exactly one list, and any
        // failure becomes an empty list.
        return makeObservable(() -> getNearestPoints(latitude, longitude, DEFAULT_RADIUS_TO_SEARCH_NEAREST))
                .onErrorReturn(throwable -> new ArrayList<>());
    }

}
