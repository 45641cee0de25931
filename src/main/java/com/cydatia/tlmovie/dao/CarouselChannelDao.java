/*
 * Maps CarouselChannel objects to rows of a three-column SQLite table for greenDAO. createTable
 * and dropTable manage the schema, and the two bindValues overloads copy an entity's fields into
 * statement parameters 1 to 3. readKey and readEntity read the same fields back from a cursor,
 * starting at a given column offset. Column order is shared by Properties, the CREATE statement,
 * binding and reading, so ordinal 0 (id) is cursor column offset + 0 and statement parameter 1.
 * After an insert, the row id SQLite generated is written back into the entity, which from then on
 * counts as having a key.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.CarouselChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAROUSEL_CHANNEL".
 */
public class CarouselChannelDao extends AbstractDao<CarouselChannel, Long> {

    /**
     * Table name for the queries built on this DAO; it must match the quoted name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CAROUSEL_CHANNEL";

    /**
     * Properties of entity CarouselChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Each ordinal is the position read at offset + ordinal in readEntity and bound at ordinal
         * + 1 in bindValues; the key property maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, int.class, "channelId", false, "channelId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
    }


    public CarouselChannelDao(DaoConfig config) {
        super(config);
    }
    
    public CarouselChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAROUSEL_CHANNEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"channelId\" INTEGER NOT NULL," + // 1: channelId
                "\"name\" TEXT );"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAROUSEL_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarouselChannel entity) {
        // Statements are reused between entities, so clearing first makes a null id or name leave
        // its parameter unbound (NULL in SQLite) rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key assigns a fresh row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // channelId is a primitive int backing a NOT NULL column, so it is always bound.
        stmt.bindLong(2, entity.getChannelId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarouselChannel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChannelId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null rather than 0, so callers can tell a missing key from row
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CarouselChannel readEntity(Cursor cursor, int offset) {
        // channelId is read with getInt and no null check because its column is NOT NULL; id and
        // name may be NULL and become null. With offset 2, for example, name is read from cursor
        // column 4.
        CarouselChannel entity = new CarouselChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarouselChannel entity, int offset) {
        // Overwrites every field of an existing object in place, so a reused entity keeps no stale
        // values from an earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarouselChannel entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it makes hasKey return true, so
        // later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarouselChannel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarouselChannel entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for existing CarouselChannel rows.
        return true;
    }
    
}
