package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "NoticBean-db" file. The code only
 * opens (creates) it; no row of it is read or written.
 */
public class NoticBeanSqlUtil {
    private static final NoticBeanSqlUtil ourInstance = new NoticBeanSqlUtil();

    public static NoticBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoticBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        new DaoMaster.DevOpenHelper(context,"NoticBean-db",null).getWritableDatabase();
    }
}
