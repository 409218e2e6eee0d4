package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "NoticBean-db" file. initDbHelp must
 * run first.
 */
public class NoticBeanSqlUtil {
    private static final NoticBeanSqlUtil ourInstance = new NoticBeanSqlUtil();

    public static NoticBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private NoticBeanDao mNoticBeanDao;

    private NoticBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"NoticBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mNoticBeanDao=mDaoSession.getNoticBeanDao();
    }
}
