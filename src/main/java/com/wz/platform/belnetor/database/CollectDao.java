/*
 * Defines and reads the collect table, whose rows become CollectBean objects. createTable builds
 * the table with an autoincrement _ID and fourteen NOT NULL columns: thirteen text columns and one
 * integer. readKey and readEntity read rows back at offset plus the ordinal given in Properties.
 * Because the schema forbids NULL outside _ID, only the key is checked for NULL when reading.
 */
package com.wz.platform.belnetor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wz.platform.belnetor.bean.CollectBean;

import de.greenrobot.dao.internal.DaoConfig;

import almanac.data.BelneTorDaoSession;
import almanac.data.ReadOnlyDao;

import de.greenrobot.dao.Property;

/**
 * DAO for table "collect".
 */
public class CollectDao extends ReadOnlyDao<CollectBean, Long> {

    public static final String TABLENAME = "collect";
    /**
     * Ordinals here must match both the column order in createTable and the cursor positions in
     * readEntity. Tadd uses primitive long because its column can never hold NULL.
     */
    public static class Properties {

        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Jiazi = new Property(1, String.class, "jiazi", false, "JIAZI");
        public final static Property Yi = new Property(2, String.class, "yi", false, "YI");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, String.class, "day", false, "DAY");
        public final static Property Week = new Property(6, String.class, "week", false, "WEEK");
        public final static Property Lunar = new Property(7, String.class, "lunar", false, "LUNAR");
        public final static Property Solar = new Property(8, String.class, "solar", false, "SOLAR");
        public final static Property Xingshen = new Property(9, String.class, "xingshen", false, "XINGSHEN");
        public final static Property Jianchu = new Property(10, String.class, "jianchu", false, "JIANCHU");
        public final static Property Xingxiu = new Property(11, String.class, "xingxiu", false, "XINGXIU");
        public final static Property Ext = new Property(12, String.class, "ext", false, "EXT");
        public final static Property Ziritype = new Property(13, String.class, "ziritype", false, "ZIRITYPE");
        public final static Property Tadd = new Property(14, long.class, "tadd", false, "TADD");
    }


    public CollectDao(DaoConfig config, BelneTorDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'collect', so
        // repeating it leaves an existing table alone. With false, SQLite rejects the statement if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        database.execSQL("CREATE TABLE " + constraint + "'collect' (" + //
                "'_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "'JIAZI' TEXT NOT NULL ," + // 1: jiazi
                "'YI' TEXT NOT NULL ," + // 2: yi
                "'YEAR' TEXT NOT NULL ," + // 3: year
                "'MONTH' TEXT NOT NULL ," + // 4: month
                "'DAY' TEXT NOT NULL ," + // 5: day
                "'WEEK' TEXT NOT NULL ," + // 6: week
                "'LUNAR' TEXT NOT NULL ," + // 7: lunar
                "'SOLAR' TEXT NOT NULL ," + // 8: solar
                "'XINGSHEN' TEXT NOT NULL ," + // 9: xingshen
                "'JIANCHU' TEXT NOT NULL ," + // 10: jianchu
                "'XINGXIU' TEXT NOT NULL ," + // 11: xingxiu
                "'EXT' TEXT NOT NULL ," + // 12: ext
                "'ZIRITYPE' TEXT NOT NULL ," + // 13: ziritype
                "'TADD' INTEGER NOT NULL );"); // 14: tadd
    }

    /** @inheritDoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the cursor offset, turning NULL into null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritDoc */
    @Override
    public CollectBean readEntity(Cursor cursor, int offset) {
        // Only _id is null-checked; the other fourteen columns are read directly, relying on their
        // NOT NULL constraints, and tadd is read as a long. With offset 0, ziritype comes from
        // column 13 and tadd from column 14.
        CollectBean entity = new CollectBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getString(offset + 1), // jiazi
                cursor.getString(offset + 2), // yi
                cursor.getString(offset + 3), // year
                cursor.getString(offset + 4), // month
                cursor.getString(offset + 5), // day
                cursor.getString(offset + 6), // week
                cursor.getString(offset + 7), // lunar
                cursor.getString(offset + 8), // solar
                cursor.getString(offset + 9), // xingshen
                cursor.getString(offset + 10), // jianchu
                cursor.getString(offset + 11), // xingxiu
                cursor.getString(offset + 12), // ext
                cursor.getString(offset + 13), // ziritype
                cursor.getLong(offset + 14) // tadd
        );
        return entity;
    }

}
