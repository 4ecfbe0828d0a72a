package dao;

import android.content.Context;

/** A palace's reading by the analysis type and the palace's branch (地支). */
public class GongWeiDao {
    private final ReadingsDatabase db;

    public GongWeiDao(Context context) {
        db = ReadingsDatabase.getInstance(context);
    }

    public String query(int type, int diZhiIndex) {
        return db.text("SELECT content FROM gong_wei WHERE type = ? AND di_zhi = ?",
                String.valueOf(type), String.valueOf(diZhiIndex));
    }
}
