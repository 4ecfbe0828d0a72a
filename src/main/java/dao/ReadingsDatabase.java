package dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database of the 命盘 analysis' readings, one table per DAO. The tree holds no reading texts, so the
 * tables start empty: a query then finds nothing and the analysis page shows what it shows for no reading.
 */
public class ReadingsDatabase extends SQLiteOpenHelper {

    public static final String NAME = "ziwei_readings.db";

    private static ReadingsDatabase instance;

    public static synchronized ReadingsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReadingsDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private ReadingsDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ming_gong (star_ids TEXT, title TEXT, advantage TEXT, disadvantage TEXT)");
        db.execSQL("CREATE TABLE gong_wei (type INTEGER, di_zhi INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE star_analysis (type INTEGER, gender INTEGER, star_code TEXT, content TEXT)");
        db.execSQL("CREATE TABLE ge_ju (id INTEGER, type TEXT, name TEXT, content TEXT, score INTEGER)");
        db.execSQL("CREATE TABLE palace_relation (relation INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE pairing (star_ids TEXT, title TEXT, text TEXT, alt_text TEXT, extra_text TEXT,"
                + " main_star_text TEXT, minor_star_text TEXT)");
        db.execSQL("CREATE TABLE wealth (type INTEGER, star_ids TEXT, title TEXT, content TEXT)");
        db.execSQL("CREATE TABLE fu_qi (star_code TEXT, title TEXT, love_view TEXT, main_text TEXT, minor_text TEXT,"
                + " advice TEXT, partner TEXT)");
        db.execSQL("CREATE TABLE shi_yue (star_code TEXT, gong TEXT, title TEXT, role TEXT, career TEXT, summary TEXT,"
                + " advice TEXT, secret TEXT)");
        db.execSQL("CREATE TABLE code28_star (type INTEGER, star_code TEXT, content TEXT)");
        db.execSQL("CREATE TABLE code29_star (type INTEGER, star_code TEXT, content TEXT)");
        db.execSQL("CREATE TABLE code30_star (type INTEGER, star_code TEXT, start_age INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE kai_yun (star_ids TEXT, name TEXT, title TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows that the query (values as parameters) finds, each as its columns' strings. */
    public List<String[]> rows(String sql, String... args) {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first column of the first row found, else "". */
    public String text(String sql, String... args) {
        List<String[]> rows = rows(sql, args);
        return rows.isEmpty() || rows.get(0)[0] == null ? "" : rows.get(0)[0];
    }

    /** The first row found, else a row of "" with the given number of columns. */
    public String[] row(int columns, String sql, String... args) {
        List<String[]> rows = rows(sql, args);
        String[] row = rows.isEmpty() ? new String[columns] : rows.get(0);
        for (int i = 0; i < row.length; i++) {
            if (row[i] == null) {
                row[i] = "";
            }
        }
        return row;
    }

    /** The star codes as one key, in their order: "5,12". */
    public static String key(Object... ids) {
        StringBuilder key = new StringBuilder();
        for (Object id : ids) {
            if (key.length() > 0) {
                key.append(',');
            }
            key.append(id);
        }
        return key.toString();
    }
}
