package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "GroupBean-db" file. initDbHelp must
 * run first.
 */
public class GroupBeanSqlUtil {
    private static final GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();

    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private GroupBeanDao mGroupBeanDao;

    private GroupBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"GroupBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mGroupBeanDao=mDaoSession.getGroupBeanDao();
    }

    /**
     * Clears the session cache first, so rows come fresh from disk. Never returns null.
     */
    public List<GroupBean> searchAll(){
        if(mDaoSession!=null){
            mDaoSession.clear();
        }
        List<GroupBean> result=mGroupBeanDao.queryBuilder().build().list();
        if(result==null){
            return new ArrayList<>();
        }else{
            return result;
        }
    }
}
