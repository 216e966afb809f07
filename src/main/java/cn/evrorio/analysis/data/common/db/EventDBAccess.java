/*
 * Stores JSON events as text rows through the inherited insert, query and delete on mUri, and
 * keeps at most 50 rows by dropping the oldest after each insert. getEvents reads a batch oldest
 * first and returns the highest _id in it, so a caller can later pass that id to deleteEvents to
 * remove exactly that batch. addEvent, countEvents, deleteLimitEvents and getEvents catch their
 * own errors and return -1, 0 or null instead of throwing.
 */
package cn.evrorio.analysis.data.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventDBAccess extends SqLiteDataAccess {

    private final int DEFAULT_LIMIT = 50;
    private static EventDBAccess instance;

    public EventDBAccess(Context context) {
        super(context);
    }

    /**
     * Returns the row count after trimming, or -1 on failure. Example: 53 rows after the insert
     * leads to deleteLimitEvents(3), which removes the three oldest rows, and the method returns
     * 50.
     */
    public int addEvent(JSONObject event) {
        int count = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("data", event.toString());
            insert(mUri, values);
            count = countEvents();
            if (count > DEFAULT_LIMIT) {
                count -= deleteLimitEvents(count - DEFAULT_LIMIT);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return count;
    }

    public int countEvents() {
        Cursor cursor = null;
        int ret = -1;
        try {
            cursor = query(mUri, new String[]{"count(*)"}, null, null, null);
            if (cursor != null) {
                // A count(*) query yields a single row, so the first row holds the total.
                cursor.moveToFirst();
                ret = cursor.getInt(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * A null or empty lastId gives a null where clause, which deletes every row.
     */
    public int deleteEvents(String lastId) {
        String[] whereArgs = TextUtils.isEmpty(lastId) ? null : new String[]{lastId};
        String whereClause = (whereArgs != null) ? "_id <= ?" : null;

        return delete(mUri, whereClause, whereArgs);
    }

    public int deleteLimitEvents(int deleteCount) {
        Cursor cursor = null;
        int _id = -1;
        try {
            // LIMIT is appended to the order-by text, so the query returns the deleteCount
            // smallest ids in ascending order.
            String orderBy = "_id ASC LIMIT " + deleteCount;
            cursor = query(mUri, new String[]{"_id"}, null, null, orderBy);
            if (cursor != null) {
                // The last of those rows has the largest of the smallest ids, so deleting _id <=
                // it removes exactly them. Example: ids 4, 5, 7 and deleteCount 2 give last id 5,
                // which deletes 4 and 5.
                if (cursor.moveToLast()) {
                    _id = cursor.getInt(cursor.getColumnIndex("_id"));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        int ret = 0;
        if (_id != -1) {
            ret = deleteEvents("" + _id);
        }

        return ret;
    }

    public String[] getEvents() {
        return getEvents(DEFAULT_LIMIT);
    }

    public String[] getEvents(int limit) {
        Cursor cursor = null;
        String data = null;
        String lastId = null;

        try {
            String orderBy = "_id ASC LIMIT " + limit;
            cursor = query(mUri, null, null, null, orderBy);
            if (cursor != null) {
                JSONArray events = new JSONArray();
                while (cursor.moveToNext()) {
                    // Rows come in ascending _id order, so the last row's id is the highest in the
                    // batch.
                    if (cursor.isLast()) {
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                    }

                    JSONObject event = new JSONObject(cursor.getString(cursor.getColumnIndex("data")));
                    events.put(event);
                }
                if (events.length() > 0) {
                    data = events.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // Returns null on failure or when no rows were read; otherwise returns the last id and the
        // JSON array text, in that order.
        return (TextUtils.isEmpty(lastId) || TextUtils.isEmpty(data)) ? null : new String[]{lastId, data};
    }


}
