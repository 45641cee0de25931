/*
 * Maps CarouselChannelContent entities to the CAROUSEL_CHANNEL_CONTENT table for greenDAO.
 * AbstractDao calls bindValues for inserts and updates, readEntity and readKey to turn cursor rows
 * into objects, and updateKeyAfterInsert to hand back the row id SQLite assigned. channelId and
 * index are NOT NULL ints that are always bound; name and url may be NULL and are bound only when
 * set. Ordinal n binds at position n+1 and reads at offset+n, an order that both bindValues
 * overloads and both readEntity methods must keep.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.CarouselChannelContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAROUSEL_CHANNEL_CONTENT".
 */
public class CarouselChannelContentDao extends AbstractDao<CarouselChannelContent, Long> {

    /**
     * Table name as created by createTable.
     */
    public static final String TABLENAME = "CAROUSEL_CHANNEL_CONTENT";

    /**
     * Properties of entity CarouselChannelContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the Long key in "_id"; channelId, index, name and url follow as ordinals 1
         * to 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, int.class, "channelId", false, "channelId");
        /**
         * The "index" column is always quoted in SQL, since INDEX is also an SQL keyword.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "index");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Url = new Property(4, String.class, "url", false, "url");
    }


    public CarouselChannelContentDao(DaoConfig config) {
        super(config);
    }
    
    public CarouselChannelContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS lets this run on a database that already has the table.
        db.execSQL("CREATE TABLE " + constraint + "\"CAROUSEL_CHANNEL_CONTENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"channelId\" INTEGER NOT NULL," + // 1: channelId
                "\"index\" INTEGER NOT NULL," + // 2: index
                "\"name\" TEXT," + // 3: name
                "\"url\" TEXT );"); // 4: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAROUSEL_CHANNEL_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarouselChannelContent entity) {
        // Clears earlier values so a null name or url is stored as NULL, not as the last row's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getChannelId());
        stmt.bindLong(3, entity.getIndex());

        // Null strings stay unbound and are stored as NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    /**
     * Same binding for the raw Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarouselChannelContent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChannelId());
        stmt.bindLong(3, entity.getIndex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL at offset+0 gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CarouselChannelContent readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so a joined cursor can hold other columns
        // first.
        CarouselChannelContent entity = new CarouselChannelContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // channelId
            cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarouselChannelContent entity, int offset) {
        // Refreshes an existing object in place with the same mapping as the building readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.getInt(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarouselChannelContent entity, long rowId) {
        // Stores the id SQLite assigned and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarouselChannelContent entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarouselChannelContent entity) {
        // Needs a non-null entity; true means it already has a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write new ids back into entities after insert.
        return true;
    }
    
}
