/*
 * Maps CaptionContent entities to the CAPTION_CONTENT table for greenDAO. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity and readKey to build objects from
 * cursor rows, and updateKeyAfterInsert to store the new row id. Property ordinals, createTable's
 * column order, bind positions and cursor offsets must all agree: ordinal n is bound at position
 * n+1 and read at offset+n. Both bindValues overloads must stay identical, since either statement
 * type may be used.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.CaptionContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAPTION_CONTENT".
 */
public class CaptionContentDao extends AbstractDao<CaptionContent, Long> {

    /**
     * Table name as created by createTable.
     */
    public static final String TABLENAME = "CAPTION_CONTENT";

    /**
     * Properties of entity CaptionContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the Long primary key, stored in column "_id"; the other properties use
         * their own names as column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, int.class, "time", false, "time");
        public final static Property BgColor = new Property(2, String.class, "bgColor", false, "bgColor");
        public final static Property FontColor = new Property(3, String.class, "fontColor", false, "fontColor");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
    }


    /**
     * Used without a session, so entities are not tied to one.
     */
    public CaptionContentDao(DaoConfig config) {
        super(config);
    }
    
    public CaptionContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // time is NOT NULL to match the primitive int field; the text columns accept NULL for null
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CAPTION_CONTENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"time\" INTEGER NOT NULL," + // 1: time
                "\"bgColor\" TEXT," + // 2: bgColor
                "\"fontColor\" TEXT," + // 3: fontColor
                "\"content\" TEXT );"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAPTION_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaptionContent entity) {
        // Clears earlier values so a reused statement leaves unbound columns NULL instead of
        // keeping old ones.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // time is a primitive and is always bound.
        stmt.bindLong(2, entity.getTime());

        // Null strings are left unbound and so stored as NULL.
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(3, bgColor);
        }

        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(4, fontColor);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    /**
     * Same binding for the raw Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CaptionContent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(3, bgColor);
        }

        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(4, fontColor);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    /**
     * The key is at offset+0; NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin, which lets a joined cursor hold other columns
     * first.
     */
    @Override
    public CaptionContent readEntity(Cursor cursor, int offset) {
        // time is read with getInt without a NULL check, which its NOT NULL column allows.
        CaptionContent entity = new CaptionContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bgColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fontColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place with the same mapping as the building readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CaptionContent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getInt(offset + 1));
        entity.setBgColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFontColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Writes the id SQLite assigned back into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CaptionContent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity and returns null for it.
     */
    @Override
    public Long getKey(CaptionContent entity) {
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
    public boolean hasKey(CaptionContent entity) {
        return entity.getId() != null;
    }

    /**
     * true tells greenDAO the entity is mutable, so updateKeyAfterInsert can write the new id into
     * it.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
