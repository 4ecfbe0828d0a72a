/*
 * Hands out one shared CollectDaoProvider, kept in a static field, that wraps a CollectDao opened
 * on the zeri.db database. The first call opens the database and builds a session from
 * DatabaseSchema to obtain the DAO.
 */
package com.wz.platform.belnetor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wz.platform.belnetor.bean.CollectBean;

import almanac.data.DaoWrapper;

public class CollectDaoProvider extends DaoWrapper<CollectBean, Long> {
  private static CollectDaoProvider instance;
  private static final int[] lock = new int[0];

  private CollectDaoProvider(CollectDao dao) {
    super(dao);
  }

  /**
   * Builds the instance lazily and checks it again inside the lock, so a thread that waited on the
   * lock does not build a second one. The context is used only on that first call and is ignored
   * afterwards.
   */
  public static CollectDaoProvider getInstance(Context context) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          DatabaseSchema.SchemaOpenHelper openHelper =
              new DatabaseSchema.SchemaOpenHelper(context, "zeri.db", null) {
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                }
              };
          // getWritableDatabase creates the database file and runs onCreate when the database does
          // not exist yet, and onCreate builds both tables.
          SQLiteDatabase database = openHelper.getWritableDatabase();
          DatabaseSchema schema = new DatabaseSchema(database);
          CollectDao dao = schema.newSession().getCollectDao();
          instance = new CollectDaoProvider(dao);
        }
      }
    }
    return instance;
  }
}
