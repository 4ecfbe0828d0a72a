/*
 * Stores favourited almanac days as rows of the collect table and converts between those rows and
 * ResultData.Item. A single instance, built lazily with double-checked locking, holds one writable
 * database opened at construction. Every getInstance call checks whether the helper has just
 * created the table. If so, it copies the entries held by the older DAO into the new table on a
 * background task and then clears them. Rows are read through cursorToItem and written through
 * toContentValues, so both must follow the table's column order.
 */
package almanac.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import almanac.AlmanacCalculator;

import app.belnetor.ScoreCalculator;
import app.pay.api.JsonUtil;

import com.wz.platform.common.bean.AlmanacData;
import com.wz.platform.belnetor.bean.CollectBean;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriType;
import com.wz.platform.belnetor.database.CollectDaoProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CollectStore {
    private Context context;
    public CollectDbHelper helper;
    private SQLiteDatabase database;

    /**
     * volatile so the double-checked lock in getInstance sees a fully constructed instance.
     */
    private static volatile CollectStore instance;

    private static final byte[] classLock = new byte[0];
    private CollectStore(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        helper = new CollectDbHelper(this.context);
        database = helper.getWritableDatabase();
    }

    public static CollectStore getInstance(Context context) {
        if (instance == null) {
            synchronized (classLock) {
                if (instance == null) {
                    instance = new CollectStore(context);
                }
            }
        }
        // Runs on every call, not only the first, but does work only while tableCreated is true.
        instance.migrateIfNeeded();
        return instance;
    }

    private static final byte[] migrationLock = new byte[0];

    // 新建表后，把旧 Dao 中的收藏数据迁移到本表
    private void migrateIfNeeded() {
        // The flag is cleared before loading, so a later getInstance call does not start the task
        // again.
        if (helper != null && helper.tableCreated) {
            helper.tableCreated = false;
            // loadAll runs on the calling thread. Only the conversion and the inserts run in the
            // background.
            List<CollectBean> l = CollectDaoProvider.getInstance (context).loadAll();
            if (null != l && l.size() > 0) {
                (new MigrateRecordsTask()).execute(l);
            }
        }
    }

    /**
     * Turns each old CollectBean into an Item reformatted to the new table's text layout. It
     * recomputes the animal text and the score from the almanac of that date, then inserts the
     * item.
     */
    private class MigrateRecordsTask extends AsyncTask<List<CollectBean>, Object, Object> {

        @Override
        protected Object doInBackground(List<CollectBean>... lists) {
            try {
                List<CollectBean> l = lists[0];
                if (null != l && l.size() > 0) {
                    for (CollectBean c: l) {
                        try {
                            // Only year, month and day are set, so the time of day stays at the
                            // moment of migration and ends up in timeStamp. Calendar.MONTH is
                            // zero-based, hence the minus one: a stored month "3" becomes 2, which
                            // is March.
                            Calendar now = Calendar.getInstance();
                            now.set(Calendar.YEAR, Integer.parseInt(c.getYear()));
                            now.set(Calendar.MONTH, Integer.parseInt(c.getMonth()) - 1);
                            now.set(Calendar.DAY_OF_MONTH, Integer.parseInt(c.getDay()));

                            AlmanacData a = AlmanacCalculator.getAlmanacData(context, now, false);
                            ResultData.Item item = ResultData.Item.toResultData(c);
                            ZeriType t = JsonUtil.fromJson (c.getZeriType(), ZeriType.class);
                            // 去掉农历文字的前缀，结婚类型的前缀少一个字
                            if (item.lunar.length() > 3) {
                                if (t != null && (t.name.equals("结婚") || t.name.equals("結婚"))) {
                                    item.lunar = item.lunar.substring(2);
                                } else {
                                    item.lunar = item.lunar.substring(3);
                                }
                            }
                            // A value longer than six characters that contains 年 gets a space
                            // after 年 and after 月. Otherwise its first six characters are split
                            // into three labelled pairs: "ABCDEFG" becomes "AB年 CD月 EF日", and
                            // anything after the sixth character is dropped.
                            if (item.jia_zi.length() > 6) {
                                if (item.jia_zi.contains("年")) {
                                    item.jia_zi = item.jia_zi.replace("年", "年 " ).replace ("月",
                                        "月 ");
                                } else {
                                    item.jia_zi = item.jia_zi.substring(0, 2) + "年 " +
                                        item.jia_zi.substring(2, 4) + "月 " +
                                        item.jia_zi.substring(4, 6) + "日";
                                }
                            }
                            if (item.solar != null) {
                                // 年 becomes a dot and 月 is removed, so "Y年M月" becomes "Y.M".
                                item.solar = item.solar.replace("年", ".").replace ("月", "");
                            }
                            item.noAnaimal = a.animalzcStr;
                            item.timeStamp = now.getTimeInMillis();
                            item.zeriType = t;
                            // If the type JSON did not parse, the score is 0 and the type is
                            // stored as null.
                            item.score = (null != t) ? ScoreCalculator.getScore(a, t.name) :
                                0;
                            // insert is synchronized on the store, so inserts from this task and
                            // from other callers run one at a time.
                            insert (item, t);
                        } catch (Exception e) {
                            // A record that fails to convert is skipped, and the rest are still
                            // moved.
                        }
                    }
                }
                // This is reached after every record has been tried, so the old data is cleared
                // once the migration has run.
                CollectDaoProvider.getInstance (context).deleteAll();
            } catch (Exception e) {

            }
            return null;
        }
    }

    /**
     * Reads by fixed column index rather than by name, matching the column order in
     * createTableSql. Index 0 (_id) is skipped. ext is parsed back from JSON as a list of
     * ResultData.Ext, and ziritype is parsed back as a ZeriType.
     */
    public ResultData.Item cursorToItem(Cursor cursor) {
        if (cursor != null) {
            ResultData.Item item = new ResultData.Item();
            item.jia_zi = cursor.getString(1);
            item.yi = cursor.getString(2);
            item.year = cursor.getString(3);
            item.month = cursor.getString(4);
            item.day = cursor.getString(5);
            item.week = cursor.getString(6);
            item.lunar = cursor.getString(7);
            item.solar = cursor.getString(8);
            item.xing_chen = cursor.getString(9);
            item.jian_chu = cursor.getString(10);
            item.xing_xiu = cursor.getString(11);
            Type type = new com.google.gson.reflect.TypeToken<List<ResultData.Ext>>(){}.getType();
            item.detail = JsonUtil.fromJsonByType (cursor.getString(12), type);
            item.zeriType = JsonUtil.fromJson (cursor.getString(13), ZeriType.class);
            item.noAnaimal = cursor.getString(14);
            item.timeStamp = cursor.getLong(15);
            item.score = cursor.getInt(16);
            return item;
        }
        return null;
    }

    /**
     * A row matches only when year, month, day and the yi text all match. Returns the number of
     * rows removed. This can be more than one, because insert adds a row even when the same day is
     * already saved.
     */
    public int deleteItem(ResultData.Item item) {
        return database.delete(CollectDbHelper.TABLE_ALMANAC, CollectDbHelper.Keys.YEAR + "=? and " +
                CollectDbHelper.Keys.MONTH + "=? and " +
                CollectDbHelper.Keys.DAY + "=? and " +
                CollectDbHelper.Keys.YI + "=?",
            new String[]{item.year, item.month, item.day, item.yi});
    }

    /**
     * Returns null for a null item. The zeriType argument is stored, not item.zeriType. The detail
     * list and the type are saved as JSON text.
     */
    public ContentValues toContentValues(ResultData.Item item, ZeriType zeriType) {
        if (null == item) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(CollectDbHelper.Keys.JIAZI, item.jia_zi);
        values.put(CollectDbHelper.Keys.YI, item.yi);
        values.put(CollectDbHelper.Keys.YEAR, item.year);
        values.put(CollectDbHelper.Keys.MONTH, item.month);
        values.put(CollectDbHelper.Keys.DAY, item.day);
        values.put(CollectDbHelper.Keys.WEEK, item.week);
        values.put(CollectDbHelper.Keys.LUNAR, item.lunar);
        values.put(CollectDbHelper.Keys.SOLAR, item.solar);
        values.put(CollectDbHelper.Keys.XINGSHEN, item.xing_chen);
        values.put(CollectDbHelper.Keys.JIANCHU, item.jian_chu);
        values.put(CollectDbHelper.Keys.XINGXIU, item.xing_xiu);
        values.put(CollectDbHelper.Keys.EXT, JsonUtil.toJson (item.detail));
        values.put(CollectDbHelper.Keys.ZERI_TYPE, JsonUtil.toJson (zeriType));
        values.put(CollectDbHelper.Keys.NO_ANAIMAL, item.noAnaimal);
        values.put(CollectDbHelper.Keys.TIME, item.timeStamp);
        values.put(CollectDbHelper.Keys.SCORE, item.score);
        return values;
    }

    /**
     * Returns every row in query order. An empty table gives an empty list, never null.
     */
    public List<ResultData.Item> getAll() {
        List<ResultData.Item> items = new ArrayList<>();
        Cursor cursor = database.query (CollectDbHelper.TABLE_ALMANAC, null, null, null, null,
            null, null);
        while (cursor.moveToNext()) {
            ResultData.Item i = cursorToItem(cursor);
            if (null != i) {
                items.add(i);
            }
        }
        cursor.close();
        return items;
    }

    public synchronized void insert(ResultData.Item item, ZeriType zeriType) {
        ContentValues v = toContentValues(item, zeriType);
        if (null != v && v.size() > 0) {
            database.insert(CollectDbHelper.TABLE_ALMANAC, null, v);
        }
    }

    /**
     * Uses the same four-column match as deleteItem. An empty list means no saved row matches the
     * item.
     */
    public List<ResultData.Item> queryByItem(ResultData.Item item) {
        List<ResultData.Item> items = new ArrayList<>();
        Cursor cursor = database.query (CollectDbHelper.TABLE_ALMANAC, null,
            CollectDbHelper.Keys.YEAR + "=? and " +
            CollectDbHelper.Keys.MONTH + "=? and " +
            CollectDbHelper.Keys.DAY + "=? and " +
            CollectDbHelper.Keys.YI + "=?",
            new String[]{item.year, item.month, item.day, item.yi},
            null, null, null );
        while (cursor.moveToNext()) {
            ResultData.Item i = cursorToItem(cursor);
            if (null != i) {
                items.add(i);
            }
        }
        cursor.close();
        return items;
    }
}
