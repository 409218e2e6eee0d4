/*
 * Builds the app's dialogs, mostly in code: a confirm box, icon and text menus, one- and two-field
 * input boxes and the shake action list, plus thin wrappers that show an inflated layout. Every
 * path goes through newDialog, which picks the window type, then builds views with the dialog's
 * themed context, then calls showIn, which sets the background, gravity and size and shows the
 * window. Buttons and menu rows dismiss the dialog before calling back. None of the methods keeps
 * state between calls; the singleton holds no fields.
 */
package com.drarovia.slsmartshake.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.Adapter.ShakeBindAdapter;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.R;

import java.util.List;

/**
 * 弹窗工具。每个弹窗都可以用 Activity 创建，也可以用应用的 Context 创建：
 * 后者（或要求系统弹窗时）使用悬浮窗类型的窗口，需要悬浮窗权限。
 * 创建弹窗的方法返回的弹窗已经显示。
 */
public class LayoutDialogUtil {

    /**
     * Colors are ARGB ints with full alpha; COLOR_LINE is shared by menu dividers, button rows and
     * the shake list header.
     */
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_GRAY = 0xFF999999;
    private static final int COLOR_LINE = 0xFFEEEEEE;
    private static final int COLOR_SURE = 0xFF1E88E5;

    private static LayoutDialogUtil sInstance;

    /**
     * Lazily creates the single instance, which only groups the menu, input and list dialogs since
     * none of them uses instance fields.
     */
    public static LayoutDialogUtil getInstance() {
        if (sInstance == null) {
            synchronized (LayoutDialogUtil.class) {
                if (sInstance == null) {
                    sInstance = new LayoutDialogUtil();
                }
            }
        }
        return sInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * 菜单项：图标（0 表示无图标）、文字；第三个参数调用方都传 null
     */
    public static class MenuBean {
        /**
         * A value of 0 means no icon; menuDialog then centers the row's text instead of starting
         * it at the left.
         */
        private int img;
        private String title;

        public MenuBean(int img, String title, Object tag) {
            this.img = img;
            this.title = title;
        }
    }

    /**
     * buttonRow passes true for the sure button and false for cancel, after the dialog is already
     * dismissed.
     */
    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    public interface OnMenuClickListener {
        void click(int pos);
    }

    /**
     * Receives the field's text at the moment of confirming, which is empty if the user cleared
     * it.
     */
    public interface EditMethod {
        void edit(String text);
    }

    public interface EditDelayMethod {
        void edit(int delay, boolean msUnit);
    }

    /**
     * Values arrive in field order: the first field's text, then the second's, whatever those
     * fields hold.
     */
    public interface EditUserNameMethod {
        void edit(String userName, String password);
    }

    public enum MyToastType {
        warn
    }

    //----------------------------------------静态弹窗----------------------------------------

    /**
     * 确认弹窗：确定回调 true，取消按钮回调 false；返回键或点外部关闭时不回调
     *
     * @param showTitle 是否显示标题
     * @param msgCenter 内容是否居中（多行步骤说明用左对齐）
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showTitle, boolean msgCenter,
                                      String cancelText, String sureText, OnResultClickListener listener) {
        // Even with false, a non-Activity context gets an overlay window here.
        final Dialog dialog = newDialog(context, false);
        // Views are built with the dialog's context so they pick up the dialog theme rather than
        // the caller's.
        Context c = dialog.getContext();
        LinearLayout root = vertical(c);
        root.setPadding(0, dp(c, 20), 0, 0);
        if (showTitle) {
            root.addView(titleView(c, title));
        }
        TextView msgView = text(c, msg, 15, COLOR_TEXT);
        msgView.setGravity(msgCenter ? Gravity.CENTER : Gravity.START);
        // Adds 4 dp between lines on top of the font's normal spacing, with the multiplier left at
        // 1.
        msgView.setLineSpacing(dp(c, 4), 1f);
        msgView.setPadding(dp(c, 20), 0, dp(c, 20), dp(c, 20));
        root.addView(msgView);
        root.addView(buttonRow(c, dialog, cancelText, sureText, listener));
        // With cancelable false both the back key and outside taps are blocked, so only the two
        // buttons close the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        showIn(dialog, root, Gravity.CENTER, centerWidth(c), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 开启“双击桌面”前的说明：去设置回调 true，取消回调 false
     */
    public static void shwoTip(Context context, OnResultClickListener listener) {
        // The dialog is not cancelable, always shows a title and left-aligns the message.
        showSureDialog(context, false, context.getString(R.string.util_tip_title), context.getString(R.string.util_wall_tip_msg),
                true, false, context.getString(R.string.util_cancel), context.getString(R.string.util_wall_tip_sure), listener);
    }

    /**
     * 屏幕顶部的提示，任何线程都可调用（Android 11 起文字 Toast 不再接受位置）
     */
    public static void topToast(MyToastType type, final String msg) {
        // A Toast must be created on a thread with a Looper, so posting to the main looper lets
        // worker threads call this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = MyApp.getContext();
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                // The offset places the toast 60 dp below the top edge on versions that still
                // honour gravity.
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp(context, 60));
                toast.show();
            }
        });
    }

    /**
     * 底部弹窗（宽度铺满）
     */
    public static Dialog createBottomDailog(Context context, int layoutRes) {
        // The inflated layout becomes the dialog content, so dialog.findViewById reaches its
        // views.
        Dialog dialog = newDialog(context, false);
        return showIn(dialog, inflate(dialog, layoutRes), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 铺满全屏的底部弹窗（唯一的调用方传 true）
     */
    public static Dialog createBottomDailogMatchParent(Context context, int layoutRes, boolean fullHeight) {
        Dialog dialog = newDialog(context, false);
        // Both dimensions fill the screen; showIn still rounds only the top corners unless the
        // layout brings its own background.
        return showIn(dialog, inflate(dialog, layoutRes), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 居中弹窗；非 Activity 的 Context 使用悬浮窗
     */
    public static Dialog createDailog(Context context, int layoutRes) {
        Dialog dialog = newDialog(context, false);
        // The width is 85% of the screen width, via centerWidth.
        return showIn(dialog, inflate(dialog, layoutRes), Gravity.CENTER, centerWidth(dialog.getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 居中的系统（悬浮窗）弹窗
     */
    public static Dialog createSysDailog(Context context, int layoutRes) {
        // true forces the overlay window type even for an Activity context, which needs the
        // overlay permission.
        Dialog dialog = newDialog(context, true);
        return showIn(dialog, inflate(dialog, layoutRes), Gravity.CENTER, centerWidth(dialog.getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    //----------------------------------------实例弹窗----------------------------------------

    /**
     * 底部图标菜单，按列表顺序回调序号（最后一个参数调用方都传 false）
     */
    public void buttomMenuDialog(Context context, List<MenuBean> list, OnMenuClickListener listener, boolean isSystem) {
        // With reportNone false, closing the menu without a choice sends no callback.
        menuDialog(context, list, listener, false);
    }

    /**
     * 底部文字菜单；未选择就关闭时回调 -1
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> list, OnMenuClickListener listener, boolean isSystem) {
        // E.g. with three items, tapping the second calls click(1); the cancel row, the back key
        // or an outside tap call click(-1).
        menuDialog(context, list, listener, true);
    }

    private void menuDialog(Context context, List<MenuBean> list, final OnMenuClickListener listener, final boolean reportNone) {
        final Dialog dialog = newDialog(context, false);
        Context c = dialog.getContext();
        // A one-element array lets the click listeners set a flag that the dismiss listener reads.
        // Each row sets it before dismissing, so a real choice is never also reported as -1.
        final boolean[] chosen = {false};
        LinearLayout root = vertical(c);
        for (int i = 0; i < list.size(); i++) {
            final int pos = i;
            MenuBean bean = list.get(i);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Rows with an icon start at the left; text-only rows are centered horizontally.
            row.setGravity(Gravity.CENTER_VERTICAL | (bean.img == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.START));
            row.setPadding(dp(c, 24), dp(c, 14), dp(c, 24), dp(c, 14));
            if (bean.img != 0) {
                ImageView icon = new ImageView(c);
                icon.setImageResource(bean.img);
                // The icon is a 24 dp square with a 16 dp gap before the text.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(c, 24), dp(c, 24));
                lp.rightMargin = dp(c, 16);
                row.addView(icon, lp);
            }
            row.addView(text(c, bean.title, 16, COLOR_TEXT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen[0] = true;
                    dialog.dismiss();
                    listener.click(pos);
                }
            });
            root.addView(row);
            // A 1 px divider follows every row, including the last one.
            root.addView(line(c, 1));
        }
        // A 6 dp band separates the items from the cancel row.
        root.addView(line(c, dp(c, 6)));
        TextView cancel = text(c, c.getString(R.string.util_cancel), 16, COLOR_GRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(c, 14), 0, dp(c, 14));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; when reportNone is set, the dismiss listener then reports -1.
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        if (reportNone) {
            // The listener is set only for text menus, and it also runs for back-key and
            // outside-tap dismissals.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (!chosen[0]) {
                        listener.click(-1);
                    }
                }
            });
        }
        showIn(dialog, root, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 单行输入框；确定时回调输入内容（可能为空）
     *
     * @param inputType Android 的 InputType 值
     */
    public void edit(Context context, int inputType, String title, String hint, String defaultText, final EditMethod method) {
        Dialog dialog = newDialog(context, false);
        final EditText editText = editText(dialog.getContext(), inputType, hint, defaultText);
        showEdit(context, dialog, title, new Runnable() {
            @Override
            public void run() {
                // The text is read when sure is pressed, so it reflects the user's edits rather
                // than defaultText.
                method.edit(editText.getText().toString());
            }
        }, editText);
    }

    /**
     * 两个输入框；确定时回调两项内容
     */
    public void editTwo(Context context, String title, String hint1, String hint2, String text1, String text2,
                        int inputType1, int inputType2, final EditUserNameMethod method) {
        Dialog dialog = newDialog(context, false);
        final EditText first = editText(dialog.getContext(), inputType1, hint1, text1);
        final EditText second = editText(dialog.getContext(), inputType2, hint2, text2);
        showEdit(context, dialog, title, new Runnable() {
            @Override
            public void run() {
                method.edit(first.getText().toString(), second.getText().toString());
            }
        }, first, second);
    }

    /**
     * 摇一摇动作列表：列出所有绑定，点播放按钮关闭列表并执行该动作
     */
    public void showShakeList(Context context) {
        final Dialog dialog = newDialog(context, false);
        Context c = dialog.getContext();
        LinearLayout root = vertical(c);

        LinearLayout top = new LinearLayout(c);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(dp(c, 20), dp(c, 14), dp(c, 20), dp(c, 14));
        TextView title = text(c, c.getString(R.string.util_shake_list_title), 17, COLOR_TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = text(c, c.getString(R.string.util_shake_list_close), 15, COLOR_GRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        top.addView(close);
        root.addView(top);
        root.addView(line(c, 1));

        List<BindBean> list = BindBeanSqlUtil.getInstance().searchAll();
        ListView listView = new ListView(c);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Beyond five bindings the list gets a fixed height of 3/5 of the screen and scrolls, e.g.
        // 2400 px tall gives 1440 px; otherwise it wraps its rows.
        if (list.size() > 5) {
            height = c.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView empty = text(c, c.getString(R.string.util_shake_list_empty), 15, COLOR_GRAY);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(dp(c, 20), dp(c, 40), dp(c, 20), dp(c, 40));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty view is a sibling inside root; ListView shows it and hides itself while the
        // adapter has no items, and hides it otherwise.
        listView.setEmptyView(empty);
        // 传入原始 Context：适配器从应用 Context 启动页面时需要据此加 NEW_TASK
        listView.setAdapter(new ShakeBindAdapter(context, dialog, true, list));

        // The dialog is cancelable by default, so the back key and outside taps also close the
        // list.
        showIn(dialog, root, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    //----------------------------------------窗口与控件----------------------------------------

    /**
     * Activity 以外的 Context（或 system 为 true）使用悬浮窗类型，窗口添加前必须设好
     */
    private static Dialog newDialog(Context context, boolean system) {
        // Uses the AppCompat light dialog theme, which the code-built views inherit through
        // dialog.getContext().
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
        // Must come before any setContentView, since window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (system || !(context instanceof Activity)) {
            // From Android 8.0 apps can no longer use TYPE_SYSTEM_ALERT for overlays, so
            // TYPE_APPLICATION_OVERLAY is chosen there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        return dialog;
    }

    private static View inflate(Dialog dialog, int layoutRes) {
        // With a null parent the layout's root size attributes are not applied; showIn sets the
        // window size instead.
        return LayoutInflater.from(dialog.getContext()).inflate(layoutRes, null);
    }

    private static Dialog showIn(Dialog dialog, View content, int gravity, int width, int height) {
        Context c = dialog.getContext();
        // Inflated layouts that have their own background keep it; other content gets a white
        // background with 12 dp corners.
        if (content.getBackground() == null) {
            int r = dp(c, 12);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            if (gravity == Gravity.BOTTOM) {
                // Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left,
                // so only the top corners round on panels that sit at the bottom edge.
                bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            } else {
                bg.setCornerRadius(r);
            }
            content.setBackground(bg);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // A transparent window background lets the content's rounded corners show instead of the
        // theme's dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // Width and height here are pixel sizes or MATCH_PARENT/WRAP_CONTENT; e.g. bottom panels
        // pass MATCH_PARENT to span the full width.
        window.setLayout(width, height);
        try {
            dialog.show();
        } catch (Exception e) {
            // 没有悬浮窗权限或 Activity 已关闭时窗口无法添加，弹窗仍返回给调用方
            e.printStackTrace();
            Toast.makeText(MyApp.getContext(), MyApp.getContext().getString(R.string.util_no_overlay), Toast.LENGTH_SHORT).show();
        }
        return dialog;
    }

    /**
     * 输入弹窗：标题、输入框、取消 / 确定（先收起键盘再关闭，确定时执行 onSure）
     */
    private static void showEdit(Context context, Dialog dialog, String title, final Runnable onSure, EditText... fields) {
        Context c = dialog.getContext();
        LinearLayout root = vertical(c);
        root.setPadding(0, dp(c, 20), 0, 0);
        root.addView(titleView(c, title));
        // Each field gets 20 dp side margins. At least one field is required, because the keyboard
        // is opened on fields[0] below.
        for (EditText field : fields) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(c, 20), dp(c, 4), dp(c, 20), dp(c, 12));
            root.addView(field, lp);
        }
        root.addView(buttonRow(c, dialog, c.getString(R.string.util_cancel), c.getString(R.string.util_sure), new OnResultClickListener() {
            @Override
            public void result(boolean isOk) {
                if (isOk) {
                    onSure.run();
                }
            }
        }, fields));
        // STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_RESIZE shrinks
        // the window so the buttons stay above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showIn(dialog, root, Gravity.CENTER, centerWidth(c), WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs after showIn so the focus request targets a field whose window already exists.
        KeyBordUtils.openKeybord(context, fields[0]);
    }

    private static LinearLayout vertical(Context c) {
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static TextView text(Context c, String str, int sp, int color) {
        TextView textView = new TextView(c);
        textView.setText(str);
        textView.setTextSize(sp);
        textView.setTextColor(color);
        return textView;
    }

    private static TextView titleView(Context c, String title) {
        TextView titleView = text(c, title, 18, COLOR_TEXT);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(c, 20), 0, dp(c, 20), dp(c, 12));
        return titleView;
    }

    private static EditText editText(Context c, int inputType, String hint, String text) {
        EditText editText = new EditText(c);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setTextSize(15);
        editText.setTextColor(COLOR_TEXT);
        if (text != null) {
            editText.setText(text);
            // Moves the cursor to the end of the prefilled text so that typing appends to it.
            editText.setSelection(editText.getText().length());
        }
        return editText;
    }

    /**
     * 取消 / 确定 两个按钮，点击后先关闭弹窗再回调
     */
    private static View buttonRow(Context c, final Dialog dialog, String cancelText, String sureText,
                                  final OnResultClickListener listener, final EditText... editTexts) {
        LinearLayout box = vertical(c);
        box.addView(line(c, 1));
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(c, cancelText, 16, COLOR_GRAY);
        TextView sure = text(c, sureText, 16, COLOR_SURE);
        TextView[] buttons = {cancel, sure};
        for (int i = 0; i < buttons.length; i++) {
            // Index 0 is cancel and reports false; index 1 is sure and reports true.
            final boolean isOk = i == 1;
            TextView button = buttons[i];
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(c, 14), 0, dp(c, 14));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first, while the fields still have their window
                    // token, then the dialog closes and the listener runs.
                    for (EditText editText : editTexts) {
                        KeyBordUtils.closeKeybord(editText);
                    }
                    dialog.dismiss();
                    listener.result(isOk);
                }
            });
            // Zero width with weight 1 splits the row into equal halves, with a 1 px divider added
            // after the cancel button.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i == 0) {
                View divider = new View(c);
                divider.setBackgroundColor(COLOR_LINE);
                row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        box.addView(row);
        return box;
    }

    private static View line(Context c, int height) {
        View line = new View(c);
        line.setBackgroundColor(COLOR_LINE);
        // The height is in pixels; callers pass 1 for hairlines or dp(c, 6) for a band.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return line;
    }

    private static int centerWidth(Context c) {
        // E.g. a 1080 px wide screen gives 918 px.
        return c.getResources().getDisplayMetrics().widthPixels * 85 / 100;
    }

    private static int dp(Context c, int dp) {
        return DpUtil.dip2px(c, dp);
    }
}
