/*
 * Joins the given star ids into the comma key that ming_gong's star_ids column is matched against,
 * and reads one row's three texts.
 */
package dao;

import android.content.Context;

/** 命宫's reading by its main stars' codes. */
public class MingGongDao {
    private final ReadingsDatabase db;

    public MingGongDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public MingGongItem query(Integer... starIds) {
        // The key keeps argument order, so query(5, 12) looks up "5,12" and does not match a row
        // stored as "12,5". With no match, row gives three empty strings, so an item is always
        // returned.
        String[] row = db.row(3, "SELECT title, advantage, disadvantage FROM ming_gong WHERE star_ids = ?",
                ReadingsDatabase.key((Object[]) starIds));
        return new MingGongItem(row[0], row[1], row[2]);
    }

    /**
     * Built by query, its fields are never null, since row turns NULL columns into "".
     */
    public static class MingGongItem {
        private final String title;
        private final String advantage;
        private final String disadvantage;

        public MingGongItem(String title, String advantage, String disadvantage) {
            this.title = title;
            this.advantage = advantage;
            this.disadvantage = disadvantage;
        }

        public String getTitle() {
            return title;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getDisadvantage() {
            return disadvantage;
        }
    }
}
