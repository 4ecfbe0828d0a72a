/*
 * Ties the record and collect DAOs to one SQLite database at schema version 1. The constructor
 * registers both DAO classes so that sessions can hand them out. SchemaOpenHelper creates both
 * tables when SQLiteOpenHelper first creates the database, and subclasses must supply onUpgrade.
 */
package com.wz.platform.belnetor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import almanac.data.BelneTorDaoSession;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import oms.mmc.util.FyLogger;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
 
public class DatabaseSchema extends de.greenrobot.dao.AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * SCHEMA_VERSION is passed both here and to the open helper, so the two agree on the version.
     */
    public DatabaseSchema(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RecordDao.class);
        registerDaoClass(CollectDao.class);
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        RecordDao.createTable(db, ifNotExists);
        CollectDao.createTable(db, ifNotExists);
    }
    
    public BelneTorDaoSession newSession() {
        // The default session uses Session identity scope, so loading the same key twice within
        // one session returns the same object.
        return newSession(IdentityScopeType.Session);
    }

    public BelneTorDaoSession newSession(IdentityScopeType type) {
        return new BelneTorDaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class SchemaOpenHelper extends SQLiteOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            FyLogger.log("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because SQLiteOpenHelper calls onCreate only for a newly
            // created database, which cannot hold these tables yet.
            createAllTables(db, false);
        }
    }
    
}
