/*
 * Covers the settings side of the app: backup to a ".qc" file in external storage and restore from
 * it, SettingActivity's stored switches, bars and delay, the live wallpaper switch and
 * DoubleService's engine, the floating ball held in FEnum.menu, and the shake and ball notices.
 * Bindings are added straight through BindBeanSqlUtil with binding(), and screens are reached from
 * MainActivity's title-bar menu by item index through titleMenu. Permissions, the overlay right
 * and notices are read or set on Robolectric shadows, and after each click that posts work the
 * main looper is drained with idle() before asserting. Notice buttons are driven by inflating the
 * notification's RemoteViews, clicking, and passing the last broadcast to YYNoticReceiver
 * directly.
 */
package com.drarovia.slsmartshake;

import static com.drarovia.slsmartshake.Views.find;
import static com.drarovia.slsmartshake.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Activity.SettingActivity;
import com.drarovia.slsmartshake.Base.DoubleService;
import com.drarovia.slsmartshake.Base.DoubleUtils;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.youyi.yynoticlibrary.YYNoticReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Jobs 10-14: backup and restore, settings, live wallpaper, floating ball, notices. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Each test gets this application from the Robolectric runner, so stored settings and shadow
     * state start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backupWritesTheBindingsToAQcFileAndRestoreReadsThemBack() throws Exception {
        MainActivity main = startMain();
        BindBeanSqlUtil.getInstance().add(binding("b1", "回桌面"));
        // The storage permission is granted before the backup so the file can be written.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");

        titleMenu(main, 1); // 备份动作: the folder picker opens in shared storage
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the backup finish its posted work, after which exactly one ".qc" file must sit at
        // the root of external storage.
        idle();
        File[] files = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".qc"));
        assertEquals(1, files.length);

        // All bindings are deleted so the one found afterwards can only have come from the
        // restore.
        BindBeanSqlUtil.getInstance().delAll();
        restoreFrom(main, files[0].getName());
        // awaitToast waits up to 5 s for a new toast, since the restore reports its outcome only
        // that way.
        assertEquals("✔ 数据恢复成功", awaitToast());
        List<BindBean> restored = BindBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, restored.size());
        assertEquals("回桌面", restored.get(0).getBindName());
        // The name and action type read back must match what binding() stored.
        assertEquals("ACTION_HOME", restored.get(0).getActionBean().getActionType());
    }

    @Test
    public void restoreOfABadFileSaysSoAndKeepsTheBindings() throws Exception {
        MainActivity main = startMain();
        BindBeanSqlUtil.getInstance().add(binding("b1", "回桌面"));
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        File bad = new File(Environment.getExternalStorageDirectory(), "坏的.qc");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // The content is an unclosed JSON object whose "bindID" value is not a list, so
            // reading it must fail.
            out.write("{\"bindID\":\"not a list\"".getBytes("UTF-8"));
        }
        restoreFrom(main, bad.getName());
        assertEquals("✖ 数据恢复失败", awaitToast());
        // A failed restore must leave the one existing binding in place.
        assertEquals(1, BindBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void settingsAreStoredShownAgainEditedAndReset() {
        MainActivity main = startMain();
        SettingActivity s = openSettings(main);
        int[] rows = {R.id.id_voice_layout, R.id.id_shake_notic_layout, R.id.id_float_hide_layout,
                R.id.id_show_clickview_layout, R.id.id_lock_layout, R.id.id_call_layout, R.id.id_close_allvibrate_layout};
        // Each row's state is recorded before its click flips it, so the checks below need not
        // assume a default.
        boolean[] before = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            before[i] = checked(s, rows[i]);
            s.findViewById(rows[i]).performClick();
        }
        ((SeekBar) s.findViewById(R.id.id_num_seekbar)).setProgress(300);
        ((SeekBar) s.findViewById(R.id.id_menu_alaph_seekbar)).setProgress(80);
        ((SeekBar) s.findViewById(R.id.id_menu_big_seekbar)).setProgress(60);
        ((SeekBar) s.findViewById(R.id.id_floatpoint_seekbar)).setProgress(10);
        // The second run-tip button is expected to store a run tip of 2.
        s.findViewById(R.id.id_bt2).performClick();
        s.findViewById(R.id.id_delaytime_layout).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        // The delay dialog's EditText gets "5", which must be stored as 5 and shown as "5秒".
        find(editor.getWindow().getDecorView(), EditText.class).setText("5");
        click(editor, "确定");
        assertEquals("5秒", text(s, R.id.id_delaytime));

        // These are the flipped defaults: a new test starts from empty preferences, so each value
        // is the opposite of its default.
        assertFalse(DataUtil.getShakeVoice(app));
        assertTrue(DataUtil.getShakeShowNotic(app));
        assertTrue(DataUtil.getHideFloat(app));
        assertFalse(DataUtil.getClickView(app));
        assertFalse(DataUtil.getLockStop(app));
        assertFalse(DataUtil.getPauseCall(app));
        assertFalse(DataUtil.getCloseAllVibrate(app));
        assertEquals(300, DataUtil.getShakeNum(app));
        assertEquals(80, DataUtil.getMenuAlaph(app));
        assertEquals(60, DataUtil.getMenuBig(app));
        assertEquals(10, DataUtil.getFloatPoint(app));
        assertEquals(2, DataUtil.getRunTip(app));
        assertEquals(5, DataUtil.getNormalDelayTime(app));

        // A new settings screen, built without an intent, must show every stored value again.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < rows.length; i++) {
            assertEquals(!before[i], checked(again, rows[i]));
        }
        assertEquals(300, ((SeekBar) again.findViewById(R.id.id_num_seekbar)).getProgress());
        // The strength label shows the number next to its bar.
        assertEquals("300", text(again, R.id.id_num_value));
        assertEquals(80, ((SeekBar) again.findViewById(R.id.id_menu_alaph_seekbar)).getProgress());
        assertEquals(60, ((SeekBar) again.findViewById(R.id.id_menu_big_seekbar)).getProgress());
        assertEquals(10, ((SeekBar) again.findViewById(R.id.id_floatpoint_seekbar)).getProgress());
        assertTrue(((CompoundButton) again.findViewById(R.id.id_bt2)).isChecked());
        assertEquals("5秒", text(again, R.id.id_delaytime));

        ((ViewGroup) again.findViewById(R.id.id_title_bar)).getChildAt(2).performClick(); // 重置
        // Confirming the reset must restore defaults in both storage and the open screen: delay 1,
        // float point 50 and the first run-tip button.
        click(ShadowDialog.getLatestDialog(), "确定重置");
        assertEquals(1, DataUtil.getNormalDelayTime(app));
        assertEquals(50, DataUtil.getFloatPoint(app));
        assertEquals("1秒", text(again, R.id.id_delaytime));
        assertTrue(((CompoundButton) again.findViewById(R.id.id_bt1)).isChecked());
        assertFalse(checked(again, R.id.id_lock_layout));
        assertTrue(checked(again, R.id.id_call_layout));
        assertTrue(checked(again, R.id.id_show_clickview_layout));
        assertFalse(checked(again, R.id.id_float_hide_layout));
        assertEquals(50, ((SeekBar) again.findViewById(R.id.id_floatpoint_seekbar)).getProgress());
    }

    @Test
    public void liveWallpaperSwitchAsksTipAndPermissionsOpensTheChooserAndOffClearsIt() {
        MainActivity main = startMain();
        SettingActivity s = openSettings(main);
        View wall = s.findViewById(R.id.id_save);

        wall.performClick(); // no overlay permission: its page opens, the switch goes back off
        // Without the overlay right, the switch opens the overlay permission page and stays off.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(checked(s, R.id.id_save));

        ShadowSettings.setCanDrawOverlays(true);
        wall.performClick();
        click(ShadowDialog.getLatestDialog(), "去设置"); // the tip, then the image permission is missing
        // Accepting the tip stores that it was shown.
        assertTrue(DoubleUtils.getShowTip(app));
        // The image permission is still missing, so the app details page opens and the switch
        // stays off.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertFalse(checked(s, R.id.id_save));

        // With both permissions granted, the tip is not shown again and the chooser opens.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.MANAGE_EXTERNAL_STORAGE");
        int dialogs = ShadowDialog.getShownDialogs().size();
        wall.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // the tip is not shown twice
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SET_WALLPAPER intent.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The user applied it: the switch shows it running; off clears the stored image (and the wallpaper,
        // through WallpaperManager.clear, which this host does not record).
        WallpaperManager wm = WallpaperManager.getInstance(app);
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // setWallpaperComponent is hidden from the public API, so it is called by reflection to
        // make DoubleService the running wallpaper.
        ReflectionHelpers.callInstanceMethod(wm, "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(app, DoubleService.class)));
        // Any non-empty stored image works here; the check is only that turning the switch off
        // empties it.
        DoubleUtils.setSaveBitmap(app, "abc");
        SettingActivity back = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new settings screen must show the switch on while DoubleService is the running
        // wallpaper.
        assertTrue(checked(back, R.id.id_save));
        back.findViewById(R.id.id_save).performClick();
        assertEquals("", DoubleUtils.getSaveBitmap(app));
    }

    @Test
    public void liveWallpaperDrawsTheStoredOrSystemWallpaperAndNoticesDoubleTaps() {
        startMain();
        // The service is created through Robolectric, and its engine is made and started by hand
        // with its own surface holder.
        WallpaperService.Engine engine = Robolectric.setupService(DoubleService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true); // the system gave it a surface
        // This canvas is kept, and its drawing record is read after each later draw.
        Canvas canvas = engine.getSurfaceHolder().lockCanvas();
        engine.getSurfaceHolder().unlockCanvasAndPost(canvas);

        // An 8 × 8 opaque red bitmap is stored as a string through bitmapToString.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        DoubleUtils.setSaveBitmap(app, DoubleUtils.bitmapToString(red));
        engine.onVisibilityChanged(true); // no image permission: the stored copy is drawn
        // Without the image permission, the stored bitmap is drawn, and the shadow's record names
        // a bitmap.
        assertTrue(shadowOf(canvas).getDescription().startsWith("Bitmap for"));

        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        DoubleUtils.setSaveBitmap(app, "");
        // With it the system wallpaper is read; this host has none, so the surface is filled white and
        // nothing is kept, to try again on the next draw.
        engine.onVisibilityChanged(true);
        // With the permission but no system wallpaper to read, the surface is filled white and the
        // stored image stays empty.
        assertTrue(shadowOf(canvas).getDescription().endsWith("draw color " + Color.WHITE));
        assertEquals("", DoubleUtils.getSaveBitmap(app));

        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 200, 0, null, false);
        // Taps are counted from the "DoubleService" log; the first tap alone logs no double tap.
        assertEquals(0, doubleTaps());
        engine.onCommand(WallpaperManager.COMMAND_TAP, 102, 201, 0, null, false); // within 300 ms
        // The second tap at (102, 201), 2 px and 1 px from the first, must log exactly one double
        // tap.
        assertEquals(1, doubleTaps());
    }

    @Test
    public void floatSwitchNeedsOverlayPermissionThenShowsTheBallWhoseTapShowsTheShakeList() {
        MainActivity main = startMain();
        // FEnum.menu is an enum constant, so its view can outlive a screen; destroying it first
        // starts the test without a ball.
        FEnum.destroy(FEnum.menu);
        BindBeanSqlUtil.getInstance().add(binding("b1", "回桌面"));
        // Two bindings make the ball's tap show a list of two rather than run one directly.
        BindBeanSqlUtil.getInstance().add(binding("b2", "回桌面2"));
        View floatSwitch = main.findViewById(R.id.id_float_layout);

        press(floatSwitch);
        // Without the overlay right the switch stays off, nothing is stored and the permission
        // page opens.
        assertFalse(checked(main, R.id.id_float_layout));
        assertFalse(DataUtil.getShowFloat(app));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        press(floatSwitch);
        assertTrue(DataUtil.getShowFloat(app));
        // The ball's window is the parent of the menu view, and it must be attached once the
        // switch is on.
        View ball = ballWindow();
        assertTrue(ball.isAttachedToWindow());

        // A tap is a down and an up at the same point 50 ms apart, which must open the list
        // dialog.
        tap(ball);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        assertNotNull(findText(list.getWindow().getDecorView(), "选择要执行的动作"));
        assertEquals(2, find(list.getWindow().getDecorView(), ListView.class).getAdapter().getCount());

        press(floatSwitch);
        // Turning the switch off again must detach the ball's window.
        assertFalse(ball.isAttachedToWindow());
        openSettings(main); // its bars' size and alpha leave the hidden ball hidden
        assertFalse(ball.isAttachedToWindow());
    }

    // In a locale with a decimal comma ("de") too.
    @Test
    @Config(qualifiers = "de-xhdpi")
    public void ballSizeAndAlphaFollowTheSettingsFormulas() {
        MainActivity main = startMain();
        FEnum.destroy(FEnum.menu);
        ShadowSettings.setCanDrawOverlays(true);
        // The ball is turned on first so the bars below change a live ball as well as the
        // previews.
        press(main.findViewById(R.id.id_float_layout));
        SettingActivity s = openSettings(main);
        View preview = s.findViewById(R.id.id_menu_img);

        // (20 + 55 * 30 / 100) dp = 36 dp (integer division), 72 px at density 2, for the ball and its preview.
        ((SeekBar) s.findViewById(R.id.id_menu_big_seekbar)).setProgress(55);
        assertEquals(72, ballWindow().getLayoutParams().width);
        assertEquals(72, ballWindow().getLayoutParams().height);
        assertEquals(72, preview.getLayoutParams().width);
        ((SeekBar) s.findViewById(R.id.id_floatpoint_seekbar)).setProgress(10); // 23 dp
        // The float-point preview is read in pixels: the 23 dp times density 2.
        assertEquals(46, s.findViewById(R.id.id_floatpoint_img).getLayoutParams().width);

        // The alpha is the setting / 100 rounded to one decimal.
        SeekBar alpha = s.findViewById(R.id.id_menu_alaph_seekbar);
        alpha.setProgress(73);
        // 73 / 100 = 0.73, rounded to one decimal gives 0.7; the delta of 0 means the stored float
        // must equal 0.7f exactly, for the ball and the preview alike.
        assertEquals(0.7f, FEnum.menu.getView().getAlpha(), 0f);
        assertEquals(0.7f, preview.getAlpha(), 0f);
    }

    @Test
    public void shakeAndFloatNoticesWorkWithTheirSwitchAndExitButtons() {
        // The accelerometer is added before the main screen is built, so the notice's shake can be
        // picked up.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity main = startMain();
        BindBeanSqlUtil.getInstance().add(binding("b1", "回桌面"));
        SettingActivity s = openSettings(main);
        // Turning the shake notice on must post notice 6005 while shaking is still off, with the
        // off icon.
        s.findViewById(R.id.id_shake_notic_layout).performClick();
        assertNotNull(notice(6005));
        assertFalse(DataUtil.getShakePower(app));
        assertEquals(R.drawable.switch_off, switchIcon(6005));

        // The notice's switch turns shaking on at once: a shake runs the one binding with no screen resumed.
        clickNotice(6005, R.id.id_switch);
        assertTrue(DataUtil.getShakePower(app));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, SensorManager.GRAVITY_EARTH + 15f}).build());
        // The accessibility service is not enabled here, so running the binding is expected to
        // show the accessibility warning toast instead.
        idle();
        assertEquals("⚠ 请先开启无障碍！", ShadowToast.getTextOfLatestToast());
        // A second click on the notice switch turns shaking off and shows the off icon.
        clickNotice(6005, R.id.id_switch);
        assertFalse(DataUtil.getShakePower(app));
        assertEquals(R.drawable.switch_off, switchIcon(6005));

        // The main screen's switch reposts the notice, whose icon follows the stored state.
        press(main.findViewById(R.id.id_shake_power_layout));
        assertTrue(DataUtil.getShakePower(app));
        assertEquals(R.drawable.switch_on, switchIcon(6005));
        // The notice's exit button removes it and turns its setting off.
        clickNotice(6005, R.id.id_exit);
        assertNull(notice(6005));
        assertFalse(DataUtil.getShakeShowNotic(app));

        // The ball is cleared again and the overlay right granted so the ball notice can show it.
        FEnum.destroy(FEnum.menu);
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatNotic(app, true); // no screen of the app turns this notice on; its setting does
        assertNotNull(notice(6004));
        // The ball notice's switch turns the ball on and attaches its window.
        clickNotice(6004, R.id.id_switch);
        assertTrue(DataUtil.getShowFloat(app));
        assertTrue(ballWindow().isAttachedToWindow());
        // The notice is posted again so its icon can be read after the switch turned the ball on.
        DataUtil.setFloatNotic(app, true);
        assertEquals(R.drawable.switch_on, switchIcon(6004));
        clickNotice(6004, R.id.id_exit);
        // Exit turns off both the ball and its notice setting, and removes notice 6004.
        assertFalse(DataUtil.getShowFloat(app));
        assertFalse(DataUtil.getFloatNotic(app));
        assertNull(notice(6004));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity startMain() {
        // setup() runs the main screen to resume, and idling drains the work posted during start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static long doubleTaps() {
        // Counts logs under the "DoubleService" tag whose message starts with the double-tap text.
        return ShadowLog.getLogsForTag("DoubleService").stream().filter(l -> l.msg.startsWith("双击桌面")).count();
    }

    private static BindBean binding(String id, String name) {
        // Builds an ACTION_HOME action whose id is "A" plus the binding id, so bindings with
        // different ids don't share an action id.
        ActionBean action = new ActionBean("A" + id, "ACTION_HOME", "模拟Home键", "", "", 0, false, 0, "", true, true, "", "");
        // The binding type "B_SHAKE" marks it as a shake binding, and it carries the action built
        // above.
        return new BindBean(null, id, "B_SHAKE", name, "", "", "", "", 1, false, true, false, "2024-01-01 00:00:00", 0, action);
    }

    private void titleMenu(MainActivity main, int item) {
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item);
        idle();
    }

    private SettingActivity openSettings(MainActivity main) {
        // Settings is item 3 of the title menu; the started intent must target SettingActivity
        // before it is built.
        titleMenu(main, 3);
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private void restoreFrom(MainActivity main, String fileName) {
        titleMenu(main, 2); // 恢复动作: the .qc files of shared storage are listed
        // The restore dialog lists file names; the one equal to fileName is clicked with a null
        // view, and an AssertionError is thrown if none matches.
        ListView files = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (fileName.equals(files.getAdapter().getItem(i))) {
                files.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(fileName + " not listed");
    }

    private static String awaitToast() throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        // Up to 100 rounds of a 50 ms real sleep and an idle, about 5 s, until the toast count
        // changes.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
            idle();
        }
        // If no new toast came, the text of whatever toast was shown last is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent nextStarted() {
        // Pops the next started intent and only checks that one was started; the caller checks
        // what it is.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static View ballWindow() {
        // The menu view's parent is the view attached to the window, so attachment is read from
        // it.
        return (View) FEnum.menu.getView().getParent();
    }

    private static void press(View view) {
        view.performClick();
        idle();
    }

    private static void tap(View view) {
        // Down at time 0 and up at 50 ms at the same point (5, 5), so the pair reads as a tap
        // rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private Notification notice(int id) {
        // Returns null when no notice with this id is posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private int switchIcon(int id) {
        // The notice's RemoteViews are inflated into a fresh view, and the switch image's drawable
        // gives back the resource it was made from.
        ImageView icon = notice(id).contentView.apply(app, null).findViewById(R.id.id_switch);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void clickNotice(int id, int viewId) {
        View content = notice(id).contentView.apply(app, null);
        content.findViewById(viewId).performClick();
        // The button sends its broadcast to the manifest's receiver, which Robolectric leaves undelivered
        // (it has no intent filter): deliver it as Android would.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The button's broadcast is the last one sent, and it must target YYNoticReceiver before
        // being delivered by hand.
        Intent intent = sent.get(sent.size() - 1);
        assertEquals(YYNoticReceiver.class.getName(), intent.getComponent().getClassName());
        new YYNoticReceiver().onReceive(app, intent);
        idle();
    }

    private static boolean checked(Activity activity, int rowId) {
        // Reads the first CompoundButton inside the row, so a row with a switch or a check box
        // works alike.
        return find(activity.findViewById(rowId), CompoundButton.class).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, String label) {
        // Clicks the view holding the label itself, not a clickable parent, then idles.
        findText(dialog.getWindow().getDecorView(), label).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
