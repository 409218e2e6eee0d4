/*
 * Stores VibraryBean objects in the VIBRARY_BEAN table for greenDAO, a table whose only column is
 * the auto-incrementing _id key. When writing, greenDAO binds the ID through bindValues. When
 * reading, it builds or refreshes objects with readEntity and readKey. After an insert,
 * updateKeyAfterInsert puts the new row ID into the object. createTable and dropTable are static
 * schema helpers.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIBRARY_BEAN".
*/
public class VibraryBeanDao extends AbstractDao<VibraryBean, Long> {

    public static final String TABLENAME = "VIBRARY_BEAN";

    /**
     * Properties of entity VibraryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VibraryBeanDao(DaoConfig config) {
        // Builds the DAO from its DaoConfig alone, with no session attached.
        super(config);
    }
    
    public VibraryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, the value an
        // insert returns.
        db.execSQL("CREATE TABLE " + constraint + "\"VIBRARY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIBRARY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VibraryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the first and only statement parameter, the _id column.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VibraryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VibraryBean readEntity(Cursor cursor, int offset) {
        // Checking isNull first keeps a NULL key as null, since getLong cannot return null.
        VibraryBean entity = new VibraryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VibraryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VibraryBean entity, long rowId) {
        // Returns the same rowId so that greenDAO can use it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VibraryBean entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VibraryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True means greenDAO writes the generated key back into the object after an insert.
        return true;
    }
    
}
