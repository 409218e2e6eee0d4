// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.FloatView.NoteInfoViewSDK, lists the views of the foreground window (through the accessibility
// service) in an overlay dialog and reports the one the user picks.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;

import java.util.ArrayList;
import java.util.List;

public class NoteInfoViewSDK {
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    private NoteInfoViewSDK() {
    }

    /**
     * Shows the views of the active window in a list over the screen; the picked one is reported
     * with msg "ok", a cancel or a failure with a null ViewBean and the reason.
     */
    public void chose(Context context, FindViewType findViewType, final OnChoseViewListener listener) {
        ActionAsService service = ActionAsService.getInstance();
        if (service == null) {
            listener.result(null, "无障碍服务未连接");
            return;
        }
        if (!CheckUtil.checkOp(context)) {
            listener.result(null, "没有悬浮窗权限");
            return;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null) {
            listener.result(null, "无法读取当前界面");
            return;
        }
        final List<ViewBean> viewBeans = new ArrayList<>();
        addNodes(root, viewBeans);
        String[] items = new String[viewBeans.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = label(viewBeans.get(i));
        }

        AlertDialog dialog = new AlertDialog.Builder(context.getApplicationContext(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("当前界面的控件（" + items.length + "）")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(viewBeans.get(which), "ok");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(null, "取消");
                    }
                })
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    /** Depth-first, in screen order: every node of the window (FindViewType.ALL). */
    private void addNodes(AccessibilityNodeInfo node, List<ViewBean> out) {
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        out.add(new ViewBean(toString(node.getClassName()), node.getViewIdResourceName(),
                toString(node.getText()), toString(node.getContentDescription()), rect));
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                addNodes(child, out);
            }
        }
    }

    private static String label(ViewBean bean) {
        StringBuilder sb = new StringBuilder();
        String cls = bean.getClassName();
        sb.append(cls == null ? "View" : cls.substring(cls.lastIndexOf('.') + 1));
        if (!TextUtils.isEmpty(bean.getText())) {
            sb.append(" \"").append(bean.getText()).append('"');
        } else if (!TextUtils.isEmpty(bean.getDescription())) {
            sb.append(" [").append(bean.getDescription()).append(']');
        }
        if (!TextUtils.isEmpty(bean.getViewId())) {
            sb.append(" #").append(bean.getViewId().substring(bean.getViewId().indexOf('/') + 1));
        }
        sb.append(' ').append(bean.getRect().toShortString());
        return sb.toString();
    }

    private static String toString(CharSequence cs) {
        return cs == null ? null : cs.toString();
    }

    public enum FindViewType {
        ALL
    }

    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String msg);
    }
}
