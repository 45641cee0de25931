/*
 * Maps CaptionSetting entities to the CAPTION_SETTING table for greenDAO. AbstractDao calls
 * bindValues for inserts and updates, readEntity and readKey for cursor rows, and
 * updateKeyAfterInsert for new ids. Apart from the id, all three columns are NOT NULL ints, so
 * every value is always bound and read without a NULL check. Ordinal n binds at position n+1 and
 * reads at offset+n, an order that the properties, createTable and both bindValues overloads must
 * all keep.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.CaptionSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAPTION_SETTING".
 */
public class CaptionSettingDao extends AbstractDao<CaptionSetting, Long> {

    /**
     * Table name as created by createTable.
     */
    public static final String TABLENAME = "CAPTION_SETTING";

    /**
     * Properties of entity CaptionSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the Long key in "_id"; interval, loop and load follow as ordinals 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Interval = new Property(1, int.class, "interval", false, "interval");
        public final static Property Loop = new Property(2, int.class, "loop", false, "loop");
        public final static Property Load = new Property(3, int.class, "load", false, "load");
    }


    /**
     * Used without a session, so entities are not tied to one.
     */
    public CaptionSettingDao(DaoConfig config) {
        super(config);
    }
    
    public CaptionSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted, which keeps words like "interval" usable as identifiers.
        db.execSQL("CREATE TABLE " + constraint + "\"CAPTION_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"interval\" INTEGER NOT NULL," + // 1: interval
                "\"loop\" INTEGER NOT NULL," + // 2: loop
                "\"load\" INTEGER NOT NULL );"); // 3: load
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAPTION_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaptionSetting entity) {
        // Clears earlier values so a reused statement keeps no old binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // All three settings are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getInterval());
        stmt.bindLong(3, entity.getLoop());
        stmt.bindLong(4, entity.getLoad());
    }

    /**
     * Same binding for the raw Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CaptionSetting entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInterval());
        stmt.bindLong(3, entity.getLoop());
        stmt.bindLong(4, entity.getLoad());
    }

    /**
     * NULL at offset+0 gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor.
     */
    @Override
    public CaptionSetting readEntity(Cursor cursor, int offset) {
        CaptionSetting entity = new CaptionSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // interval
            cursor.getInt(offset + 2), // loop
            cursor.getInt(offset + 3) // load
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place with the same mapping.
     */
    @Override
    public void readEntity(Cursor cursor, CaptionSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInterval(cursor.getInt(offset + 1));
        entity.setLoop(cursor.getInt(offset + 2));
        entity.setLoad(cursor.getInt(offset + 3));
     }
    
    /**
     * Stores the id SQLite assigned and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CaptionSetting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity.
     */
    @Override
    public Long getKey(CaptionSetting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; true means it already has a row id.
     */
    @Override
    public boolean hasKey(CaptionSetting entity) {
        return entity.getId() != null;
    }

    /**
     * true lets greenDAO write new ids back into entities after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
