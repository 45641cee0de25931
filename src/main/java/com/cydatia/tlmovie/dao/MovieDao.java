/*
 * Maps Movie objects to and from the MOVIE SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it creates or drops the table, writes an entity, loads a row or needs an
 * entity's key. The table holds sixteen columns: a local _id key, a separate movieId, descriptive
 * text fields, numeric fields and a VIP flag. The Properties ordinals, CREATE TABLE column order,
 * 1-based bind slots and cursor offsets all line up one to one, so any change to a field must
 * touch all four and both bindValues overloads.
 */
package com.cydatia.tlmovie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydatia.tlmovie.entity.Movie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOVIE".
 */
public class MovieDao extends AbstractDao<Movie, Long> {

    public static final String TABLENAME = "MOVIE";

    /**
     * Properties of entity Movie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag; it lives in "_id" and is separate
         * from MovieId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * movieId is an ordinary NOT NULL column, not the table key, so more than one row can hold
         * the same movieId.
         */
        public final static Property MovieId = new Property(1, int.class, "movieId", false, "movieId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Poster = new Property(3, String.class, "poster", false, "poster");
        public final static Property Rank = new Property(4, String.class, "rank", false, "rank");
        public final static Property Category = new Property(5, int.class, "category", false, "category");
        public final static Property Description = new Property(6, String.class, "description", false, "description");
        public final static Property Tags = new Property(7, String.class, "tags", false, "tags");
        public final static Property Actor = new Property(8, String.class, "actor", false, "actor");
        public final static Property Region = new Property(9, String.class, "region", false, "region");
        public final static Property Year = new Property(10, int.class, "year", false, "year");
        public final static Property Director = new Property(11, String.class, "director", false, "director");
        public final static Property Totalsize = new Property(12, int.class, "totalsize", false, "totalsize");
        public final static Property Playtimes = new Property(13, int.class, "playtimes", false, "playtimes");
        public final static Property Latest = new Property(14, String.class, "latest", false, "latest");
        /**
         * A Java boolean with no boolean column type behind it; it is stored as INTEGER 1 or 0.
         */
        public final static Property IsVip = new Property(15, boolean.class, "isVip", false, "isVip");
    }


    public MovieDao(DaoConfig config) {
        super(config);
    }
    
    public MovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six NOT NULL INTEGER columns (movieId, category, year, totalsize, playtimes, isVip)
        // match the six primitive properties; every TEXT column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"movieId\" INTEGER NOT NULL," + // 1: movieId
                "\"name\" TEXT," + // 2: name
                "\"poster\" TEXT," + // 3: poster
                "\"rank\" TEXT," + // 4: rank
                "\"category\" INTEGER NOT NULL," + // 5: category
                "\"description\" TEXT," + // 6: description
                "\"tags\" TEXT," + // 7: tags
                "\"actor\" TEXT," + // 8: actor
                "\"region\" TEXT," + // 9: region
                "\"year\" INTEGER NOT NULL," + // 10: year
                "\"director\" TEXT," + // 11: director
                "\"totalsize\" INTEGER NOT NULL," + // 12: totalsize
                "\"playtimes\" INTEGER NOT NULL," + // 13: playtimes
                "\"latest\" TEXT," + // 14: latest
                "\"isVip\" INTEGER NOT NULL );"); // 15: isVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Movie entity) {
        // Resetting all slots to NULL first stops a null text field from keeping the value bound
        // for the previous movie when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so SQLite assigns the key, which updateKeyAfterInsert then
        // copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive values are bound with no null test; movieId goes in slot 2, one past its
        // ordinal of 1.
        stmt.bindLong(2, entity.getMovieId());

        // Each text field is bound only when present; slot numbers run one ahead of the ordinal,
        // so name, ordinal 2, is slot 3.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(4, poster);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(5, rank);
        }
        stmt.bindLong(6, entity.getCategory());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(8, tags);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(9, actor);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(10, region);
        }
        // year, ordinal 10, is bound to slot 11.
        stmt.bindLong(11, entity.getYear());

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(12, director);
        }
        // totalsize and playtimes fill slots 13 and 14, between director in 12 and latest in 15.
        stmt.bindLong(13, entity.getTotalsize());
        stmt.bindLong(14, entity.getPlaytimes());

        String latest = entity.getLatest();
        if (latest != null) {
            stmt.bindString(15, latest);
        }
        // The flag becomes 1 for true and 0 for false in the last slot, 16.
        stmt.bindLong(16, entity.getIsVip() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Movie entity) {
        // Mirrors the DatabaseStatement overload slot for slot; edits to one must be repeated in
        // the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMovieId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(4, poster);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(5, rank);
        }
        stmt.bindLong(6, entity.getCategory());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(8, tags);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(9, actor);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(10, region);
        }
        stmt.bindLong(11, entity.getYear());

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(12, director);
        }
        stmt.bindLong(13, entity.getTotalsize());
        stmt.bindLong(14, entity.getPlaytimes());

        String latest = entity.getLatest();
        if (latest != null) {
            stmt.bindString(15, latest);
        }
        stmt.bindLong(16, entity.getIsVip() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Movie readEntity(Cursor cursor, int offset) {
        // Arguments must follow the Movie constructor's parameter order. With offset 0, name is
        // read from column 2 and isVip from column 15; the NOT NULL int columns are read without
        // an isNull check.
        Movie entity = new Movie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // movieId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // poster
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rank
            cursor.getInt(offset + 5), // category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tags
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // actor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // region
            cursor.getInt(offset + 10), // year
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // director
            cursor.getInt(offset + 12), // totalsize
            cursor.getInt(offset + 13), // playtimes
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // latest
            cursor.getShort(offset + 15) != 0 // isVip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Movie entity, int offset) {
        // Overwrites every field of an existing object, id included, from the row at offset; used
        // for refreshing in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovieId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoster(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.getInt(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTags(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYear(cursor.getInt(offset + 10));
        entity.setDirector(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalsize(cursor.getInt(offset + 12));
        entity.setPlaytimes(cursor.getInt(offset + 13));
        entity.setLatest(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Decodes the flag the same way as the constructor path: nonzero means true.
        entity.setIsVip(cursor.getShort(offset + 15) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Movie entity, long rowId) {
        // rowId is the id SQLite just assigned; it becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Movie entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Movie entity) {
        // True once an id has been set, such as after insert or after loading from a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh entities in place through the
        // setter-based readEntity.
        return true;
    }
    
}
