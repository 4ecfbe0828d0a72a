/*
 * Turns 格局 ids into items by querying ge_ju once per id, keeping the order of the ids.
 */
package dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The patterns (格局) by their ids, as GeJuPanDuan finds them in a chart. */
public class GeJuDao {
    private final ReadingsDatabase db;

    public GeJuDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public List<GeJuItem> query(List<Integer> ids) {
        List<GeJuItem> items = new ArrayList<>();
        for (Integer id : ids) {
            // An id with no row adds nothing, and one with several rows adds each.
            for (String[] row : db.rows("SELECT type, name, content, score FROM ge_ju WHERE id = ?", String.valueOf(id))) {
                GeJuItem item = new GeJuItem();
                item.type = row[0];
                item.name = row[1];
                item.content = row[2];
                // A NULL score becomes 0; a non-integer score string makes parseInt throw
                // NumberFormatException out of query.
                item.score = row[3] == null ? 0 : Integer.parseInt(row[3]);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Plain public fields, filled in by query.
     */
    public static class GeJuItem {
        public String type;
        public String name;
        public String content;
        public int score;
    }
}
