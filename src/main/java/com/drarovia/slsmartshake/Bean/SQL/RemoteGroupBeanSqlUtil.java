package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "RemoteGroupBean-db" file. The code only
 * opens (creates) it; no row of it is read or written.
 */
public class RemoteGroupBeanSqlUtil {
    private static final RemoteGroupBeanSqlUtil ourInstance = new RemoteGroupBeanSqlUtil();

    public static RemoteGroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemoteGroupBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        new DaoMaster.DevOpenHelper(context,"RemoteGroupBean-db",null).getWritableDatabase();
    }
}
