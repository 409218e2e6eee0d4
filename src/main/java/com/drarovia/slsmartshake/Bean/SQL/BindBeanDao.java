/*
 * Maps BindBean objects to the BIND_BEAN table for greenDAO. Properties gives each column its
 * ordinal, Java type and column name for use in query conditions, and createTable and dropTable
 * issue the DDL. bindValues copies an entity into the 1-based parameters of an insert or update
 * statement, and readEntity rebuilds an entity from a cursor row in the same column order. The
 * ActionBean field is stored as TEXT through actionBeanConverter in both directions, and the _id
 * key is filled in from the SQLite row id after an insert.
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
 * DAO for table "BIND_BEAN".
*/
public class BindBeanDao extends AbstractDao<BindBean, Long> {

    public static final String TABLENAME = "BIND_BEAN";

    /**
     * Properties of entity BindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is also the cursor offset used by readEntity and one less than the parameter
         * index used by bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BindID = new Property(1, String.class, "bindID", false, "BIND_ID");
        public final static Property BindType = new Property(2, String.class, "bindType", false, "BIND_TYPE");
        public final static Property BindName = new Property(3, String.class, "bindName", false, "BIND_NAME");
        public final static Property BindIcon = new Property(4, String.class, "bindIcon", false, "BIND_ICON");
        public final static Property BindRemark = new Property(5, String.class, "bindRemark", false, "BIND_REMARK");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        /**
         * The int and boolean properties map to NOT NULL columns because their getters return
         * primitives and always bind a value.
         */
        public final static Property RepeatNum = new Property(8, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsAs = new Property(9, boolean.class, "isAs", false, "IS_AS");
        public final static Property IsEnable = new Property(10, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property IsTop = new Property(11, boolean.class, "isTop", false, "IS_TOP");
        public final static Property Time = new Property(12, String.class, "time", false, "TIME");
        public final static Property SortNum = new Property(13, int.class, "sortNum", false, "SORT_NUM");
        /**
         * Stored as the string produced by actionBeanConverter, so a query condition on this
         * property compares that string, not ActionBean fields.
         */
        public final static Property ActionBean = new Property(14, String.class, "actionBean", false, "ACTION_BEAN");
    }

    /**
     * Shared by both bindValues overloads and both readEntity overloads; it converts an ActionBean
     * to the stored string and back.
     */
    private final ActionBeanOne_Converter actionBeanConverter = new ActionBeanOne_Converter();

    public BindBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has
        // BIND_BEAN instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id. BIND_ID is UNIQUE, so
        // an INSERT OR REPLACE whose bindID is already present removes the older row even when the
        // ids differ, while SQLite still allows several rows whose BIND_ID is NULL. Booleans are
        // kept as integer 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIND_ID\" TEXT UNIQUE ," + // 1: bindID
                "\"BIND_TYPE\" TEXT," + // 2: bindType
                "\"BIND_NAME\" TEXT," + // 3: bindName
                "\"BIND_ICON\" TEXT," + // 4: bindIcon
                "\"BIND_REMARK\" TEXT," + // 5: bindRemark
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 8: repeatNum
                "\"IS_AS\" INTEGER NOT NULL ," + // 9: isAs
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 10: isEnable
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"TIME\" TEXT," + // 12: time
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 13: sortNum
                "\"ACTION_BEAN\" TEXT);"); // 14: actionBean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindBean entity) {
        // The statement is reused between entities, so bindings are cleared first. Any nullable
        // field left unbound is then written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite assign the next row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String bindID = entity.getBindID();
        if (bindID != null) {
            stmt.bindString(2, bindID);
        }
 
        String bindType = entity.getBindType();
        if (bindType != null) {
            stmt.bindString(3, bindType);
        }
 
        String bindName = entity.getBindName();
        if (bindName != null) {
            stmt.bindString(4, bindName);
        }
 
        String bindIcon = entity.getBindIcon();
        if (bindIcon != null) {
            stmt.bindString(5, bindIcon);
        }
 
        String bindRemark = entity.getBindRemark();
        if (bindRemark != null) {
            stmt.bindString(6, bindRemark);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getRepeatNum());
        // Booleans become 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }
        stmt.bindLong(14, entity.getSortNum());
 
        ActionBean actionBean = entity.getActionBean();
        if (actionBean != null) {
            // A null ActionBean leaves ACTION_BEAN NULL, and readEntity maps NULL back to null
            // without calling the converter.
            stmt.bindString(15, actionBeanConverter.convertToDatabaseValue(actionBean));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bindID = entity.getBindID();
        if (bindID != null) {
            stmt.bindString(2, bindID);
        }
 
        String bindType = entity.getBindType();
        if (bindType != null) {
            stmt.bindString(3, bindType);
        }
 
        String bindName = entity.getBindName();
        if (bindName != null) {
            stmt.bindString(4, bindName);
        }
 
        String bindIcon = entity.getBindIcon();
        if (bindIcon != null) {
            stmt.bindString(5, bindIcon);
        }
 
        String bindRemark = entity.getBindRemark();
        if (bindRemark != null) {
            stmt.bindString(6, bindRemark);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getRepeatNum());
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }
        stmt.bindLong(14, entity.getSortNum());
 
        ActionBean actionBean = entity.getActionBean();
        if (actionBean != null) {
            stmt.bindString(15, actionBeanConverter.convertToDatabaseValue(actionBean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and a NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BindBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a row that carries
        // other columns before them still reads correctly. Nullable columns are checked with
        // isNull before reading, while primitive columns are read directly. Arguments follow the
        // column order, ending with the converted ActionBean.
        BindBean entity = new BindBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bindType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bindName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getInt(offset + 8), // repeatNum
            cursor.getShort(offset + 9) != 0, // isAs
            cursor.getShort(offset + 10) != 0, // isEnable
            cursor.getShort(offset + 11) != 0, // isTop
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // time
            cursor.getInt(offset + 13), // sortNum
            cursor.isNull(offset + 14) ? null : actionBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)) // actionBean
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindBean entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor form,
        // so the object already held by callers keeps its identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBindType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBindName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepeatNum(cursor.getInt(offset + 8));
        entity.setIsAs(cursor.getShort(offset + 9) != 0);
        entity.setIsEnable(cursor.getShort(offset + 10) != 0);
        entity.setIsTop(cursor.getShort(offset + 11) != 0);
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortNum(cursor.getInt(offset + 13));
        entity.setActionBean(cursor.isNull(offset + 14) ? null : actionBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BindBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id SQLite returns is the _id value, so after
        // this the entity carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BindBean entity) {
        // A null entity yields a null key rather than an exception, whereas hasKey below
        // dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindBean entity) {
        // A non-null id counts as having a key, which key-based update, delete and refresh rely
        // on.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations to rewrite existing rows of this table.
        return true;
    }
    
}
