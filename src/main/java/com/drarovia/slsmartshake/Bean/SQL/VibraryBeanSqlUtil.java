package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "VibraryBean-db" file. initDbHelp must
 * run first.
 */
public class VibraryBeanSqlUtil {
    private static final VibraryBeanSqlUtil ourInstance = new VibraryBeanSqlUtil();

    public static VibraryBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private VibraryBeanDao mVibraryBeanDao;

    private VibraryBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"VibraryBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mVibraryBeanDao=mDaoSession.getVibraryBeanDao();
    }
}
