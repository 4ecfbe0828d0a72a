package dao;

import android.content.Context;

/** A star's reading in a palace by the analysis type, the person's gender and the star's code. */
public class StarAnalysisDao {
    private final ReadingsDatabase db;

    public StarAnalysisDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int type, int gender, String starCode) {
        return db.text("SELECT content FROM star_analysis WHERE type = ? AND gender = ? AND star_code = ?",
                String.valueOf(type), String.valueOf(gender), starCode);
    }

    public void close() {
        db.close();
    }
}
