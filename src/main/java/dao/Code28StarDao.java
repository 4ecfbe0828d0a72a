package dao;

import android.content.Context;

/** The reading of a star linked to star 28 (its companion), by analysis type and the star's code. */
public class Code28StarDao {
    private final ReadingsDatabase db;

    public Code28StarDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int type, String starCode) {
        return db.text("SELECT content FROM code28_star WHERE type = ? AND star_code = ?", String.valueOf(type), starCode);
    }
}
