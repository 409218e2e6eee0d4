/*
 * Seeds the automation database from a JSON list bundled in the app's raw resources and adds each
 * entry whose autoID is not yet stored.
 */
package com.drarovia.slsmartshake.Util;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 首次运行时把内置的自动化（res/raw/base_raw_auto.json）导入数据库
 */
public class BaseRawUtils {

    /**
     * 已存在同一 autoID 的自动化不再导入，所以中途失败后重跑也不会重复或覆盖
     */
    public static void getAllRawFile() {
        String json = FileUtils.readStream(MyApp.getContext().getResources().openRawResource(R.raw.base_raw_auto));
        if (json == null) {
            return;
        }
        // The anonymous TypeToken keeps the List<AutoBean> element type, which erasure would
        // otherwise lose.
        List<AutoBean> list = new Gson().fromJson(json, new TypeToken<List<AutoBean>>() {
        }.getType());
        if (list == null) {
            return;
        }
        for (AutoBean autoBean : list) {
            // For example, if the bundled autoIDs are a, b and c and b is already stored, only a
            // and c are added.
            if (AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID()) == null) {
                AutoBeanSqlUtil.getInstance().add(autoBean);
            }
        }
    }
}
