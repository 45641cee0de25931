/*
 * Maps TimeShift objects to rows of the TIME_SHIFT SQLite table through greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads copy an entity's four fields into a
 * statement, and readKey and the readEntity methods rebuild objects from cursor columns. All of
 * them rely on one fixed column order: id, port, location, time. The Properties ordinals, the
 * CREATE TABLE text, the bind indexes and the cursor offsets therefore have to change together. A
 * null id lets SQLite assign the key, and updateKeyAfterInsert then writes that key back into the
 * entity.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.TimeShift;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_SHIFT".
 */
public class TimeShiftDao extends AbstractDao<TimeShift, Long> {

    /**
     * createTable and dropTable write this name literally in their SQL, so a rename has to touch
     * all three places.
     */
    public static final String TABLENAME = "TIME_SHIFT";

    /**
     * Properties of entity TimeShift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset for this column and one less than its bind index. The
         * true flag marks it as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Port = new Property(1, String.class, "port", false, "port");
        public final static Property Location = new Property(2, String.class, "location", false, "location");
        /**
         * The type is primitive int to match the NOT NULL column, so time is never null on read or
         * write.
         */
        public final static Property Time = new Property(3, int.class, "time", false, "time");
    }


    public TimeShiftDao(DaoConfig config) {
        super(config);
    }
    
    public TimeShiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "TIME_SHIFT", so
        // running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_SHIFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"port\" TEXT," + // 1: port
                "\"location\" TEXT," + // 2: location
                "\"time\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_SHIFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeShift entity) {
        // Clearing first matters because statements are reused. A null field skips its bind, and
        // that parameter must then be NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal. When id is left
            // unbound, SQLite's AUTOINCREMENT picks the key.
            stmt.bindLong(1, id);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(2, port);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        // time is bound unconditionally because its column is NOT NULL.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeShift entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(2, port);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts all four column positions. For example, offset 5 reads id from column 5
        // and time from column 8. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeShift readEntity(Cursor cursor, int offset) {
        TimeShift entity = new TimeShift(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // port
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.getInt(offset + 3) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeShift entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPort(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TimeShift entity, long rowId) {
        // rowId is the key SQLite assigned on insert; with an INTEGER PRIMARY KEY it equals _id.
        // Storing it means greenDAO's save updates this row next time instead of inserting a new
        // one.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeShift entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TimeShift entity) {
        // Becomes true once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update and refresh calls on TimeShift objects.
        return true;
    }
    
}
