package dao;

import android.content.Context;

/** The reading of a star linked to star 30, by analysis type, the star's code and the palace's start age. */
public class Code30StarDao {
    private final ReadingsDatabase db;

    public Code30StarDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int type, String starCode, int startAge) {
        return db.text("SELECT content FROM code30_star WHERE type = ? AND star_code = ? AND start_age = ?",
                String.valueOf(type), starCode, String.valueOf(startAge));
    }
}
