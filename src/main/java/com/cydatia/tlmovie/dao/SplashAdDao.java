/*
 * Maps SplashAd objects to the SPLASH_AD table for greenDAO through the AbstractDao hooks.
 * bindValues copies the five fields into a prepared statement for writes, and readEntity builds or
 * refreshes a SplashAd from a cursor row. Column position is shared by the table DDL, the
 * Properties ordinals and the cursor offsets, so all three must change together. The key assigned
 * on insert is written back to the entity by updateKeyAfterInsert.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.SplashAd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPLASH_AD".
 */
public class SplashAdDao extends AbstractDao<SplashAd, Long> {

    /**
     * Table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "SPLASH_AD";

    /**
     * Properties of entity SplashAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * code and time are primitive ints and their columns are NOT NULL, so they are never null
         * on either side of the mapping.
         */
        public final static Property Code = new Property(1, int.class, "code", false, "code");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Src = new Property(3, String.class, "src", false, "src");
        public final static Property Time = new Property(4, int.class, "time", false, "time");
    }


    public SplashAdDao(DaoConfig config) {
        super(config);
    }
    
    public SplashAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, which is harmless
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_AD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"code\" INTEGER NOT NULL," + // 1: code
                "\"type\" TEXT," + // 2: type
                "\"src\" TEXT," + // 3: src
                "\"time\" INTEGER NOT NULL );"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashAd entity) {
        // Clears bindings left over from a previous entity on a reused statement, so skipped
        // nullable fields bind NULL rather than stale values.
        stmt.clearBindings();

        // A null id stays unbound (NULL), so SQLite's AUTOINCREMENT picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound. Parameter 2 is column ordinal 1 because statement
        // parameters count from 1.
        stmt.bindLong(2, entity.getCode());

        // type and src are nullable TEXT columns, bound only when present.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(4, src);
        }
        // time is ordinal 4, hence parameter 5. A missing value is bound as the int default 0,
        // never NULL, which satisfies the NOT NULL constraint.
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashAd entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(4, src);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the row's first column for this entity. NULL maps to a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SplashAd readEntity(Cursor cursor, int offset) {
        // The cursor offsets follow the table order id, code, type, src, time. getInt is used
        // without a null check because those columns are NOT NULL.
        SplashAd entity = new SplashAd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // src
            cursor.getInt(offset + 4) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SplashAd entity, int offset) {
        // Refreshes every field of an existing instance in place, using the same column positions
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSrc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SplashAd entity, long rowId) {
        // Copies the row id returned by the insert into the entity. Example: rowId 12 leaves
        // getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SplashAd entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SplashAd entity) {
        // Calls getId on the entity directly, so the entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true means rows of this entity may be updated and instances refreshed.
        return true;
    }
    
}
