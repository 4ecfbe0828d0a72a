/*
 * Wraps a greenDAO DAO to load or delete every row of its table. deleteAll swallows any exception
 * and prints the stack trace only in debug mode, while loadAll lets exceptions propagate to the
 * caller.
 */
package almanac.data;

import java.util.List;

import oms.mmc.util.FyLogger;

/**
 * 对 Dao 的通用包装，提供删除全部和获取全部数据
 */
public abstract class DaoWrapper<T, K> {

    private de.greenrobot.dao.AbstractDao<T, K> dao;

    protected DaoWrapper(de.greenrobot.dao.AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            if (FyLogger.isDebug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取所有数据
     * @return List<T>
     */
    public List<T> loadAll() {
        return dao.loadAll();
    }
}
