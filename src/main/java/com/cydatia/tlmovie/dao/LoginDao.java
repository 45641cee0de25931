/*
 * Maps Login objects to and from the LOGIN SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it creates or drops the table, writes an entity, loads a row or needs an
 * entity's key. The nine columns hold a token, expiry values, language, fee mode, flags and a
 * username. Each field's position is shared by its Properties ordinal, its place in CREATE TABLE,
 * its 1-based bind slot and its cursor offset, so adding or moving a field means editing all four
 * and both bindValues overloads.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.Login;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN".
 */
public class LoginDao extends AbstractDao<Login, Long> {

    public static final String TABLENAME = "LOGIN";

    /**
     * Properties of entity Login.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Properties typed with a primitive int match NOT NULL INTEGER columns; Long and String
         * properties match columns that may be NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "token");
        public final static Property ExpiredTime = new Property(2, Long.class, "expiredTime", false, "expiredTime");
        public final static Property Lang = new Property(3, String.class, "lang", false, "lang");
        public final static Property FeeMode = new Property(4, int.class, "feeMode", false, "feeMode");
        public final static Property AccountExpiredTime = new Property(5, String.class, "accountExpiredTime", false, "accountExpiredTime");
        public final static Property IsExpired = new Property(6, int.class, "isExpired", false, "isExpired");
        public final static Property VipTheaterEnable = new Property(7, int.class, "vipTheaterEnable", false, "vipTheaterEnable");
        public final static Property Username = new Property(8, String.class, "username", false, "username");
    }


    /**
     * Single-argument form takes no DaoSession.
     */
    public LoginDao(DaoConfig config) {
        super(config);
    }
    
    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions readEntity uses: _id at offset 0 up to
        // username at offset 8.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"token\" TEXT," + // 1: token
                "\"expiredTime\" INTEGER," + // 2: expiredTime
                "\"lang\" TEXT," + // 3: lang
                "\"feeMode\" INTEGER NOT NULL," + // 4: feeMode
                "\"accountExpiredTime\" TEXT," + // 5: accountExpiredTime
                "\"isExpired\" INTEGER NOT NULL," + // 6: isExpired
                "\"vipTheaterEnable\" INTEGER NOT NULL," + // 7: vipTheaterEnable
                "\"username\" TEXT );"); // 8: username
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Login entity) {
        // Resetting every slot to NULL keeps a null string from inheriting the value bound for a
        // previous entity when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 NULL on insert lets SQLite assign the id, which updateKeyAfterInsert then
        // stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Strings are bound only when present; an absent one stays NULL from clearBindings.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getExpiredTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(4, lang);
        }
        // feeMode, isExpired and vipTheaterEnable are primitive ints, so they are bound with no
        // null test, into slots 5, 7 and 8, each being ordinal plus one.
        stmt.bindLong(5, entity.getFeeMode());

        String accountExpiredTime = entity.getAccountExpiredTime();
        if (accountExpiredTime != null) {
            stmt.bindString(6, accountExpiredTime);
        }
        stmt.bindLong(7, entity.getIsExpired());
        stmt.bindLong(8, entity.getVipTheaterEnable());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Login entity) {
        // Mirrors the DatabaseStatement overload slot for slot; a change to one must be made in
        // the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getExpiredTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(4, lang);
        }
        stmt.bindLong(5, entity.getFeeMode());

        String accountExpiredTime = entity.getAccountExpiredTime();
        if (accountExpiredTime != null) {
            stmt.bindString(6, accountExpiredTime);
        }
        stmt.bindLong(7, entity.getIsExpired());
        stmt.bindLong(8, entity.getVipTheaterEnable());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // Arguments must follow the Login constructor's parameter order; with offset 0, token is
        // read from column 1 and username from column 8. Only the three NOT NULL int columns skip
        // the isNull check.
        Login entity = new Login( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // expiredTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lang
            cursor.getInt(offset + 4), // feeMode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accountExpiredTime
            cursor.getInt(offset + 6), // isExpired
            cursor.getInt(offset + 7), // vipTheaterEnable
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // username
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        // Refreshes an existing object in place rather than building a new one, overwriting every
        // field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpiredTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLang(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeeMode(cursor.getInt(offset + 4));
        entity.setAccountExpiredTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsExpired(cursor.getInt(offset + 6));
        entity.setVipTheaterEnable(cursor.getInt(offset + 7));
        entity.setUsername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Login entity, long rowId) {
        // rowId is the id SQLite assigned on insert; it is stored in the entity and returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Login entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Login entity) {
        // True once an id has been set, such as after updateKeyAfterInsert or a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh entities in place through the
        // setter-based readEntity.
        return true;
    }
    
}
