/*
 * Reacts to a bind trigger. For B_SHAKE it reads every stored binding: exactly one binding runs
 * its action at once, several open a list dialog to pick from, and none does nothing. Other enum
 * values and any exception are ignored.
 */
package com.drarovia.slsmartshake.APPShake;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;

import java.util.List;

public class BindAcUtil {
    private static final String TAG = "BindAcUtil";

    /**
     * 判定是否需要处理
     */
    public static void resloveAction(AcData.BindEnum bindEnum) {
        try {
            switch (bindEnum) {
                case B_SHAKE:
                    List<BindBean> list = BindBeanSqlUtil.getInstance().searchAll();
                    if (list != null && list.size() > 0) {
                        // A lone binding skips the chooser; its action goes straight to
                        // AuUtils.doActionBean.
                        if (list.size() == 1) {
                            AuUtils.doActionBean(list.get(0).getActionBean());
                        } else {
                            LayoutDialogUtil.getInstance().showShakeList(MyApp.getContext());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
