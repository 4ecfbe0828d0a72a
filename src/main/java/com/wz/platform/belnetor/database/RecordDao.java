/*
 * Defines and reads the record table, whose rows become CollectRecord objects. createTable
 * declares ten columns, three of them without NOT NULL. readEntity reads each column at offset
 * plus its Properties ordinal and null-checks only _ID, RPARTO, RPARTT and ISCOLLECT. SQLite has
 * no boolean type, so the three flag columns are stored as INTEGER and turned back into booleans
 * when read.
 */
package com.wz.platform.belnetor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wz.platform.belnetor.bean.CollectRecord;

import de.greenrobot.dao.internal.DaoConfig;

import almanac.data.BelneTorDaoSession;
import almanac.data.ReadOnlyDao;

import de.greenrobot.dao.Property;

/** DAO for table "record". */
public class RecordDao extends ReadOnlyDao<CollectRecord, Long> {

   /**
    * Primitive types mark columns that can never be null, while the wrapper types Long and Boolean
    * mark the nullable ones. Ordinals must match the column order in createTable and readEntity.
    */
   public static class Properties {

     public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");

     public final static Property Rid = new Property(1, int.class, "rid", false, "RID");

     public final static Property Rtype = new Property(2, String.class, "rtype", false, "RTYPE");

     public final static Property Rstart = new Property(3, long.class, "rstart", false, "RSTART");

     public final static Property Rend = new Property(4, long.class, "rend", false, "REND");

     public final static Property Rparto = new Property(5, Long.class, "rparto", false, "RPARTO");

     public final static Property Rpartt = new Property(6, Long.class, "rpartt", false, "RPARTT");

     public final static Property Usebazi = new Property(7, boolean.class, "usebazi", false, "USEBAZI");

     public final static Property Isyi = new Property(8, boolean.class, "isyi", false, "ISYI");

     public final static Property Iscollect = new Property(9, Boolean.class, "iscollect", false, "ISCOLLECT");
   };

   public static final String TABLENAME = "record";

  public RecordDao(DaoConfig config, BelneTorDaoSession daoSession) {
    super(config, daoSession);
  }

  public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // RPARTO, RPARTT and ISCOLLECT are the only columns without NOT NULL, matching their Long and
    // Boolean wrapper fields.
    database.execSQL(
        "CREATE TABLE "
            + constraint
            + "'record' ("
            + "'_ID' INTEGER PRIMARY KEY AUTOINCREMENT ,"
            +
            // 0: _id
            "'RID' INTEGER NOT NULL ,"
            +
            // 1: rid
            "'RTYPE' TEXT NOT NULL ,"
            +
            // 2: rtype
            "'RSTART' INTEGER NOT NULL ,"
            +
            // 3: rstart
            "'REND' INTEGER NOT NULL ,"
            +
            // 4: rend
            "'RPARTO' INTEGER,"
            +
            // 5: rparto
            "'RPARTT' INTEGER,"
            +
            // 6: rpartt
            "'USEBAZI' INTEGER NOT NULL ,"
            +
            // 7: usebazi
            "'ISYI' INTEGER NOT NULL ,"
            +
            // 8: isyi
            "'ISCOLLECT' INTEGER);"); // 9: iscollect
  }

   @Override
   public Long readKey(Cursor cursor, int offset) {
     // A NULL key becomes null rather than 0.
     return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
   }    

   @Override
   public CollectRecord readEntity(Cursor cursor, int offset) {
     // Flags are true for any non-zero value: ISYI stored as 1 gives true, and 0 gives false. A
     // NULL ISCOLLECT becomes null instead of false, while the NOT NULL columns are read without a
     // null check.
     CollectRecord entity = new CollectRecord( //
         cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
         cursor.getInt(offset + 1), // rid
         cursor.getString(offset + 2), // rtype
         cursor.getLong(offset + 3), // rstart
         cursor.getLong(offset + 4), // rend
         cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // rparto
         cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // rpartt
         cursor.getShort(offset + 7) != 0, // usebazi
         cursor.getShort(offset + 8) != 0, // isyi
         cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // iscollect
     );
     return entity;
   }
}
