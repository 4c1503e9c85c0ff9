/*
 * Maps UserData to the one-column USER_DATA table, whose _id is an autoincrement primary key.
 * Reads copy the column at the cursor offset into a new or given entity. Writes bind the id only
 * when it is set, and after an insert the new row id is written back into the entity.
 */
package com.crush.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table USER_DATA, in the form greenDAO's generator gives.
 */
public class UserDataDao extends AbstractDao<UserData, Long> {
    public static final String TABLENAME = "USER_DATA";

    public static class Properties {
        /**
         * Ordinal 0 and column _id must match the only column createTable defines; the true flag
         * marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    @Override
    protected UserData readEntity(Cursor cursor, int offset) {
        UserData entity = new UserData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL column yields a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, UserData entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserData entity) {
        stmt.clearBindings();
        // With no id the parameter stays unbound after clearBindings, which SQLite treats as NULL,
        // so AUTOINCREMENT picks the key.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserData entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
    }

    @Override
    protected Long updateKeyAfterInsert(UserData entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 leaves here with
        // id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UserData entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(UserData entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
