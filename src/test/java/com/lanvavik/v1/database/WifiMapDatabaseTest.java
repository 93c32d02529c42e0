/*
 * Tests WifiMapDatabase's reads by writing SQLite files straight into the path the app opens, so
 * each test fixes the exact rows the queries see. create wipes and rebuilds the file with the
 * ZPOINT table, and insert adds one row with fixed address and comment. Each test closes its
 * handle before a new WifiMapDatabase reads the same file. Covered are the nearest-points query's
 * box and order, how it trims large results, and when the has-points check emits true.
 */
package com.lanvavik.v1.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.utils.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The points queries against databases the tests make in the app's database folder.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiMapDatabaseTest {

    /**
     * Resolved from the app's database folder and the name WifiMapDatabase itself uses, so the
     * files written here are the ones it opens.
     */
    private final File file = AppHost.app().getDatabasePath(WifiMapDatabase.DATABASE_NAME);

    private SQLiteDatabase create() {
        // mkdirs creates the folder on a fresh run and delete drops any file from an earlier step,
        // so create always starts from an empty database.
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // ZCLUSTER and ZISOPEN are declared but insert never fills them, so they stay null in
        // every row.
        db.execSQL("CREATE TABLE ZPOINT (Z_PK INTEGER PRIMARY KEY, ZTITLE VARCHAR, ZLAT FLOAT, ZLON FLOAT, ZADDRESS VARCHAR, ZCOMMENT VARCHAR, ZCLUSTER INTEGER, ZISOPEN INTEGER)");
        return db;
    }

    private static void insert(SQLiteDatabase db, String title, double lat, double lng) {
        ContentValues row = new ContentValues();
        row.put("ZTITLE", title);
        row.put("ZLAT", lat);
        row.put("ZLON", lng);
        row.put("ZADDRESS", "address");
        row.put("ZCOMMENT", "comment");
        db.insert("ZPOINT", null, row);
    }

    private static List<String> titles(List<Point> points) {
        List<String> titles = new ArrayList<>();
        for (Point point : points) {
            titles.add(point.getTitle());
        }
        return titles;
    }

    private boolean hasPoints() {
        return new WifiMapDatabase(AppHost.app()).getHasPointsObservable().blockingFirst();
    }

    @Test
    public void nearestPointsComeFromTheBoxAroundTheTruncatedPositionNearestFirstWithoutEmptyOrGTitles() {
        SQLiteDatabase db = create();
        // Asked at 52.9, 13.9: the box is centred on 52, 13 and reaches about 1 degree of latitude.
        insert(db, "far but in the box", 51.2, 12.2);
        insert(db, "near but above the box", 53.2, 13.9);
        insert(db, "nearest", 52.85, 13.85);
        // The empty, G and null titles sit exactly at the query point, so their absence from the
        // result comes from the title alone, not from distance.
        insert(db, "", 52.9, 13.9);
        insert(db, "G", 52.9, 13.9);
        insert(db, null, 52.9, 13.9);
        // Gate starts with G yet is expected in the result, so the exclusion concerns the title G
        // itself, not its first letter.
        insert(db, "Gate", 52.7, 13.7);
        db.close();

        List<Point> points = new WifiMapDatabase(AppHost.app()).getNearestPointsObservable(52.9, 13.9).blockingFirst();

        // Order is by distance from 52.9, 13.9: 52.85, 13.85 first, then 52.7, 13.7, then 51.2,
        // 12.2.
        assertEquals(List.of("nearest", "Gate", "far but in the box"), titles(points));
        // getTime grows with distance, so the nearest point has the smaller minute count.
        assertTrue(points.get(0).getTime() < points.get(1).getTime());
    }

    @Test
    public void moreThan160PointsAreCutTo100To150() {
        SQLiteDatabase db = create();
        // 170 rows spaced 0.001 degrees of latitude northward from the query point, all inside its
        // box, with point 0 exactly at it.
        for (int i = 0; i < 170; i++) {
            insert(db, "point " + i, 52.5 + i * 0.001, 13.4);
        }
        db.close();
        WifiMapDatabase database = new WifiMapDatabase(AppHost.app());

        List<Point> points = database.getNearestPointsObservable(52.5, 13.4).blockingFirst();

        // Above 160 results the query trims to between 100 and 150 and still puts the nearest
        // first; only that range is pinned, not an exact size.
        assertTrue(points.size() >= 100 && points.size() <= 150);
        assertEquals("point 0", points.get(0).getTitle());

        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Z_PK counts up from 1 in insertion order, so this leaves exactly 160 rows, and those
        // come back untrimmed.
        db.execSQL("DELETE FROM ZPOINT WHERE Z_PK > 160");
        db.close();
        assertEquals(160, database.getNearestPointsObservable(52.5, 13.4).blockingFirst().size());
    }

    @Test
    public void hasPointsIsTrueOnlyForADatabaseWithATitledRow() throws IOException {
        // The asset copied into place is the baseline that does hold titled points.
        DatabaseUtils.extractAssetToDatabaseDirectory(AppHost.app(), WifiMapDatabase.DATABASE_NAME).blockingAwait();
        assertTrue(hasPoints());

        // A freshly created file has the table but no rows.
        create().close();
        assertFalse(hasPoints());

        // With the file gone, and below with plain text in its place, the check must still emit
        // false rather than make blockingFirst throw.
        file.delete();
        assertFalse(hasPoints());

        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write("not a database".getBytes("UTF-8"));
        }
        assertFalse(hasPoints());
    }
}
