package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "RemoteGroupBean-db" file. initDbHelp must
 * run first.
 */
public class RemoteGroupBeanSqlUtil {
    private static final RemoteGroupBeanSqlUtil ourInstance = new RemoteGroupBeanSqlUtil();

    public static RemoteGroupBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private RemoteGroupBeanDao mRemoteGroupBeanDao;

    private RemoteGroupBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"RemoteGroupBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mRemoteGroupBeanDao=mDaoSession.getRemoteGroupBeanDao();
    }
}
