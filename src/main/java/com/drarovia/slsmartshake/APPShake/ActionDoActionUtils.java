/*
 * Turns a stored ActionBean into one device effect on the run thread. The public doAction starts a
 * chain of automation IDs. The private doAction waits out a pause, parses the type into
 * AcData.ActionEnum and the JSON into DetailBean, and posts a top tip over EventBus. It then calls
 * run, and afterwards sleeps the action's own delay. run dispatches to the accessibility SDK for
 * gestures, text and global actions, to the normal SDK for intents, and to platform services for
 * torch, volume, brightness and ringer. AUTO_NAME recurses through runAuto back into doAction with
 * the same chain. Every wait goes through sleep and waitPause, which poll thread.exit,
 * thread.pause and SDK.isRunning, so a stop or pause takes hold within about 100 ms.
 */
package com.drarovia.slsmartshake.APPShake;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Base.AuThread;
import com.drarovia.slsmartshake.Bean.MediaTypeBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.TopTipBean;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one action on the AuThread: its effect, then its delay. Returns when both are over, when
 * the run is stopped, or when the action failed (failures are caught here).
 */
public class ActionDoActionUtils {
    private static final String TAG = "ActionDoActionUtils";
    private static final long STEP_MS = 100;//等待时检测暂停/停止的间隔
    private static final long REPEAT_GAP_MS = 100;//重复点击/滑动的间隔
    /**
     * Shared by offset and LOGIC_DELAY; java.util.Random is thread-safe, so separate run threads
     * may use it at once.
     */
    private static final Random RANDOM = new Random();

    public static void doAction(AuThread thread, ActionBean action) {
        // A new list per top-level call, so two runs never share nesting state.
        List<String> autoChain = new ArrayList<>();
        if (action != null && !TextUtils.isEmpty(action.getAutoID())) {
            //所属自动化，防止嵌套自身
            autoChain.add(action.getAutoID());
        }
        doAction(thread, action, autoChain);
    }

    /**
     * autoChain holds the automations being run around this action, so one cannot nest itself.
     */
    private static void doAction(AuThread thread, ActionBean action, List<String> autoChain) {
        // A null action also skips the delay, since the delay is read from the action itself.
        if (action == null || !action.isEnable()) {
            return;//禁用的动作跳过
        }
        // Waiting before the stop check means a stop issued during a pause ends here without
        // running the action.
        waitPause(thread);
        if (isStopped(thread)) {
            return;
        }
        // Any failure is printed and swallowed, and the delay below still runs; examples are an
        // unknown actionType making valueOf throw IllegalArgumentException, malformed JSON, or an
        // exception inside run.
        try {
            AcData.ActionEnum actionEnum = AcData.ActionEnum.valueOf(action.getActionType());
            DetailBean detail = null;
            // Gson can also return null, for example for the JSON literal null, which the next
            // check replaces with a default DetailBean.
            if (!TextUtils.isEmpty(action.getJsonDetail())) {
                detail = new Gson().fromJson(action.getJsonDetail(), DetailBean.class);
            }
            if (detail == null) {
                detail = new DetailBean();
            }
            LogUtil.d(TAG, "执行：" + action.getActionType());
            EventBus.getDefault().post(new TopTipBean("正在执行：" + action.getActionName()));
            run(thread, actionEnum, detail, autoChain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //动作之后的延时
        long delay = action.isMsUnit() ? action.getDelayTime() : action.getDelayTime() * 1000L;
        // The result is ignored: a stop during the delay just cuts it short.
        sleep(thread, delay);
    }

    /**
     * Cases needing accessibility call checkAsConnected or global first. Most SDK failures end in
     * a toast, not an exception, so the caller still applies its delay.
     */
    private static void run(AuThread thread, AcData.ActionEnum actionEnum, DetailBean detail, List<String> autoChain) {
        Context context = MyApp.getContext();
        ActionAsSDK as = ActionAsSDK.getInstance();
        ActionNormalSDK normal = ActionNormalSDK.getInstance();
        switch (actionEnum) {
            case AUTO_NAME:
                // Runs synchronously on this thread, so the outer action's delay starts only after
                // every nested action and its delay is done.
                runAuto(thread, detail.getAutoID(), autoChain);
                break;
            case ACTION_CLICK_NORMAL: {
                if (!checkAsConnected()) {
                    return;
                }
                // Press length in ms, 50 when druation is zero or negative.
                long press = detail.getDruation() > 0 ? detail.getDruation() : 50;
                // Repeat 0 or less clicks nothing. Example: repeat 3 clicks at i = 0, 1 and 2,
                // with a 100 ms gap before the second and the third.
                for (int i = 0; i < detail.getRepeat() && !isStopped(thread); i++) {
                    // A stop during a gap ends the case and skips the remaining clicks.
                    if (i > 0 && !sleep(thread, REPEAT_GAP_MS)) {
                        return;
                    }
                    // Each click draws fresh jitter on both axes; with offsetX 5, x lands anywhere
                    // from pointX0 - 5 to pointX0 + 5.
                    as.click(detail.getPointX0() + offset(detail.getOffsetX()), detail.getPointY0() + offset(detail.getOffsetY()), press);
                }
                break;
            }
            case ACTION_SWIPE: {
                if (!checkAsConnected()) {
                    return;
                }
                // Swipe length in ms, 300 when druation is zero or negative.
                long time = detail.getDruation() > 0 ? detail.getDruation() : 300;
                for (int i = 0; i < detail.getRepeat() && !isStopped(thread); i++) {
                    if (i > 0 && !sleep(thread, REPEAT_GAP_MS)) {
                        return;
                    }
                    // One dx/dy pair shifts both ends, so the swipe keeps its direction and length
                    // and only moves.
                    int dx = offset(detail.getOffsetX());
                    int dy = offset(detail.getOffsetY());
                    as.swipe(detail.getPointX0() + dx, detail.getPointY0() + dy, detail.getPointX1() + dx, detail.getPointY1() + dy, time);
                }
                break;
            }
            case TEXT_CLICK:
                // The && short-circuits, so the not-found toast appears only when the service is
                // connected and the text lookup failed.
                if (checkAsConnected() && !as.clickText(detail.getText())) {
                    ToastUtil.warning("未找到文字：" + detail.getText());
                }
                break;
            case TEXT_INPUT:
                // As with TEXT_CLICK, the toast follows only a failed attempt by a connected
                // service.
                if (checkAsConnected() && !as.inputText(detail.getText(), detail.isCover())) {
                    ToastUtil.warning("未找到输入框");
                }
                break;
            case LOGIC_DELAY: {
                //单位毫秒（与AuUtils.getRemark的备注、编辑框一致），最小值与最大值可能颠倒
                int min = Math.max(0, Math.min(detail.getMinNum(), detail.getMaxNum()));
                int max = Math.max(0, Math.max(detail.getMinNum(), detail.getMaxNum()));
                // Example: min 500 and max 200 become 200 and 500, and nextInt(301) gives 200..500
                // ms inclusive. If both are negative they clamp to 0, and sleep(0) returns at
                // once.
                sleep(thread, min + RANDOM.nextInt(max - min + 1));
                break;
            }
            case ACTION_BACK:
                global(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case ACTION_HOME:
                global(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case ACTION_RECENT:
                global(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case TOOL_SHORTCUT_SYSTEM:
            case TOOL_SHORTCUT_APP:
                // Both screenshot kinds run the same accessibility screenshot action.
                screenshot();
                break;
            case TOOL_SHORTCUT_APP_SHARE:
                // Taken in seconds before the shot, because MediaStore DATE_ADDED is in seconds;
                // shareScreenshot looks for images added from this second on.
                long start = System.currentTimeMillis() / 1000;
                if (screenshot()) {
                    // Blocks the run thread for up to about 5 s while it polls for the saved
                    // image.
                    shareScreenshot(thread, context, start);
                }
                break;
            case ACTION_VOLUME_ADD:
                // Volume steps are only posted to an EventBus subscriber; AudioManager is not
                // touched here.
                EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.volume_up));
                break;
            case ACTION_VOLUME_DES:
                EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.volume_down));
                break;
            case ACTION_POWER:
                global(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;
            case ACTION_NOTIC_DOWN:
                global(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case ACTION_NOTIC_UP:
                // The dismiss-shade global action exists from API 31 (VERSION_CODES.S); older
                // systems send Back instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    global(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
                } else {
                    global(AccessibilityService.GLOBAL_ACTION_BACK);
                }
                break;
            case ACTION_CLEAR:
                //打开最近任务，然后点击清除
                if (global(AccessibilityService.GLOBAL_ACTION_RECENTS) && sleep(thread, 1000)) {
                    // Labels are tried in order and the first one clicked wins, so the longer
                    // phrases are tried before the bare one.
                    String[] names = {"全部清除", "清除全部", "一键清理", "清除", "Clear all"};
                    for (String name : names) {
                        if (as.clickText(name)) {
                            break;
                        }
                    }
                }
                break;
            case ACTION_SCREEN_ON:
                normal.wakeUp(context);
                break;
            case ACTION_SCREEN_LOCK:
                // The lock-screen global action exists from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    global(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                } else {
                    ToastUtil.warning("当前系统不支持模拟锁屏");
                }
                break;
            case ACTION_SWIPE_BIG:
            case ACTION_SWIPE_SMALL:
                Rect rect = detail.getRect();
                // The boolean passed to pinch is true only for ACTION_SWIPE_BIG. A false result is
                // reported as an invalid gesture area.
                if (checkAsConnected() && !as.pinch(rect, actionEnum == AcData.ActionEnum.ACTION_SWIPE_BIG, 500)) {
                    ToastUtil.warning("手势区域无效");
                }
                break;
            case APP_OPEN:
                if (!normal.openApp(context, detail.getPackName())) {
                    ToastUtil.err("无法打开应用：" + detail.getAppName());
                }
                break;
            case APP_OPEN_NEW:
                if (!normal.restartApp(context, detail.getPackName())) {
                    ToastUtil.err("无法打开应用：" + detail.getAppName());
                }
                break;
            case APP_MANAGER:
                normal.gotoAppDetail(context, detail.getPackName());
                break;
            case TOOL_QQ:
                // trim turns a null number into an empty one, so the URI still builds. Any start
                // failure is reported as the app not being installed.
                view(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + trim(detail.getText()) + "&version=1", "请先安装QQ");
                break;
            case TOOL_CALL:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                view(context, Intent.ACTION_DIAL, "tel:" + trim(detail.getText()), "无法拨号：" + detail.getText());
                break;
            case TOOL_SYS_INTENT:
                // The text is used as the intent's action string, with no data URI.
                if (!normal.startIntent(context, new Intent(trim(detail.getText())))) {
                    ToastUtil.err("无法打开：" + detail.getText());
                }
                break;
            case TOOL_URL_SCHEME:
                view(context, trim(detail.getText()), "无法打开：" + detail.getText());
                break;
            case TOOL_WEB: {
                String url = trim(detail.getText());
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                view(context, url, "无法打开网页：" + url);
                break;
            }
            case TOOL_ZXING_RESLOVE:
                // QR resolving is handed to a UI-side subscriber through UiMainActionBean,
                // carrying the enum and the detail.
                EventBus.getDefault().post(new UiMainActionBean(actionEnum, detail));
                break;
            case TOOL_WX_SAO: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Starts one launcher activity by explicit component with an extra; if the start
                // fails, the toast asks the user to install the app.
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!normal.startIntent(context, intent)) {
                    ToastUtil.err("请先安装微信");
                }
                break;
            }
            case TOOL_ZFB_SAO:
                view(context, "alipayqr://platformapi/startapp?saId=10000007", "请先安装支付宝");
                break;
            case TOOL_ZFB_SHOU:
                view(context, "alipays://platformapi/startapp?appId=20000123", "请先安装支付宝");
                break;
            case TOOL_ZFB_FU:
                view(context, "alipays://platformapi/startapp?appId=20000056", "请先安装支付宝");
                break;
            case SYSTEM_LIGHT:
                setTorch(context, detail.isOpen());
                break;
            case SYSTEM_NOTC:
                if (!normal.setNotificationBar(context, detail.isOpen())) {
                    ToastUtil.err("无法操作通知栏");
                }
                break;
            case SYSTEM_VOLUME_NUM: {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // progress is clamped to 0..100 and scaled to the stream maximum: max 15 and
                // progress 50 give round(7.5) = 8. FLAG_SHOW_UI shows the system volume panel.
                int volume = Math.round(maxVolume * clamp(detail.getProgress(), 0, 100) / 100f);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
                break;
            }
            case SYSTEM_SCREEN_NUM:
                setBrightness(context, detail.getProgress());
                break;
            case SYSTEM_MODEL_QUEIT:
                setRinger(context, AudioManager.RINGER_MODE_SILENT);
                break;
            case SYSTEM_MODEL_VIBRARY:
                setRinger(context, AudioManager.RINGER_MODE_VIBRATE);
                break;
            case SYSTEM_MODEL_STANDER:
                setRinger(context, AudioManager.RINGER_MODE_NORMAL);
                break;
            case SYSTEM_GOTO_SETTING:
                normal.gotoSystemSetting(context, Settings.ACTION_SETTINGS);
                break;
            case SYSTEM_GOTO_WIFI:
                normal.gotoSystemSetting(context, Settings.ACTION_WIFI_SETTINGS);
                break;
            case SYSTEM_GOTO_FLY:
                normal.gotoSystemSetting(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                break;
            case SYSTEM_GOTO_DEV:
                normal.gotoSystemSetting(context, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            case SYSTEM_GOTO_TF:
                normal.gotoSystemSetting(context, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                break;
            case SYSTEM_GOTO_APP:
                normal.gotoSystemSetting(context, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                break;
            case SYSTEM_GOTO_AS:
                normal.gotoAsSetting(context);
                break;
            default:
                break;
        }
    }

    /**
     * 嵌套动作：在当前线程按顺序执行另一个自动化的动作，不改动SDK.nowActionNum
     */
    private static void runAuto(AuThread thread, String autoID, List<String> autoChain) {
        // An empty ID, or one already on the chain, returns at once. This breaks both self-nesting
        // and loops: if A runs B and B tries A, A is found on the chain.
        if (TextUtils.isEmpty(autoID) || autoChain.contains(autoID)) {
            return;
        }
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        if (autoBean == null || autoBean.getActionList() == null) {
            return;
        }
        // Sorting through AuUtils.sortList works on this copy, so the stored bean's list keeps its
        // order.
        List<ActionBean> list = new ArrayList<>(autoBean.getActionList());
        AuUtils.sortList(list);
        // Pushed only after both lookups pass. The finally pops it even if a nested call throws,
        // so the chain stays a stack.
        autoChain.add(autoID);
        try {
            for (ActionBean actionBean : list) {
                if (isStopped(thread)) {
                    break;
                }
                doAction(thread, actionBean, autoChain);
            }
        } finally {
            // Removes by index the last element, which is this autoID, because nested calls push
            // and pop in matched pairs.
            autoChain.remove(autoChain.size() - 1);
        }
    }

    /**
     * True when this thread was told to exit or the app-wide running flag was cleared.
     */
    private static boolean isStopped(AuThread thread) {
        return thread.exit || !SDK.isRunning;
    }

    /**
     * Blocks while the run is paused; a stop ends the wait.
     */
    private static void waitPause(AuThread thread) {
        // An interrupt also ends the wait early; the caller then checks the stop flags itself.
        while (thread.pause && !isStopped(thread)) {
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Waits ms milliseconds, not counting paused time. False when the run was stopped meanwhile.
     */
    private static boolean sleep(AuThread thread, long ms) {
        // Example: 250 ms sleeps 100, 100 and then 50. A pause between slices is waited out and
        // not counted. Zero or negative ms skips the loop and only reports the stop state.
        long left = ms;
        while (left > 0 && !isStopped(thread)) {
            waitPause(thread);
            long step = Math.min(left, STEP_MS);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                return false;
            }
            left -= step;
        }
        // Checked again after the loop, so a stop during the last slice still yields false.
        return !isStopped(thread);
    }

    private static int offset(int range) {
        range = Math.abs(range);
        // Uniform in [-range, range]: range 3 gives nextInt(7) - 3, that is -3..3. A negative
        // range acts like its absolute value.
        return range == 0 ? 0 : RANDOM.nextInt(2 * range + 1) - range;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * A false result also has side effects: each failed check shows a warning toast and opens the
     * accessibility settings page.
     */
    private static boolean checkAsConnected() {
        if (ActionAsSDK.getInstance().isConnected()) {
            return true;
        }
        ToastUtil.warning("请先开启无障碍！");
        ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());//无障碍
        return false;
    }

    private static boolean global(int action) {
        // False both when the service is not connected and when the system rejects the action.
        return checkAsConnected() && ActionAsSDK.getInstance().globalAction(action);
    }

    private static boolean screenshot() {
        // The screenshot global action exists from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ToastUtil.warning("当前系统不支持截图");
            return false;
        }
        return global(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
    }

    /**
     * Waits for the system to store the screenshot, then offers it to share.
     */
    private static void shareScreenshot(AuThread thread, Context context, long startSecond) {
        Uri uri = null;
        // Up to 10 polls, 500 ms apart, for about 5 s in all. A stop during a wait ends polling
        // and leads to the failure toast.
        for (int i = 0; i < 10 && uri == null && sleep(thread, 500); i++) {
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATE_ADDED + ">=?",
                    new String[]{String.valueOf(startSecond - 1)}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed query ends polling instead of retrying.
                break;
            }
        }
        if (uri == null) {
            ToastUtil.err("截图分享失败！");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // Lets the chosen share target read the MediaStore URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActionNormalSDK.getInstance().startIntent(context, Intent.createChooser(shareIntent, "分享截图"));
    }

    private static void view(Context context, String uri, String failTip) {
        view(context, Intent.ACTION_VIEW, uri, failTip);
    }

    private static void view(Context context, String action, String uri, String failTip) {
        // Uri.parse does not reject malformed text, so a bad address only fails when startIntent
        // tries it.
        if (!ActionNormalSDK.getInstance().startIntent(context, new Intent(action, Uri.parse(uri)))) {
            ToastUtil.err(failTip);
        }
    }

    private static void setTorch(Context context, boolean open) {
        // Torch control through CameraManager exists from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.warning("当前系统不支持手电控制");
            return;
        }
        try {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // The first camera that reports a flash is used; if none does, the loop falls through
            // to the error toast.
            for (String id : cm.getCameraIdList()) {
                Boolean flash = cm.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flash != null && flash) {
                    cm.setTorchMode(id, open);
                    return;
                }
            }
            ToastUtil.err("没有找到闪光灯");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("手电控制失败");
        }
    }

    /**
     * progress is 0-100 (%); needs the "modify system settings" grant, whose page opens otherwise.
     */
    private static void setBrightness(Context context, int progress) {
        // canWrite exists from API 23; below that, the check is skipped and the writes go ahead
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            ToastUtil.warning("请允许修改系统设置");
            ActionNormalSDK.getInstance().startIntent(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
            return;
        }
        // Manual mode is set first, or automatic brightness would override the level written next.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 0..100 maps to 0..255: progress 50 gives round(127.5) = 128.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                Math.round(clamp(progress, 0, 100) * 255 / 100f));
    }

    /**
     * Silent and vibrate may need the "do not disturb" grant, whose page opens otherwise.
     */
    private static void setRinger(Context context, int mode) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            am.setRingerMode(mode);
        } catch (SecurityException e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null && !nm.isNotificationPolicyAccessGranted()) {
                    ToastUtil.warning("请允许勿扰权限");
                    ActionNormalSDK.getInstance().startIntent(context, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                }
            }
        }
    }
}
