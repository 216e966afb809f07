/*
 * Opens one SQLite file through an SQLiteOpenHelper and passes insert, query and delete straight
 * to it. The caller names the table on each call, and subclasses take that name from mUri. The
 * helper opens the database lazily, so the events table is created on the first get*Database call,
 * not in the constructor.
 */
package cn.evrorio.analysis.data.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite storage for the local event queue: one table of rows holding an autoincrement _id and
 * the event's data. mUri names the table that insert, query and delete work on.
 */
public abstract class SqLiteDataAccess {

    private static final String DB_NAME = "analysis_events.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_EVENTS = "events";

    /**
     * Defaults to the only table onCreate makes. Same-package code such as EventDBAccessTest reads
     * it to pass as the uri argument.
     */
    protected String mUri = TABLE_EVENTS;
    private final SQLiteOpenHelper mHelper;

    public SqLiteDataAccess(Context context) {
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_EVENTS
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public long insert(String uri, ContentValues values) {
        // Returns the new row's _id, or -1 when SQLite rejects the row.
        return mHelper.getWritableDatabase().insert(uri, null, values);
    }

    public Cursor query(String uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Group-by and having are always null, so only filtered, ordered reads are possible; the
        // caller must close the returned Cursor.
        return mHelper.getReadableDatabase()
                .query(uri, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int delete(String uri, String where, String[] whereArgs) {
        // A null where deletes every row, and the returned count is then the whole table.
        return mHelper.getWritableDatabase().delete(uri, where, whereArgs);
    }
}
