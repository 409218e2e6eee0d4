package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "VibraryBean-db" file. The code only
 * opens (creates) it; no row of it is read or written.
 */
public class VibraryBeanSqlUtil {
    private static final VibraryBeanSqlUtil ourInstance = new VibraryBeanSqlUtil();

    public static VibraryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private VibraryBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        new DaoMaster.DevOpenHelper(context,"VibraryBean-db",null).getWritableDatabase();
    }
}
