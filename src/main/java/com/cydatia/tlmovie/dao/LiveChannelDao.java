/*
 * Maps LiveChannel objects to rows of the nine-column LIVE_CHANNEL table. Four integer fields
 * (channelId, channelTypeId, seek, playBack) back NOT NULL columns and are always bound and read
 * with getInt. Four text fields (name, channel, url, logo) may be null and are skipped when
 * binding and mapped from NULL when reading. Properties, the CREATE statement, binding and reading
 * all share one column order, with statement parameter ordinal + 1 and cursor column offset +
 * ordinal. After an insert, the row id SQLite generated is stored back into the entity.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.LiveChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_CHANNEL".
 */
public class LiveChannelDao extends AbstractDao<LiveChannel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LIVE_CHANNEL";

    /**
     * Properties of entity LiveChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinals fix each column's position; for example, logo at ordinal 8 is bound as
         * parameter 9 and read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, int.class, "channelId", false, "channelId");
        public final static Property ChannelTypeId = new Property(2, int.class, "channelTypeId", false, "channelTypeId");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Channel = new Property(4, String.class, "channel", false, "channel");
        public final static Property Url = new Property(5, String.class, "url", false, "url");
        /**
         * seek and playBack are plain ints for NOT NULL columns, so a channel row always carries a
         * number for each, with no null state.
         */
        public final static Property Seek = new Property(6, int.class, "seek", false, "seek");
        public final static Property PlayBack = new Property(7, int.class, "playBack", false, "playBack");
        public final static Property Logo = new Property(8, String.class, "logo", false, "logo");
    }


    public LiveChannelDao(DaoConfig config) {
        super(config);
    }
    
    public LiveChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_CHANNEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"channelId\" INTEGER NOT NULL," + // 1: channelId
                "\"channelTypeId\" INTEGER NOT NULL," + // 2: channelTypeId
                "\"name\" TEXT," + // 3: name
                "\"channel\" TEXT," + // 4: channel
                "\"url\" TEXT," + // 5: url
                "\"seek\" INTEGER NOT NULL," + // 6: seek
                "\"playBack\" INTEGER NOT NULL," + // 7: playBack
                "\"logo\" TEXT );"); // 8: logo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveChannel entity) {
        // Clearing first is needed because each of the four text fields is bound only when
        // non-null; without it a reused statement would keep the previous channel's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id on insert lets AUTOINCREMENT assign the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two ids are ints for NOT NULL columns and are bound unconditionally as parameters 2
        // and 3.
        stmt.bindLong(2, entity.getChannelId());
        stmt.bindLong(3, entity.getChannelTypeId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(5, channel);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        // seek and playBack go to parameters 7 and 8 with no null check, between the url and logo
        // strings, matching the column order.
        stmt.bindLong(7, entity.getSeek());
        stmt.bindLong(8, entity.getPlayBack());

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveChannel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChannelId());
        stmt.bindLong(3, entity.getChannelTypeId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(5, channel);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getSeek());
        stmt.bindLong(8, entity.getPlayBack());

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL key column rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiveChannel readEntity(Cursor cursor, int offset) {
        // Integer columns 1, 2, 6 and 7 are read with getInt and no null check because they are
        // NOT NULL; the four string columns and the id turn NULL into null. With offset 3, for
        // example, url is read from cursor column 8.
        LiveChannel entity = new LiveChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // channelId
            cursor.getInt(offset + 2), // channelTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getInt(offset + 6), // seek
            cursor.getInt(offset + 7), // playBack
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // logo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LiveChannel entity, int offset) {
        // Refills an existing object from the row, setting all nine fields so none keeps a value
        // from an earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.getInt(offset + 1));
        entity.setChannelTypeId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeek(cursor.getInt(offset + 6));
        entity.setPlayBack(cursor.getInt(offset + 7));
        entity.setLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LiveChannel entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, after which hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LiveChannel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveChannel entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update LiveChannel rows in place.
        return true;
    }
    
}
