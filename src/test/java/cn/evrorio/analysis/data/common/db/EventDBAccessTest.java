/*
 * Exercises EventDBAccess on a Robolectric SQLite database. Events form a queue capped at 50 JSON
 * rows. Batches are read oldest first as {last id, JSON array text}, and rows are deleted up to an
 * id or by count.
 */
package cn.evrorio.analysis.data.common.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDBAccessTest {
    /**
     * The empty braces make an anonymous subclass of EventDBAccess.
     */
    private final EventDBAccess events = new EventDBAccess(RuntimeEnvironment.getApplication()) {
    };

    private int add(int n) throws Exception {
        return events.addEvent(new JSONObject().put("n", n));
    }

    @Test
    public void queueKeepsFiftyNewestAndHandsOutBatchesOldestFirst() throws Exception {
        for (int n = 1; n <= 52; n++) {
            add(n);
        }
        // The 53rd add is expected to report 50. Only n = 4..53 survive, with ids equal to n.
        assertEquals(50, add(53));
        assertEquals(50, events.countEvents());

        String[] batch = events.getEvents(2);
        // A batch of the two oldest survivors holds n = 4 and 5, so its last id is "5".
        assertEquals("5", batch[0]);
        JSONArray rows = new JSONArray(batch[1]);
        assertEquals(4, rows.getJSONObject(0).getInt("n"));
        assertEquals(5, rows.getJSONObject(1).getInt("n"));

        assertEquals(2, events.deleteEvents(batch[0]));
        // Deleting up to id 5 removes 2 rows, and the next 3 oldest (n = 6 to 8) go by count. The
        // next batch therefore starts at n = 9, with 45 rows left.
        assertEquals(3, events.deleteLimitEvents(3));
        assertEquals(9, new JSONArray(events.getEvents()[1]).getJSONObject(0).getInt("n"));
        assertEquals(45, events.countEvents());
        assertEquals(45, events.deleteEvents(null));
        assertEquals(0, events.countEvents());
    }

    @Test
    public void emptyOrUnreadableQueueGivesNoBatch() throws Exception {
        assertNull(events.getEvents());
        assertEquals(0, events.deleteLimitEvents(5));

        add(1);
        ContentValues bad = new ContentValues();
        bad.put("data", "not json");
        // A row whose data is not JSON. A batch of 1 still returns the valid first row, but a
        // batch of 2 that would include this row gives null.
        events.insert(events.mUri, bad);
        assertArrayEquals(new String[]{"1", "[{\"n\":1}]"}, events.getEvents(1));
        assertNull(events.getEvents(2));
    }
}
