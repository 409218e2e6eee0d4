package com.drarovia.slsmartshake.Util;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 首次运行时把内置的自动化（res/raw/base_raw_auto.json）导入数据库
 */
public class BaseRawUtils {

    /**
     * 已存在同一 autoID 的自动化不再导入，所以中途失败后重跑也不会重复或覆盖
     */
    public static void getAllRawFile() {
        String json = readRaw(R.raw.base_raw_auto);
        if (json == null) {
            return;
        }
        List<AutoBean> list = new Gson().fromJson(json, new TypeToken<List<AutoBean>>() {
        }.getType());
        if (list == null) {
            return;
        }
        for (AutoBean autoBean : list) {
            if (AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID()) == null) {
                AutoBeanSqlUtil.getInstance().add(autoBean);
            }
        }
    }

    private static String readRaw(int rawID) {
        InputStream in = null;
        try {
            in = MyApp.getContext().getResources().openRawResource(rawID);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
