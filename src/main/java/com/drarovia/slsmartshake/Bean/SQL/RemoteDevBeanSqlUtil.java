package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "RemoteDevBean-db" file. initDbHelp must
 * run first.
 */
public class RemoteDevBeanSqlUtil {
    private static final RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();

    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private RemoteDevBeanDao mRemoteDevBeanDao;

    private RemoteDevBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"RemoteDevBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mRemoteDevBeanDao=mDaoSession.getRemoteDevBeanDao();
    }
}
