package dao;

import android.content.Context;

/** The reading of a star linked to star 29 (its companion), by analysis type and the star's code. */
public class Code29StarDao {
    private final ReadingsDatabase db;

    public Code29StarDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int type, String starCode) {
        return db.text("SELECT content FROM code29_star WHERE type = ? AND star_code = ?", String.valueOf(type), starCode);
    }
}
