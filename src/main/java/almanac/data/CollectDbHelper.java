/*
 * Opens the collect database and creates its single table of saved almanac days. onCreate
 * delegates to onUpgrade from version 0, which builds the table and sets tableCreated.
 * CollectStore reads that flag to tell a freshly created database apart and move older data into
 * it. Keys holds the column names that match the DDL.
 */
package almanac.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectDbHelper extends SQLiteOpenHelper {
    /**
     * Set true only when the table is built in this process. CollectStore resets it once it acts
     * on it.
     */
    public boolean tableCreated = false;

    public CollectDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The column order here fixes the cursor indexes CollectStore reads by: _id is 0, jiazi is 1,
     * and so on through score at 16. IF NOT EXISTS makes a repeat call do nothing on an existing
     * table.
     */
    public static String createTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY " +
                "AUTOINCREMENT" +
                "," + "jiazi TEXT" +
                "," + "yi TEXT" +
                "," + "year TEXT" +
                "," + "month TEXT" +
                "," + "day TEXT" +
                "," + "week TEXT" +
                "," + "lunar TEXT" +
                "," + "solar TEXT" +
                "," + "xingshen TEXT" +
                "," + "jianchu TEXT" +
                "," + "xingxiu TEXT" +
                "," + "ext TEXT" +
                "," + "ziritype TEXT" +
                "," + "noAnaimal TEXT" +
                "," + "timeStamp INTEGER" +
                "," + "score INTEGER" +
                ");";
    }

    private void createTable(SQLiteDatabase database) {
        String sql = createTableSql(TABLE_ALMANAC);
        database.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Starting from 0 creates the table and falls through to default. Any other old version
        // leaves the schema unchanged.
        switch (oldVersion) {
            case 0:
                createTable(db);
                tableCreated = true;
            default:
                break;
        }
    }

    private static final String DATABASE_NAME = "almanac_zeri_collect_sqldata.dat";

    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_ALMANAC = "collect_table";

    /**
     * Column names used by CollectStore for inserts and where clauses. Each must match a column in
     * createTableSql.
     */
    public static interface Keys {
        public static final String JIAZI = "jiazi";
        public static final String YI = "yi";
        public static final String YEAR = "year";
        public static final String MONTH = "month";
        public static final String DAY = "day";
        public static final String WEEK = "week";
        public static final String LUNAR = "lunar";
        public static final String SOLAR = "solar";
        public static final String XINGSHEN = "xingshen";
        public static final String JIANCHU = "jianchu";
        public static final String XINGXIU = "xingxiu";
        public static final String EXT = "ext";
        public static final String ZERI_TYPE = "ziritype";
        public static final String NO_ANAIMAL = "noAnaimal";
        public static final String TIME = "timeStamp";
        public static final String SCORE = "score";
    }

}
