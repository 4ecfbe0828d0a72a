package almanac.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The former greenDAO tables of the 黄历: this version only reads them (loadAll) and clears them
 * (deleteAll) once CollectStore has moved their rows to its own table; nothing writes entities back.
 */
public abstract class ReadOnlyDao<T, K> extends AbstractDao<T, K> {

    protected ReadOnlyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected K getKey(T entity) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }
}
