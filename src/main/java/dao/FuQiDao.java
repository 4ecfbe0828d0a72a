/*
 * Looks each star code up in the fu_qi table and wraps every matching row in a FuQiItem, whose
 * getters read the row's columns by position.
 */
package dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The marriage (夫妻) readings of the given stars. */
public class FuQiDao {
    private final ReadingsDatabase db;

    public FuQiDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public List<FuQiItem> query(List<String> starCodes) {
        List<FuQiItem> items = new ArrayList<>();
        // Items follow the order of starCodes. A code with several rows gives several items and a
        // code with none gives none, so the list can be shorter or longer than the input.
        for (String code : starCodes) {
            // The getters rely on this column order, index 0 star_code through 6 partner.
            for (String[] row : db.rows("SELECT star_code, title, love_view, main_text, minor_text, advice, partner"
                    + " FROM fu_qi WHERE star_code = ?", code)) {
                items.add(new FuQiItem(row));
            }
        }
        return items;
    }

    public static class FuQiItem {
        private final String[] row;

        FuQiItem(String[] row) {
            this.row = row;
        }

        public String getStarCode() {
            // Values come straight from the cursor, so a NULL column gives null here, unlike
            // ReadingsDatabase.row.
            return row[0];
        }

        public String getTitle() {
            return row[1];
        }

        public String getLoveView() {
            return row[2];
        }

        public String getMainText() {
            return row[3];
        }

        public String getMinorText() {
            return row[4];
        }

        public String getAdvice() {
            return row[5];
        }

        public String getPartner() {
            return row[6];
        }
    }
}
