// Stand-in for SQLCipher's open helper (see SQLiteDatabase here): this app opens its database
// itself and never asks the helper for one, so only the subclass's shape is kept.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    public SQLiteOpenHelper(Context context, String name,
                            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
