/*
 * Ties the eight generated DAOs of schema version 24 into one greenDAO master. The constructor
 * registers each DAO class so newSession can build a DaoSession from their configs, and
 * createAllTables and dropAllTables run each DAO's DDL in the same order. DevOpenHelper, which the
 * SqlUtil singletons open with their own file names, creates all eight tables in each such file
 * and rebuilds them empty when the stored version is older.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 24): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is stored in the database file, and a file holding a lower number triggers the
     * helper's onUpgrade when opened.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AutoBeanDao.createTable(db, ifNotExists);
        BindBeanDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        NoticBeanDao.createTable(db, ifNotExists);
        RemoteDevBeanDao.createTable(db, ifNotExists);
        RemoteGroupBeanDao.createTable(db, ifNotExists);
        SearchBeanDao.createTable(db, ifNotExists);
        VibraryBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AutoBeanDao.dropTable(db, ifExists);
        BindBeanDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        NoticBeanDao.dropTable(db, ifExists);
        RemoteDevBeanDao.dropTable(db, ifExists);
        RemoteGroupBeanDao.dropTable(db, ifExists);
        SearchBeanDao.dropTable(db, ifExists);
        VibraryBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a database that has no schema
            // version yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table in the file is dropped and recreated, so all stored rows are lost on an
            // upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opens with DevOpenHelper, so sessions made here follow the same drop-on-upgrade rule.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface before the DAOs are
        // registered.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO and stores it in daoConfigMap, which
        // every new session receives.
        registerDaoClass(AutoBeanDao.class);
        registerDaoClass(BindBeanDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(NoticBeanDao.class);
        registerDaoClass(RemoteDevBeanDao.class);
        registerDaoClass(RemoteGroupBeanDao.class);
        registerDaoClass(SearchBeanDao.class);
        registerDaoClass(VibraryBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one cached object per primary key for the life of the session, which
        // is why the SqlUtil helpers call clear() before some reads.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
