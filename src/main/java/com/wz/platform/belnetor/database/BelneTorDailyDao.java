/*
 * Reads rows of the belnetor_daily_db table into BelneTorDailyBean objects through the ReadOnlyDao
 * base class. The Properties descriptors give each column's ordinal, Java type and column name.
 * readKey and readEntity read the cursor at offset plus that same ordinal, so the descriptors and
 * the read order must stay in step. Every column, the key included, may be NULL and comes back as
 * a Java null.
 */
package com.wz.platform.belnetor.database;

import android.database.Cursor;

import com.wz.platform.belnetor.bean.BelneTorDailyBean;

import de.greenrobot.dao.internal.DaoConfig;

import almanac.data.BelneTorDaoSession;
import almanac.data.ReadOnlyDao;

import de.greenrobot.dao.Property;

/** DAO for table "belnetor_daily_db". */
public class BelneTorDailyDao extends ReadOnlyDao<BelneTorDailyBean, Long> {

  /**
   * Column descriptors, where the first argument is the ordinal that readEntity adds to the cursor
   * offset; only _id is flagged as the primary key.
   */
  public static class Properties {

    public static final Property _id = new Property(0, Long.class, "_id", true, "_ID");

    public static final Property DailyId = new Property(1, String.class, "dailyId", false, "DAILY_ID");

    public static final Property Time = new Property(2, Long.class, "time", false, "TIME");

    public static final Property Title = new Property(3, String.class, "title", false, "TITLE");

    public static final Property Body = new Property(4, String.class, "body", false, "BODY");

    public static final Property Style = new Property(5, Integer.class, "style", false, "STYLE");

    public static final Property Type = new Property(6, Integer.class, "type", false, "TYPE");

    public static final Property Author = new Property(7, String.class, "author", false, "AUTHOR");

    public static final Property PraiseNum = new Property(8, Integer.class, "praiseNum", false, "PRAISE_NUM");

    public static final Property IsPraise = new Property(9, Integer.class, "isPraise", false, "IS_PRAISE");

    public static final Property IsToday = new Property(10, Integer.class, "isToday", false, "IS_TODAY");

    public static final Property Img = new Property(11, String.class, "img", false, "IMG");

    public static final Property NewImg = new Property(12, String.class, "newImg", false, "NEW_IMG");
  }

  public static final String TABLENAME = "belnetor_daily_db";

  /**
   * Passes the config and session straight to ReadOnlyDao; this class does no other set-up.
   */
  public BelneTorDailyDao(DaoConfig config, BelneTorDaoSession daoSession) {
    super(config, daoSession);
  }

  /** @inheritdoc */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // A NULL key yields null rather than 0, matching the nullable Long key type.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /** @inheritdoc */
  @Override
  public BelneTorDailyBean readEntity(Cursor cursor, int offset) {
    // Each column is checked with isNull first, because getInt or getLong on a NULL column would
    // give 0 instead of null; with offset 2, for example, title is read from cursor column 5 and
    // newImg from column 14.
    BelneTorDailyBean entity =
        new BelneTorDailyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dailyId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // body
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // style
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // author
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // praiseNum
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isPraise
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isToday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // img
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // newImg
            );
    return entity;
  }
}
