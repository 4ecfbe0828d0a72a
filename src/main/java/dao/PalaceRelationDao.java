package dao;

import android.content.Context;

/** The reading of 命宫's place relative to the 五行局 number. */
public class PalaceRelationDao {
    private final ReadingsDatabase db;

    public PalaceRelationDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int relationIndex) {
        return db.text("SELECT content FROM palace_relation WHERE relation = ?", String.valueOf(relationIndex));
    }
}
