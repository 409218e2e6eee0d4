/*
 * Maps AutoBean objects to rows of the AUTO_BEAN table and back, supplying the hooks that
 * greenDAO's AbstractDao calls when it inserts, loads, refreshes or keys an entity. Each
 * property's ordinal ties three things together: its column, its 1-based statement parameter (the
 * ordinal plus one) and its cursor offset (offset plus the ordinal). On write, bindValues fills a
 * statement from the getters, leaving null references as SQL NULL and turning the action list into
 * JSON text. On read, readEntity reverses this. After an insert, the generated row ID is written
 * back into the entity, which from then on reports a key.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTO_BEAN".
 * AUTO_ID is UNIQUE, so insertOrReplace of an edited automation (id null, same autoID)
 * replaces its row instead of adding a second one.
*/
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * createTable and dropTable spell this name out again in their SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, so the key binds at parameter 1 and is read at cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        public final static Property AutoIcon = new Property(4, String.class, "autoIcon", false, "AUTO_ICON");
        public final static Property AutoRemark = new Property(5, String.class, "autoRemark", false, "AUTO_REMARK");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        /**
         * A primitive int maps to a NOT NULL column, which is why readEntity reads it without a
         * null check.
         */
        public final static Property RepeatNum = new Property(8, int.class, "repeatNum", false, "REPEAT_NUM");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property IsAs = new Property(9, boolean.class, "isAs", false, "IS_AS");
        public final static Property IsEnable = new Property(10, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property IsTop = new Property(11, boolean.class, "isTop", false, "IS_TOP");
        public final static Property Time = new Property(12, String.class, "time", false, "TIME");
        public final static Property UserID = new Property(13, String.class, "userID", false, "USER_ID");
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
        public final static Property SortNum = new Property(15, int.class, "sortNum", false, "SORT_NUM");
        public final static Property JsonDetail = new Property(16, String.class, "jsonDetail", false, "JSON_DETAIL");
        /**
         * Typed as String because the column holds the converter's JSON text, not a list. Ordinal
         * 17 means it binds at parameter 18 and is read at offset+17.
         */
        public final static Property ActionList = new Property(17, String.class, "actionList", false, "ACTION_LIST");
    }

    /**
     * One converter, and so one Gson, per DAO instance, shared by both bindValues overloads and
     * both readEntity methods.
     */
    private final ActionBeanList_Converter actionListConverter = new ActionBeanList_Converter();

    public AutoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses; it passes itself so that this DAO belongs to that session.
     */
    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "AUTO_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the ordinal order. The primitive fields get NOT NULL because bindValues
        // always binds them and readEntity reads them without a null check. AUTOINCREMENT stops
        // SQLite from reusing the ID of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"AUTO_ICON\" TEXT," + // 4: autoIcon
                "\"AUTO_REMARK\" TEXT," + // 5: autoRemark
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 8: repeatNum
                "\"IS_AS\" INTEGER NOT NULL ," + // 9: isAs
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 10: isEnable
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"TIME\" TEXT," + // 12: time
                "\"USER_ID\" TEXT," + // 13: userID
                "\"PASSWORD\" TEXT," + // 14: password
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 15: sortNum
                "\"JSON_DETAIL\" TEXT," + // 16: jsonDetail
                "\"ACTION_LIST\" TEXT);"); // 17: actionList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, the call
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // The statement is reused from one entity to the next. Clearing it first makes every
        // parameter that this call skips go in as NULL instead of carrying the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT ID; a set id
        // writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        // Because AUTO_ID is UNIQUE, a plain insert fails if the table already holds this autoID.
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
 
        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(5, autoIcon);
        }
 
        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        // Primitives are bound every time, which is what lets their columns be NOT NULL.
        stmt.bindLong(9, entity.getRepeatNum());
        // true binds as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());
 
        String jsonDetail = entity.getJsonDetail();
        if (jsonDetail != null) {
            stmt.bindString(17, jsonDetail);
        }
 
        List<ActionBean> actionList = entity.getActionList();
        // Only a non-null list reaches the converter. A null list stays SQL NULL, while an empty
        // list is written as [].
        if (actionList != null) {
            stmt.bindString(18, actionListConverter.convertToDatabaseValue(actionList));
        }
    }

    /**
     * Makes the same bindings as the overload above, but for a raw SQLiteStatement. The two must
     * change together, or rows written through one path would differ from rows written through the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
 
        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(5, autoIcon);
        }
 
        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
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
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());
 
        String jsonDetail = entity.getJsonDetail();
        if (jsonDetail != null) {
            stmt.bindString(17, jsonDetail);
        }
 
        List<ActionBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(18, actionListConverter.convertToDatabaseValue(actionList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so one cursor can carry
        // several entities side by side. _id is the primary key, so a stored row never yields null
        // here.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the AutoBean constructor's order. If that constructor were
        // reordered while the types still lined up, values would silently land in the wrong
        // fields.
        AutoBean entity = new AutoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getInt(offset + 8), // repeatNum
            cursor.getShort(offset + 9) != 0, // isAs
            cursor.getShort(offset + 10) != 0, // isEnable
            cursor.getShort(offset + 11) != 0, // isTop
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // password
            cursor.getInt(offset + 15), // sortNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // jsonDetail
            cursor.isNull(offset + 17) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 17)) // actionList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Overwrites every field of an object that is already held. Fields are set even when their
        // column is NULL, so no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepeatNum(cursor.getInt(offset + 8));
        entity.setIsAs(cursor.getShort(offset + 9) != 0);
        entity.setIsEnable(cursor.getShort(offset + 10) != 0);
        entity.setIsTop(cursor.getShort(offset + 11) != 0);
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPassword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortNum(cursor.getInt(offset + 15));
        entity.setJsonDetail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A NULL column gives a null list without calling the converter; a stored [] gives an
        // empty list.
        entity.setActionList(cursor.isNull(offset + 17) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the SQLite row ID is the _id value, so the entity now
        // carries its database key; the same value is returned to greenDAO as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AutoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoBean entity) {
        // Expects a non-null entity and throws NullPointerException otherwise. It returns true
        // once an ID is set, either by an insert or by reading a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because AutoBean has setters, which updateKeyAfterInsert and the in-place
        // readEntity both rely on.
        return true;
    }
    
}
