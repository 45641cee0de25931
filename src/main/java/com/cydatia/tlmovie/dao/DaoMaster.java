/*
 * Ties fourteen DAO classes to one schema version. The static methods create or drop every table,
 * one DAO at a time. The constructor registers each DAO class so the base class builds its
 * configuration, and newSession hands those configurations to a DaoSession. OpenHelper creates all
 * tables when the database is first created, while DevOpenHelper handles a version change by
 * dropping every table and creating it again, so stored rows do not survive an upgrade.
 */
package com.cydatia.tlmovie.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes the helper call onUpgrade on an existing
     * database with the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same fourteen DAOs appear in createAllTables, dropAllTables and the constructor; a
        // table added in one list needs adding to the other two.
        CaptionContentDao.createTable(db, ifNotExists);
        CaptionSettingDao.createTable(db, ifNotExists);
        CarouselChannelContentDao.createTable(db, ifNotExists);
        CarouselChannelDao.createTable(db, ifNotExists);
        CategoryTagDao.createTable(db, ifNotExists);
        EpisodeDao.createTable(db, ifNotExists);
        LiveChannelDao.createTable(db, ifNotExists);
        LiveTypeDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        MovieDao.createTable(db, ifNotExists);
        PlayBackDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        SplashAdDao.createTable(db, ifNotExists);
        TimeShiftDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets the drop succeed for a table that an older database never had.
        CaptionContentDao.dropTable(db, ifExists);
        CaptionSettingDao.dropTable(db, ifExists);
        CarouselChannelContentDao.dropTable(db, ifExists);
        CarouselChannelDao.dropTable(db, ifExists);
        CategoryTagDao.dropTable(db, ifExists);
        EpisodeDao.dropTable(db, ifExists);
        LiveChannelDao.dropTable(db, ifExists);
        LiveTypeDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        MovieDao.dropTable(db, ifExists);
        PlayBackDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        SplashAdDao.dropTable(db, ifExists);
        TimeShiftDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass puts a DaoConfig into daoConfigMap; a DAO left out here has no
        // entry, so DaoSession's get(...).clone() for it would throw NullPointerException.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CaptionContentDao.class);
        registerDaoClass(CaptionSettingDao.class);
        registerDaoClass(CarouselChannelContentDao.class);
        registerDaoClass(CarouselChannelDao.class);
        registerDaoClass(CategoryTagDao.class);
        registerDaoClass(EpisodeDao.class);
        registerDaoClass(LiveChannelDao.class);
        registerDaoClass(LiveTypeDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(MovieDao.class);
        registerDaoClass(PlayBackDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(SplashAdDao.class);
        registerDaoClass(TimeShiftDao.class);
    }

    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so loading the same key twice within
        // one session returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; IdentityScopeType.None gives a fresh object
        // on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper compares SCHEMA_VERSION with the version stored in the database file to
            // decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false is used because onCreate only runs on a database that has no
            // schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops run with ifExists true before onCreate rebuilds the current tables empty;
            // without the drop, the CREATE with ifNotExists false would fail on tables that still
            // exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
