/*
 * Builds a greenDAO session over one SQLite database for the daily, record and collect tables. The
 * constructor clones each DAO's config from the shared map, so the identity scope set here belongs
 * to this session alone. It then creates the three DAOs and registers each under its entity class,
 * so generic session calls reach the right DAO. Only the collect DAO has a getter.
 */
package almanac.data;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.internal.DaoConfig;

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
    private DaoConfig collectDaoConfig;
    private DaoConfig recordDaoConfig;
    private DaoConfig belneTorDailyDaoConfig;

    public BelneTorDaoSession(SQLiteDatabase db, IdentityScopeType type,
                             Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, DaoConfig>
                                 daoConfigMap) {
        super(db);

        // Any exception, such as a map with no entry for one of the DAO classes, is only logged.
        // DAOs built before the failure keep their values and the rest stay null.
        try {
            recordDaoConfig = daoConfigMap.get(
                com.wz.platform.belnetor.database.RecordDao.class).clone();
            recordDaoConfig.initIdentityScope(type);

            collectDaoConfig = daoConfigMap.get(
                com.wz.platform.belnetor.database.CollectDao.class).clone();
            collectDaoConfig.initIdentityScope(type);

            recordDao = new RecordDao(recordDaoConfig, this);
            collectDao = new CollectDao(collectDaoConfig, this);

            belneTorDailyDaoConfig =
                daoConfigMap.get(com.wz.platform.belnetor.database.BelneTorDailyDao.class)
                    .clone();
            belneTorDailyDaoConfig.initIdentityScope(type);

            belneTorDailyDao = new BelneTorDailyDao(this.belneTorDailyDaoConfig, this);
            // Registration runs only after all three DAOs exist, so a failure anywhere above
            // leaves none of them registered.
            registerDao(BelneTorDailyBean.class, belneTorDailyDao);
            registerDao(CollectRecord.class, this.recordDao);
            registerDao(CollectBean.class, this.collectDao);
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
