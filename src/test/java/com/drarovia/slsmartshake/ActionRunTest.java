/*
 * Drives the app's action engine end to end under Robolectric. Actions start through
 * AuUtils.doActionBean or a DoAutoBean start event, and assertions read what reached the shadowed
 * accessibility service, started activities, AudioManager, toasts, dialogs and float views. Each
 * run is polled until SDK.isRunning is false, with the main looper idled so work posted to the UI
 * thread is delivered. setUp builds MainActivity and drains its starts. tearDown stops any run,
 * drains the looper, destroys the service, clears the SDK's static listeners and unregisters MyApp
 * from EventBus so one test cannot leak into the next.
 */
package com.drarovia.slsmartshake;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.accessibilityservice.AccessibilityService;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.ZxindSDK.ZxingScanActivity;
import com.ZxindSDK.ZxingSdk;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData.ActionEnum;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Base.AuThread;
import com.drarovia.slsmartshake.Bean.DelayEndTime;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.ResetBean;
import com.drarovia.slsmartshake.Bean.ResloveViewBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.youyi.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.drarovia.slsmartshake.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5, 9, 18 and 19: running an action or an automation (MyApp -> AuThread -> ActionDoActionUtils)
 * and the bus events MyApp handles.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRunTest {
    /**
     * These are the global action codes the shadow service records, used to read back which keys
     * ran.
     */
    private static final int BACK = AccessibilityService.GLOBAL_ACTION_BACK;
    private static final int HOME = AccessibilityService.GLOBAL_ACTION_HOME;
    private Application app;
    /**
     * Set only by enableAs, so it stays null in tests that never enable the service, and tearDown
     * checks for that.
     */
    private ActionAsService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup takes MainActivity through create, start and resume. The loop then drains every
        // activity start it queued, so each later getNextStartedActivity sees only what the test
        // caused.
        Robolectric.buildActivity(MainActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the tests start is looked at
        }
    }

    @After
    public void tearDown() throws Exception {
        // Code 104 stops a run, as the looping case shows, so a run a test left going cannot keep
        // dispatching into the next test.
        EventBus.getDefault().post(new DoAutoBean(104, null));
        // The pause gives the run's thread time to notice the stop before the looper is drained.
        Thread.sleep(300);
        idle(); // delivers what the run posted to the main thread: a message left queued would stall the bus's main-thread delivery for later tests
        if (service != null) {
            service.onDestroy();
        }
        // These listeners are static, so a lambda set by a test would otherwise outlive it.
        EvenSDK.mOnScreenTextListener = null;
        EvenSDK.mOnActivityNameListener = null;
        // EventBus.getDefault is one process-wide instance, so MyApp's registration from this test
        // is removed here.
        EventBus.getDefault().unregister(MyApp.getInstance());
    }

    // Job 5: a global key, a tap and a swipe reach the accessibility service; tap and path feedback show (job 19).
    @Test
    public void accessibilityActionsReachTheService() throws Exception {
        enableAs();
        // run returns only after SDK.isRunning turns false, so the assertion sees the finished
        // action.
        run(act(ActionEnum.ACTION_BACK, 0, null));
        assertEquals(Collections.singletonList(BACK), shadowOf(service).getGlobalActionsPerformed());

        DetailBean tap = new DetailBean();
        tap.setPointX0(100);
        tap.setPointY0(200);
        tap.setRepeat(1);
        run(act(ActionEnum.ACTION_CLICK_NORMAL, 0, tap));
        DetailBean swipe = new DetailBean();
        swipe.setPointX0(10);
        swipe.setPointY0(20);
        swipe.setPointX1(300);
        swipe.setPointY1(400);
        swipe.setRepeat(1);
        run(act(ActionEnum.ACTION_SWIPE, 0, swipe));

        List<GestureDispatch> gestures = shadowOf(service).getGesturesDispatched();
        assertEquals(2, gestures.size());
        // A tap is a zero-length path, so its bounds collapse to the single point 100,200.
        assertEquals(new RectF(100, 200, 100, 200), bounds(gestures.get(0)));
        // The swipe path goes from 10,20 to 300,400, which gives those two corners as its bounds.
        assertEquals(new RectF(10, 20, 300, 400), bounds(gestures.get(1)));
        // The tap and path feedback views must be registered under their FEnum names.
        assertNotNull(YYFloatViewSDK.getInstance().getView(FEnum.circleView.toString()));
        assertNotNull(YYFloatViewSDK.getInstance().getView(FEnum.pathView.toString()));
    }

    // Job 5: an accessibility action with the service off opens the accessibility settings instead.
    @Test
    public void accessibilityActionWithoutServiceOpensItsSettings() throws Exception {
        // enableAs is not called here, so the service counts as off.
        AuUtils.doActionBean(act(ActionEnum.ACTION_HOME, 0, null));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("⚠ 请先开启无障碍！", ShadowToast.getTextOfLatestToast());

        // Built as the bind screen builds it (no isAs): the engine's own check opens the settings too.
        ActionBean bound = new ActionBean();
        bound.setActionType(ActionEnum.ACTION_BACK.toString());
        bound.setActionName(ActionEnum.ACTION_BACK.getActionName());
        bound.setEnable(true);
        run(bound);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    // Job 5: app open, a system intent and a web page start their activities.
    @Test
    public void intentActionsStartTheirActivities() throws Exception {
        DetailBean app0 = new DetailBean();
        app0.setPackName(app.getPackageName());
        run(act(ActionEnum.APP_OPEN, 0, app0));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The surrounding spaces show that the action trims its text before using it as an intent
        // action.
        run(act(ActionEnum.TOOL_SYS_INTENT, 0, text(" android.settings.WIFI_SETTINGS ")));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // A bare host gets the http scheme added in front, as the data string check shows.
        run(act(ActionEnum.TOOL_WEB, 0, text("example.com/a")));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/a", web.getDataString());
    }

    // Job 5 and 19: volume level and ringer mode set in AudioManager; volume up goes through MediaTypeBean.
    @Test
    public void audioActionsChangeAudioManager() throws Exception {
        enableAs();
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Expected levels come from the stream's maximum. For example, a maximum of 15 gives
        // round(7.5) = 8 at 50 percent, and then 9 after one step up.
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        DetailBean level = new DetailBean();
        level.setProgress(50);
        run(act(ActionEnum.SYSTEM_VOLUME_NUM, 0, level));
        assertEquals(Math.round(max / 2f), am.getStreamVolume(AudioManager.STREAM_MUSIC));

        run(act(ActionEnum.ACTION_VOLUME_ADD, 0, null));
        assertEquals(Math.round(max / 2f) + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        run(act(ActionEnum.SYSTEM_MODEL_VIBRARY, 0, null));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
    }

    // Job 5: AUTO_NAME runs the other automation's actions in place; a loop back to the caller is not followed.
    @Test
    public void nestedAutomationRunsInPlace() throws Exception {
        enableAs();
        DetailBean toInner = new DetailBean();
        toInner.setAutoID("inner");
        DetailBean toOuter = new DetailBean();
        toOuter.setAutoID("outer");
        // Sort numbers order the steps, so outer runs inner first and then BACK.
        AutoBean outer = auto("outer", 1, act(ActionEnum.AUTO_NAME, 0, toInner), act(ActionEnum.ACTION_BACK, 1, null));
        auto("inner", 1, act(ActionEnum.ACTION_HOME, 0, null), act(ActionEnum.AUTO_NAME, 1, toOuter));
        start(outer);
        waitUntil(() -> !SDK.isRunning);
        // Inner's HOME runs, its AUTO_NAME back to outer is not followed, and then outer's BACK
        // runs, giving exactly HOME then BACK.
        assertEquals(Arrays.asList(HOME, BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    // Job 9 and AuThread: actions run sorted, repeatNum times; 0 runs once; -1 runs until stopped.
    // Run tip 2 shows each step as a toast; LOGIC_DELAY waits milliseconds, as its remark and editor say.
    @Test
    public void automationRunsInOrderAndRepeats() throws Exception {
        enableAs();
        DataUtil.setRunTip(app, 2);
        // Sort 0 (HOME) runs before sort 1 (BACK) whatever the argument order, and repeat 2 gives
        // two full passes.
        start(auto("two", 2, act(ActionEnum.ACTION_BACK, 1, null), act(ActionEnum.ACTION_HOME, 0, null)));
        waitUntil(() -> !SDK.isRunning);
        // Copying into a new list compares a snapshot rather than the shadow's live list.
        assertEquals(Arrays.asList(HOME, BACK, HOME, BACK), new ArrayList<>(globals()));
        assertEquals("正在执行：模拟返回键", ShadowToast.getTextOfLatestToast());

        globals().clear();
        DetailBean delay = new DetailBean();
        delay.setMinNum(400);
        // The minimum of 400 and maximum of 200 are reversed. The check asks only for at least the
        // smaller value, 200 ms, and under 5000 ms.
        delay.setMaxNum(200);
        long begin = System.currentTimeMillis();
        start(auto("once", 0, act(ActionEnum.ACTION_HOME, 0, null), act(ActionEnum.LOGIC_DELAY, 1, delay)));
        waitUntil(() -> !SDK.isRunning);
        long took = System.currentTimeMillis() - begin;
        assertEquals(Collections.singletonList(HOME), new ArrayList<>(globals()));
        assertTrue("waited " + took, took >= 200 && took < 5000);

        globals().clear();
        // The fourth act argument is the action's delay time, which paces the endless loop so that
        // its count can be watched.
        start(auto("loop", -1, act(ActionEnum.ACTION_HOME, 0, null, 100)));
        waitUntil(() -> globals().size() >= 5);
        assertTrue(SDK.isRunning);
        EventBus.getDefault().post(new DoAutoBean(104, null));
        Thread.sleep(300);
        // After the stop and a 300 ms settle, a count that stays the same over another 300 ms
        // shows the thread has stopped dispatching.
        int n = globals().size();
        Thread.sleep(300);
        assertEquals(n, globals().size());
    }

    // Job 9: with run tip 1 the pause bar shows the step; its buttons pause, resume and stop the run.
    @Test
    public void pauseBarShowsStepAndPausesResumesStops() throws Exception {
        enableAs();
        DataUtil.setRunTip(app, 1);
        // A delay of 2000 on each action leaves time to inspect the bar between steps.
        start(auto("bar", -1, act(ActionEnum.ACTION_HOME, 0, null, 2000), act(ActionEnum.ACTION_BACK, 1, null, 2000)));
        View bar = FEnum.pause.getView();
        waitUntil(() -> globals().size() == 1);
        // Idling after the first HOME delivers the bar text update that was posted to the main
        // thread.
        idle();
        assertEquals("正在执行：模拟Home键", textOf(bar, R.id.id_tip));
        assertEquals("1/2", textOf(bar, R.id.id_step));

        // The pause click is handled at once, so the tip is checked without idling.
        bar.findViewById(R.id.id_pause).performClick();
        assertEquals("暂停中：bar", textOf(bar, R.id.id_tip));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.id_play).getVisibility());
        // Pausing for 2.5 s is longer than one 2000 delay, so a second action would have run if
        // the pause had no effect.
        sleepIdle(2500);
        assertEquals(1, globals().size());

        bar.findViewById(R.id.id_play).performClick();
        assertEquals("恢复执行：bar", textOf(bar, R.id.id_tip));
        waitUntil(() -> globals().size() == 2);
        idle();
        assertEquals("2/2", textOf(bar, R.id.id_step));

        bar.findViewById(R.id.id_exit).performClick();
        // The stop shows in SDK.isRunning straight away, and 1.8 s later there is still no third
        // action.
        assertFalse(SDK.isRunning);
        sleepIdle(1800);
        assertEquals(2, globals().size());

        // A run stopped while parked between actions ends.
        AuThread parked = new AuThread(auto("parked", 1, act(ActionEnum.ACTION_HOME, 0, null)), null);
        parked.pauseThread();
        parked.start();
        // WAITING shows the thread is parked, so stopThread is exercised on a parked run.
        waitUntil(() -> parked.getState() == Thread.State.WAITING);
        parked.stopThread();
        parked.join(2000);
        assertFalse(parked.isAlive());
        // The count is still 2, so the parked run never dispatched its HOME.
        assertEquals(2, globals().size());
    }

    // Job 9: the screen going off stops a run only with the lock setting on; a timed stop
    // (DelayEndTime) stops it once, and a run started afterwards is left alone.
    @Test
    public void screenOffAndTimedStopEndTheRun() throws Exception {
        enableAs();
        AutoBean loop = auto("loop", -1, act(ActionEnum.ACTION_HOME, 0, null, 100));
        DataUtil.setLockStop(app, false);
        start(loop);
        // With the lock setting off, this broadcast must leave the loop running. The same
        // broadcast after turning the setting on stops it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        sleepIdle(300);
        assertTrue(SDK.isRunning);
        DataUtil.setLockStop(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        sleepIdle(300);
        assertFalse(SDK.isRunning);

        start(loop);
        // Going by the toast, the arguments read as hours, minutes and seconds. The run must still
        // be going at 500 ms and end about a second in.
        EventBus.getDefault().post(new DelayEndTime(0, 0, 1));
        assertEquals("将在：0小时0分1秒后停止", ShadowToast.getTextOfLatestToast());
        sleepIdle(500);
        assertTrue(SDK.isRunning);
        waitUntil(() -> !SDK.isRunning);
        start(loop);
        // A run started after the timed stop survives 2.5 s, so the timer fired once and did not
        // carry over.
        sleepIdle(2500);
        assertTrue(SDK.isRunning);
    }

    // Job 18: the QR action opens the scanner; a decoded picture shows the result, whose button copies it;
    // no code found says so.
    @Test
    public void qrScanShowsResultAndCopiesIt() throws Exception {
        // Camera permission is granted up front so the scanner goes straight to the capture
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = scan();
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        Bitmap code = ZxingSdk.createQRCode("https://example.com/qr", 300, null);
        // The encoded code is written to the file the scanner reads, under its cache directory,
        // before the camera result arrives.
        File picture = new File(scan.getCacheDir(), "zxing/scan.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);
        // The result dialog is awaited rather than checked at once, since the decode does not
        // finish inside receiveResult.
        waitUntil(() -> inDialog("https://example.com/qr") != null);
        inDialog("复制结果").performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/qr", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("✔ 复制成功！", ShadowToast.getTextOfLatestToast());

        scan = scan();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("✖ 二维码识别错误！", ShadowToast.getTextOfLatestToast());
    }

    // Job 19: screen analysis without the service asks first, then opens its settings; ID reset asks for a
    // restart; ShowMainActivity goes back to the main screen; screen text and activity name reach their listeners.
    @Test
    public void busEventsMyAppHandles() {
        // No service is enabled yet, so MyApp's handler asks first and only opens settings from
        // the dialog button.
        EventBus.getDefault().post(new ResloveViewBean());
        assertNotNull(inDialog("请先开启无障碍"));
        inDialog("前往开启").performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        EventBus.getDefault().post(new ResetBean());
        assertNotNull(inDialog("您的ID已经重置完成，请手动重启APP，谢谢～"));

        EventBus.getDefault().post(new ShowMainActivity());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The service is enabled only now, after the no-service branch has been checked.
        enableAs();
        final List<String> heard = new ArrayList<>();
        EvenSDK.mOnScreenTextListener = bean -> heard.add(bean.getText());
        EvenSDK.mOnActivityNameListener = bean -> heard.add(bean.getActivityName());
        AccessibilityEvent text = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
        text.setPackageName("com.other");
        text.getText().add("hello");
        service.onAccessibilityEvent(text);
        AccessibilityEvent window = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        window.setPackageName("com.other");
        window.setClassName("com.other.Home");
        service.onAccessibilityEvent(window);
        assertEquals(Arrays.asList("hello", "com.other.Home"), heard);
    }

    // AuUtils.getRemark: own remark first, placeholder without detail, tap and delay texts, "" for a bad type.
    @Test
    public void remarkText() {
        DetailBean tap = new DetailBean();
        tap.setPointX0(100);
        tap.setPointY0(200);
        tap.setRepeat(3);
        tap.setDruation(50);
        ActionBean click = act(ActionEnum.ACTION_CLICK_NORMAL, 0, tap);
        // The tap remark lists position, repeat count and duration. For example, 100,200 with 3
        // repeats and 50 ms gives this string.
        assertEquals("位置100,200,3次,50ms", AuUtils.getRemark(click));
        click.setActionRemark("我的备注");
        assertEquals("我的备注", AuUtils.getRemark(click));
        // An action with no detail JSON gets the placeholder text.
        assertEquals("点击此处可备注", AuUtils.getRemark(act(ActionEnum.ACTION_BACK, 0, null)));
        DetailBean delay = new DetailBean();
        delay.setMinNum(1000);
        delay.setMaxNum(3000);
        assertEquals("随机延时:1000～3000ms", AuUtils.getRemark(act(ActionEnum.LOGIC_DELAY, 0, delay)));
        ActionBean bad = act(ActionEnum.ACTION_BACK, 0, null);
        bad.setActionType("NO_SUCH_ACTION");
        // An action type that is not in ActionEnum yields an empty string rather than an
        // exception.
        assertEquals("", AuUtils.getRemark(bad));
    }

    /**
     * Marks the service as enabled in secure settings, then creates it and calls its protected
     * onServiceConnected through reflection.
     */
    private void enableAs() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, ActionAsService.class).flattenToString());
        service = Robolectric.setupService(ActionAsService.class);
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
    }

    /**
     * Returns the live list the shadow records, which tests clear between phases.
     */
    private List<Integer> globals() {
        return shadowOf(service).getGlobalActionsPerformed();
    }

    private static ActionBean act(ActionEnum type, int sort, DetailBean detail) {
        return act(type, sort, detail, 0);
    }

    /**
     * The ID is "ac" plus sort plus type, so two actions sharing both sort and type would share an
     * ID. isAs is copied from the enum, and a null detail becomes an empty JSON string.
     */
    private static ActionBean act(ActionEnum type, int sort, DetailBean detail, int delayMs) {
        return new ActionBean("ac" + sort + type, type.toString(), type.getActionName(), "", "", delayMs, true, sort, "",
                true, type.isAs(), detail == null ? "" : new Gson().toJson(detail), "");
    }

    private static DetailBean text(String text) {
        DetailBean detail = new DetailBean();
        detail.setText(text);
        return detail;
    }

    /**
     * Rebuilds each action with the automation's ID as the fifth constructor argument. It stores
     * the automation through AutoBeanSqlUtil so that ID lookups such as AUTO_NAME can find it, and
     * returns the stored bean.
     */
    private static AutoBean auto(String id, int repeat, ActionBean... actions) {
        List<ActionBean> list = new ArrayList<>();
        for (ActionBean a : actions) {
            list.add(new ActionBean(a.getActionID(), a.getActionType(), a.getActionName(), "", id, a.getDelayTime(),
                    true, a.getSortNum(), "", true, a.isAs(), a.getJsonDetail(), ""));
        }
        AutoBean bean = new AutoBean(null, id, "", id, "", "", "", "", repeat, true, true, false, "", "", "", 0, "", list);
        AutoBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /** As the play button of a binding: AuUtils.doActionBean, then wait for the run to end. */
    private static void run(ActionBean action) throws Exception {
        AuUtils.doActionBean(action);
        // Asserting straight after the call shows the run has already started when doActionBean
        // returns.
        assertTrue(SDK.isRunning);
        waitUntil(() -> !SDK.isRunning);
    }

    /** As an automation's item or shortcut: DoAutoBean 101. */
    private static void start(AutoBean auto) {
        EventBus.getDefault().post(new DoAutoBean(101, auto));
        // The same check applies to the bus start: the post has set SDK.isRunning before this
        // line.
        assertTrue(SDK.isRunning);
    }

    /**
     * Runs the QR action, checks that it started the scanner activity, and builds that activity
     * from the started intent.
     */
    private Activity scan() throws Exception {
        run(act(ActionEnum.TOOL_ZXING_RESLOVE, 0, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZxingScanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZxingScanActivity.class, intent).setup().get();
    }

    private static RectF bounds(GestureDispatch gesture) {
        RectF rect = new RectF();
        // Reads the exact bounds of the first stroke's path.
        gesture.description().getStroke(0).getPath().computeBounds(rect, true);
        return rect;
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one is no longer showing.
        // Otherwise it returns the view that findText gives for that text in the dialog's decor.
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleepIdle(long ms) throws InterruptedException {
        // Keeps idling through the wait instead of sleeping alone, so main-thread work the run
        // posts, such as timers, is delivered.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * Polls every 20 ms, idling the main looper each time, and fails after 10 s. A final idle
     * delivers whatever the last step posted.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
