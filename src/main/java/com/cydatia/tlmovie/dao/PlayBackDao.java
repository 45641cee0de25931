/*
 * Maps PlayBack objects to and from the PLAY_BACK SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it creates or drops the table, writes an entity, loads a row or
 * needs an entity's key. The key here is tableId, kept in the "_id" column; the field called id is
 * an ordinary nullable text column next to program, day, time and m3u8. Every field after the key
 * is a String, so every bind and read path tests for null. Properties ordinals, CREATE TABLE
 * order, 1-based bind slots and cursor offsets must stay aligned.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.PlayBack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_BACK".
 */
public class PlayBackDao extends AbstractDao<PlayBack, Long> {

    public static final String TABLENAME = "PLAY_BACK";

    /**
     * Properties of entity PlayBack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * TableId is the key, stored in "_id"; Id, ordinal 1, is a plain text column with no key
         * role, so key lookups use tableId and not id.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Program = new Property(2, String.class, "program", false, "program");
        public final static Property Day = new Property(3, String.class, "day", false, "day");
        public final static Property Time = new Property(4, String.class, "time", false, "time");
        public final static Property M3u8 = new Property(5, String.class, "m3u8", false, "m3u8");
    }


    public PlayBackDao(DaoConfig config) {
        super(config);
    }
    
    public PlayBackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is INTEGER; the other five columns are TEXT and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_BACK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"id\" TEXT," + // 1: id
                "\"program\" TEXT," + // 2: program
                "\"day\" TEXT," + // 3: day
                "\"time\" TEXT," + // 4: time
                "\"m3u8\" TEXT );"); // 5: m3u8
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_BACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayBack entity) {
        // All six fields may be null, so clearing first makes each missing one NULL rather than
        // the value left from the last bound entity.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        // A null tableId leaves slot 1 NULL and SQLite assigns the key, which updateKeyAfterInsert
        // writes back into tableId.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        // The text id goes into slot 2; it plays no part in deciding the row's key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(3, program);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String m3u8 = entity.getM3u8();
        if (m3u8 != null) {
            stmt.bindString(6, m3u8);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayBack entity) {
        // Mirrors the DatabaseStatement overload slot for slot; a change to one must be repeated
        // in the other.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(3, program);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String m3u8 = entity.getM3u8();
        if (m3u8 != null) {
            stmt.bindString(6, m3u8);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayBack readEntity(Cursor cursor, int offset) {
        // Arguments follow the PlayBack constructor order, tableId first; with offset 0, the text
        // id is column 1 and m3u8 column 5.
        PlayBack entity = new PlayBack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // program
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // day
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // m3u8
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayBack entity, int offset) {
        // Overwrites every field of an existing object, tableId first, from the row at offset.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgram(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setM3u8(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayBack entity, long rowId) {
        // The new rowid goes into tableId, not into the text id field.
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayBack entity) {
        if(entity != null) {
            // A null entity yields a null key; otherwise the key is tableId.
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayBack entity) {
        // True once tableId has been set, such as after insert or after loading from a row.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh entities in place through the
        // setter-based readEntity.
        return true;
    }
    
}
