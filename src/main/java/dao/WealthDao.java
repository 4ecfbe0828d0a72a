/*
 * Looks up one wealth row by part type and by the star ids joined into a comma key, and gives its
 * title and content.
 */
package dao;

import android.content.Context;

/** The wealth (财帛) readings by part (1 命宫, 2 田宅, 3 福德) and star codes. */
public class WealthDao {
    private final ReadingsDatabase db;

    public WealthDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public WealthItem query(int type, Integer... starIds) {
        // With no match, row gives two empty strings, so WealthItem's fields are never null; for
        // example, query(2, 5, 12) matches type "2" and star_ids "5,12".
        String[] row = db.row(2, "SELECT title, content FROM wealth WHERE type = ? AND star_ids = ?",
                String.valueOf(type), ReadingsDatabase.key((Object[]) starIds));
        return new WealthItem(row[0], row[1]);
    }

    public static class WealthItem {
        private final String title;
        private final String content;

        public WealthItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
