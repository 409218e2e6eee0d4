/*
 * Static helpers for stored actions and automations. They turn an ActionBean's JSON detail into a
 * readable remark, sort and locate actions, decide edit and upload rights, show a QR dialog that
 * shares an automation, and dispatch an action for execution. The edit, upload and self-made
 * checks each compare a stored user or device field with PhoneUtil.getIMEI for the app context.
 * Execution goes through EventBus: doActionBean posts either a DoAutoBean start event or a
 * DoActionBean, and the actual work is left to whatever subscribes to those events.
 */
package com.drarovia.slsmartshake.APPShake;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Activity.AddAcitonActivity;
import com.drarovia.slsmartshake.Bean.DoActionBean;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.XyProBean.Upload.FileBean;
import com.drarovia.slsmartshake.Bean.ZxingBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ClickUtils;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuUtils {
    /**
     * 获取备注
     */
    public static String getRemark(ActionBean actionBean) {
        // Any failure inside is caught below and yields an empty string, for example a type with
        // no matching ActionEnum constant, or a detail that parses to null and then fails on its
        // first getter.
        try {
            // The type is resolved before the custom remark is checked, so an unrecognised type
            // returns an empty string even when a remark is stored.
            AcData.ActionEnum actionEnum = AcData.ActionEnum.valueOf(actionBean.getActionType());
            DetailBean mDetailBean = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
            /** 自定义的备注*/
            String remark = actionBean.getActionRemark();
            // A user-written remark always wins over generated text, whatever the action type.
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
            // Types without detail get the tap-to-add-a-remark placeholder, which is the same text
            // returned after the switch for detailed types it does not list.
            if (!actionEnum.isHasDetail()) {
                return "点击此处可备注";
            }
            switch (actionEnum) {
                case ACTION_CLICK_NORMAL:
                    // Example: x0=100, y0=200, repeat=3, duration=50 gives the position 100,200
                    // followed by 3 times and 50ms.
                    return "位置" + mDetailBean.getPointX0() + "," + mDetailBean.getPointY0()
                            + "," + mDetailBean.getRepeat() + "次," + mDetailBean.getDruation() + "ms";
                case ACTION_SWIPE:
                    return "从(" + mDetailBean.getPointX0() + "," + mDetailBean.getPointY0() + ")滑动到("
                            + mDetailBean.getPointX1() + "," + mDetailBean.getPointY1() + ")," +
                            mDetailBean.getDruation() + "ms," + mDetailBean.getRepeat() + "次";
                case ACTION_SWIPE_BIG:
                case ACTION_SWIPE_SMALL:
                    // getRectString returns a null marker instead of throwing when no rect was
                    // stored.
                    return "区域" + getRectString(mDetailBean.getRect());
                case APP_OPEN:
                    return "打开应用【" + mDetailBean.getAppName() + "】";
                case APP_OPEN_NEW:
                    return "重启应用【" + mDetailBean.getAppName() + "】";
                case APP_MANAGER:
                    return "打开应用【" + mDetailBean.getAppName() + "】管理界面";

                case TEXT_CLICK:
                    return "点击文字：" + mDetailBean.getText();
                case TEXT_INPUT:
                    // The ternary covers only the suffix, so the input-box index from getValue is
                    // shown only when cover is false.
                    return "输入文字：" + mDetailBean.getText()
                            + (mDetailBean.isCover() ? "(覆盖)" : "(不覆盖),第" + mDetailBean.getValue() + "个输入框");
                case LOGIC_DELAY:
                    return "随机延时:" + mDetailBean.getMinNum() + "～" + mDetailBean.getMaxNum() + "ms";

                case TOOL_QQ:
                    return "QQ号码：" + mDetailBean.getText();
                case TOOL_CALL:
                    return "电话号码：" + mDetailBean.getText();
                case TOOL_URL_SCHEME:
                    return "URL Scheme：" + mDetailBean.getText();
                case TOOL_SYS_INTENT:
                    return "系统intent：" + mDetailBean.getText();
                case TOOL_WEB:
                    return "打开网页：" + mDetailBean.getText();

                case SYSTEM_LIGHT:
                    return mDetailBean.isOpen() ? "打开手电筒" : "关闭手电筒";
                case SYSTEM_NOTC:
                    return mDetailBean.isOpen() ? "下拉通知栏" : "收取通知栏";
                case SYSTEM_VOLUME_NUM:
                    return "音量大小：" + mDetailBean.getProgress();
                case SYSTEM_SCREEN_NUM:
                    return "屏幕亮度：" + mDetailBean.getProgress();
                default:
                    break;
            }
            return "点击此处可备注";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats the rect as (left,top,right,bottom).
     */
    private static String getRectString(Rect rect) {
        if (rect != null) {
            return "(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")";
        } else {
            return "为null";
        }
    }

    /**
     * Opens AddAcitonActivity with the automation and group IDs as extras.
     */
    public static void gotAddActionActivity(Context context, String autoID, String groupID) {
        Intent mIntent = new Intent(context, AddAcitonActivity.class);
        mIntent.putExtra("autoID", autoID);
        mIntent.putExtra("groupID", groupID);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and here it is added only when the context is the MyApp
        // instance.
        if (context instanceof MyApp) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }

    /**
     * 用sort排序
     */
    public static void sortList(List<ActionBean> list) {
        // Sorts in place by ascending sortNum, so 3, 1, 2 become 1, 2, 3. Collections.sort is
        // stable, so equal sortNums keep their existing order.
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean o1, ActionBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                }
                if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * 判定actionbean是否在当前自动化
     */
    public static boolean isInsignAction(ActionBean ac) {
        // When no automation is currently set, every action is treated as belonging to it.
        if (TextUtils.isEmpty(SDK.nowAutoID)) {
            return true;
        }
        // Finds the automation the action points to; an action whose automation is gone is never
        // in scope.
        AutoBean ab = AutoBeanSqlUtil.getInstance().searchByID(ac.getAutoID());
        if (ab == null) {
            return false;
        }
        if (ab.getAutoID().equals(SDK.nowAutoID)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the position of the action in its automation's action list, matched by actionID.
     */
    public static int getActionNum(ActionBean ac) {
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(ac.getAutoID());
        List<ActionBean> list = autoBean.getActionList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ActionBean mActionBean = list.get(i);
                if (mActionBean.getActionID().equals(ac.getActionID())) {
                    return i;
                }
            }
        }
        // An action that is not found also gets 0, the same value as the first position.
        return 0;
    }

    /**
     * 是否可以编辑
     */
    public static boolean canEdit(AutoBean autoBean) {
        // The creator may always edit. Anyone else may edit only when the password is empty or
        // null.
        String password = autoBean.getPassword();
        if (autoBean.getUserID().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
            return true;//自己制作的自动化，直接可以编辑
        }
        if (TextUtils.isEmpty(password)) {
            return true;//无密码，可以编辑
        }
        return false;
    }

    /**
     * 是否可以上传
     */
    public static boolean canUpLoad(AutoBean autoBean) {
        // Uses exactly the same rule as canEdit: creator, or no password.
        String password = autoBean.getPassword();
        if (autoBean.getUserID().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
            return true;//自己制作的自动化，直接可以上传
        }
        if (TextUtils.isEmpty(password)) {
            return true;//无密码，可以上传
        }
        return false;
    }

    /**
     * 是否是自己制作的自动化
     */
    public static boolean isSelfData(FileBean fileBean) {
        // Any exception, such as a null dev_id, falls through to false.
        try {
            boolean isSelf = fileBean.getDev_id().equals(PhoneUtil.getIMEI(MyApp.getContext()));
            if (isSelf) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fills a dialog with a QR code for one automation. Its confirm button shares an image of the
     * code layout, and its cancel button only closes the dialog.
     */
    public static void showAutoZxing(final Context context, String title, String AutoName, String downType, String downID) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_tool_auto);
        ImageView image = dialog.findViewById(R.id.id_img);
        final LinearLayout codeLayout = dialog.findViewById(R.id.id_code_layout);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        tv_title.setText(title);
        tv_detail.setText("动作名称：" + AutoName + "\n\n使用方式：请使用《摇一摇精灵》APP扫描下载即可");
        // The QR payload is this bean serialised to JSON: a fixed type tag, the download type and
        // ID, and this device's brand, model and ID.
        ZxingBean mZxingBean = new ZxingBean();
        mZxingBean.setType("ZXING_TYPE_AUTO");
        mZxingBean.setDownType(downType);
        mZxingBean.setFileName(downID);
        mZxingBean.setUserBrand(PhoneUtil.getBrand());
        mZxingBean.setUserModel(PhoneUtil.getModel());
        mZxingBean.setUserID(PhoneUtil.getIMEI(MyApp.getContext()));

        // The code is generated at size 500 with the app icon from resources passed in for
        // embedding.
        Bitmap bitmap = ZxingSdk.createQRCode(new Gson().toJson(mZxingBean), 500,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        // If generation fails, the image view is left unchanged rather than cleared.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri imageUri = null;
                Uri forFileUri = null;
                // Renders the whole code layout, not just the QR bitmap, into a PNG named from the
                // device ID plus a fixed suffix. An empty path means saving failed.
                String bitmpToAPPFilePng = ImgUtil.saveBitmpToAPPFilePng(ImgUtil.viewToBitmap(codeLayout), PhoneUtil.getIMEI(context) + "ZxingCodeAuto");
                if (TextUtils.isEmpty(bitmpToAPPFilePng)) {
                    ToastUtil.err("分享失败！");
                } else {
                    imageUri = Uri.fromFile(new File(bitmpToAPPFilePng));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        forFileUri = FileProvider.getUriForFile(context,
                                context.getPackageName() + ".fileprovider",
                                new File(bitmpToAPPFilePng));
                    } else {
                        forFileUri = imageUri;
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, forFileUri);
                    shareIntent.setType("image/*"); //设置分享内容的类型
                    if (context instanceof MyApp) {
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The chooser intent is the one actually started, so it needs the NEW_TASK
                    // flag as well as the inner share intent.
                    Intent mintent = Intent.createChooser(shareIntent, "分享自动化");
                    if (context instanceof MyApp) {
                        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(mintent);
                }
                // The dialog closes whether the share started or the toast reported failure.
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins automation names with commas and no trailing separator, so A, B, C give "A,B,C" and an
     * empty list gives "".
     */
    public static String findName(List<AutoBean> list) {
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            AutoBean autoBean = list.get(i);
            name.append(autoBean.getAutoName());
            if (i != list.size() - 1) {
                name.append(",");
            }
        }
        return name.toString();
    }

    /**
     * 投递消息，开始执行action
     */
    public static void doActionBean(ActionBean mActionBean) {
        // The running flag is set and the SDK is initialised before dispatch, even when no event
        // ends up being posted.
        SDK.isRunning = true;
        ActionAsSDK.getInstance().init(MyApp.getContext());

        ClickUtils.onlyVibrate(MyApp.getContext());
        // valueOf is not caught here, so an unknown type throws an exception up to the caller.
        AcData.ActionEnum mActionEnum = AcData.ActionEnum.valueOf(mActionBean.getActionType());
        switch (mActionEnum) {
            case AUTO_NAME:
                String jsonDetail = mActionBean.getJsonDetail();
                ArrayGson mArrayGson = new ArrayGson();
                // The detail of an AUTO_NAME action holds the ID of another automation, which is
                // started as a whole instead of this action running.
                DetailBean detailBean = mArrayGson.fromJson(jsonDetail, DetailBean.class);
                String autoID = detailBean.getAutoID();
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                // A missing target automation posts nothing.
                if (autoBean != null) {
                    EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_START, autoBean));
                }
                break;
            default:
                EventBus.getDefault().post(new DoActionBean(mActionBean));
                break;
        }
    }
}
