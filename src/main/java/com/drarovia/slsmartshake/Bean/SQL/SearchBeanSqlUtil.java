package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "SearchBean-db" file. initDbHelp must
 * run first.
 */
public class SearchBeanSqlUtil {
    private static final SearchBeanSqlUtil ourInstance = new SearchBeanSqlUtil();

    public static SearchBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private DaoSession mDaoSession;
    private SearchBeanDao mSearchBeanDao;

    private SearchBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"SearchBean-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        mDaoSession = master.newSession();
        mSearchBeanDao=mDaoSession.getSearchBeanDao();
    }
}
