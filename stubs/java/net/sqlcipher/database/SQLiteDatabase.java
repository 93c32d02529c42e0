// Stand-in for SQLCipher (its native library runs only on Android devices): hands on to Android's
// own SQLite, so databases are plain SQLite files and the password is not used.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public final class SQLiteDatabase {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; Android's SQLite needs none. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password,
                                              android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void close() {
        database.close();
    }
}
