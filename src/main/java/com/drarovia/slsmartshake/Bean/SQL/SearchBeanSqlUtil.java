package com.drarovia.slsmartshake.Bean.SQL;

import android.content.Context;

/**
 * Same singleton pattern as AutoBeanSqlUtil, backed by its own "SearchBean-db" file. The code only
 * opens (creates) it; no row of it is read or written.
 */
public class SearchBeanSqlUtil {
    private static final SearchBeanSqlUtil ourInstance = new SearchBeanSqlUtil();

    public static SearchBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SearchBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        new DaoMaster.DevOpenHelper(context,"SearchBean-db",null).getWritableDatabase();
    }
}
