package almanac.data;

import android.database.sqlite.SQLiteDatabase;

import ak.a_2;

import com.wz.platform.belnetor.bean.CollectBean;
import com.wz.platform.belnetor.bean.CollectRecord;
import com.wz.platform.belnetor.bean.BelneTorDailyBean;
import com.wz.platform.belnetor.database.CollectDao;
import com.wz.platform.belnetor.database.BelneTorDailyDao;
import com.wz.platform.belnetor.database.RecordDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

import oms.mmc.util.FyLogger;

/**
 * 黄历相关表的 DaoSession
 */
public class BelneTorDaoSession extends de.greenrobot.dao.AbstractDaoSession {
    private a_2 collectDaoConfig;
    private a_2 recordDaoConfig;
    private a_2 belneTorDailyDaoConfig;

    /**
     * The constructor takes each DAO's config from the map, clones it and applies the scope type
     * before building that DAO.
     */
    public BelneTorDaoSession(SQLiteDatabase db, IdentityScopeType type,
                             Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, a_2>
                                 daoConfigMap) {
        super(db);

        try {
            recordDaoConfig = daoConfigMap.get(
                com.wz.platform.belnetor.database.RecordDao.class).clone();
            recordDaoConfig.c(type);

            collectDaoConfig = daoConfigMap.get(
                com.wz.platform.belnetor.database.CollectDao.class).clone();
            collectDaoConfig.c(type);

            recordDao = new RecordDao(recordDaoConfig, this);
            collectDao = new CollectDao(collectDaoConfig, this);

            belneTorDailyDaoConfig =
                daoConfigMap.get(com.wz.platform.belnetor.database.BelneTorDailyDao.class)
                    .clone();
            belneTorDailyDaoConfig.c(type);

            belneTorDailyDao = new BelneTorDailyDao(this.belneTorDailyDaoConfig, this);
            a(BelneTorDailyBean.class, belneTorDailyDao);
            a(CollectRecord.class, this.recordDao);
            a(CollectBean.class, this.collectDao);
        } catch (Exception exception) {
            FyLogger.d("errorLog", "reason:" + exception.getLocalizedMessage());
        }

    }

    public CollectDao getCollectDao() {
        return collectDao;
    }

    private CollectDao collectDao;
    private com.wz.platform.belnetor.database.BelneTorDailyDao belneTorDailyDao;
    private com.wz.platform.belnetor.database.RecordDao recordDao;
}
