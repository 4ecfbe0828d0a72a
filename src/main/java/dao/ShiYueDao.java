/*
 * Queries shi_yue once per star code for the rows in the given palace, and wraps each row in a
 * ShiYueItem, in the order of the codes.
 */
package dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The 事业 readings of the given stars in a palace. */
public class ShiYueDao {
    private final ReadingsDatabase db;

    public ShiYueDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    /**
     * gongIndex is matched as given against the gong TEXT column.
     */
    public List<ShiYueItem> query(List<String> starCodes, String gongIndex) {
        List<ShiYueItem> items = new ArrayList<>();
        for (String code : starCodes) {
            // star_code and gong are not selected, so index 0 is the title. A code with no row
            // adds nothing, and one with several adds each.
            for (String[] row : db.rows("SELECT title, role, career, summary, advice, secret FROM shi_yue"
                    + " WHERE star_code = ? AND gong = ?", code, gongIndex)) {
                items.add(new ShiYueItem(row));
            }
        }
        return items;
    }

    public static class ShiYueItem {
        private final String[] row;

        ShiYueItem(String[] row) {
            this.row = row;
        }

        public String getTitle() {
            // A getter can return null, because ReadingsDatabase.rows keeps NULL columns as null.
            return row[0];
        }

        public String getRole() {
            return row[1];
        }

        public String getCareer() {
            return row[2];
        }

        public String getSummary() {
            return row[3];
        }

        public String getAdvice() {
            return row[4];
        }

        public String getSecret() {
            return row[5];
        }
    }
}
