/*
 * Maps CategoryTag objects to rows of the three-column CATEGORY_TAG table: an autoincrement key, a
 * required integer category and an optional name. bindValues writes an entity's fields into
 * statement parameters numbered ordinal + 1, and readEntity rebuilds or refills an entity from
 * cursor columns numbered offset + ordinal. Properties, the CREATE statement, binding and reading
 * all rely on the same column order. An insert with no id lets SQLite choose one, and
 * updateKeyAfterInsert copies that value back into the entity.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.CategoryTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY_TAG".
 */
public class CategoryTagDao extends AbstractDao<CategoryTag, Long> {

    /**
     * Must equal the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CATEGORY_TAG";

    /**
     * Properties of entity CategoryTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in "_id"; category at ordinal 1 is read at offset +
         * 1 and bound as parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, int.class, "category", false, "category");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
    }


    public CategoryTagDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists false makes the CREATE fail when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"category\" INTEGER NOT NULL," + // 1: category
                "\"name\" TEXT );"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryTag entity) {
        // Clearing old bindings is needed because a null id or name is simply not bound, which
        // SQLite then treats as NULL instead of a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Binding no id on insert lets AUTOINCREMENT pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // category is a primitive int for a NOT NULL column and is bound unconditionally.
        stmt.bindLong(2, entity.getCategory());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryTag entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CategoryTag readEntity(Cursor cursor, int offset) {
        // category uses getInt without a null check since its column is NOT NULL; id and name map
        // NULL to null.
        CategoryTag entity = new CategoryTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryTag entity, int offset) {
        // Refills an existing object from the cursor, setting all three fields so none keeps an
        // earlier row's value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CategoryTag entity, long rowId) {
        // Stores the generated row id in the entity, which makes hasKey true for later update or
        // delete calls.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CategoryTag entity) {
        // Null-tolerant: a null entity simply has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryTag entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update CategoryTag rows in place.
        return true;
    }
    
}
