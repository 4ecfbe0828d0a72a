/*
 * Reads the pairing row whose star_ids equals the ids joined by commas, and exposes its six text
 * columns through PairingItem.
 */
package dao;

import android.content.Context;

/** The reading of a star, or of a pair of stars, in the 夫妻 analysis. */
public class PairingDao {
    private final ReadingsDatabase db;

    public PairingDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public PairingItem query(Integer... starIds) {
        // Six columns are asked for, so a missed lookup still gives six empty strings and every
        // getter has an index to read; for example, query(3, 7) looks for "3,7".
        String[] row = db.row(6, "SELECT title, text, alt_text, extra_text, main_star_text, minor_star_text FROM pairing"
                + " WHERE star_ids = ?", ReadingsDatabase.key((Object[]) starIds));
        return new PairingItem(row);
    }

    public static class PairingItem {
        private final String[] row;

        /**
         * The getters return the row's entries by position, in the SELECT's column order.
         */
        PairingItem(String[] row) {
            this.row = row;
        }

        public String getTitle() {
            return row[0];
        }

        public String getText() {
            return row[1];
        }

        public String getAltText() {
            return row[2];
        }

        public String getExtraText() {
            return row[3];
        }

        public String getMainStarText() {
            return row[4];
        }

        public String getMinorStarText() {
            return row[5];
        }
    }
}
