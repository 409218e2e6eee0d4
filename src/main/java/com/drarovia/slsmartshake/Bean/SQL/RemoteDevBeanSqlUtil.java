package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "RemoteDevBean-db" file. The code only
 * opens (creates) it; no row of it is read or written.
 */
public class RemoteDevBeanSqlUtil {
    private static final RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();

    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemoteDevBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        new DaoMaster.DevOpenHelper(context,"RemoteDevBean-db",null).getWritableDatabase();
    }
}
