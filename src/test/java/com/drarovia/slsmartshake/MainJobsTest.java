/*
 * Exercises the main screen's shake bindings end to end: the bundled automations imported at first
 * start, adding bindings through BindFloatEditActivity's tabs, the binding limit without VIP,
 * shakes sent as accelerometer events, and each row's play button and menu. setUp registers an
 * accelerometer with the shadow SensorManager before building MainActivity, so the sensor already
 * exists when the screen starts. Tests read results through the same AutoBeanSqlUtil,
 * BindBeanSqlUtil and DataUtil singletons the app writes. Work that finishes later is awaited by
 * waitFor, which alternates idling the main looper with real sleeps so other threads can run.
 */
package com.drarovia.slsmartshake;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Bind.BindFloatEditActivity;
import com.drarovia.slsmartshake.Bind.BindFragment;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.wxapi.PayVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.drarovia.slsmartshake.Views.find;
import static com.drarovia.slsmartshake.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-4 of JOBS.md (start, bind an action to the shake, the shake, a binding's row) and the rules they rest
 * on: the six-binding limit and the shake strength.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Labels of two actions in the editor's tab 4; they are used both to pick an action and to
     * find its row afterwards.
     */
    private static final String WIFI = "进入wifi管理页面";
    private static final String SETTINGS = "进入系统设置";

    private Application app;
    /**
     * Kept as a controller so tests can pause and resume the same main screen to rebuild its
     * binding list.
     */
    private ActivityController<MainActivity> main;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The sensor must be added to the shadow manager before the activity is built below.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startShowsTheMainScreenAndImportsTheBundledAutomations() throws Exception {
        MainActivity activity = main.get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.app_name)));
        assertTrue(shown, shown.contains("摇一摇开关") && shown.contains("悬浮球开关"));
        // Both the shake and floating-ball switches start off, and no binding exists yet.
        assertFalse(switchOf(activity, R.id.id_shake_power_layout).isChecked());
        assertFalse(switchOf(activity, R.id.id_float_layout).isChecked());
        assertEquals(0, bindList().getAdapter().getCount());

        // The first-start flag is expected to turn false once the import is done; waitFor allows
        // up to 500 rounds of 20 ms.
        waitFor(() -> !DataUtil.getFisrtData(app));
        List<String> names = new ArrayList<>();
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
            names.add(autoBean.getAutoName());
        }
        assertTrue(names.toString(), names.contains("返回并回到桌面") && names.contains("静音并打开WiFi设置"));

        // The flag is cleared: the next start imports nothing again.
        AutoBeanSqlUtil.getInstance().delByID("AutoRaw0001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second main screen gets 300 ms of real time to run any import; the deleted row must
        // still be missing, so no second import happened.
        Thread.sleep(300);
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("AutoRaw0001"));
    }

    @Test
    public void plusBindsAnActionAppOrAutomationToTheShake() throws Exception {
        // Tab 0 lists the imported automations, and one of them is picked below, so the import
        // must finish first.
        waitFor(() -> AutoBeanSqlUtil.getInstance().searchByID("AutoRaw0001") != null);
        BindFloatEditActivity editor = openEditor();
        assertEquals(5, ((TabLayout) editor.findViewById(R.id.tab_layout)).getTabCount());
        // An action from tab 4 that needs no detail is saved at once and closes the editor.
        pick(editor, 4, WIFI);
        assertTrue(editor.isFinishing());

        // A cancelled detail editor saves nothing and leaves the bind screen open.
        BindFloatEditActivity cancelled = openEditor();
        // This action opens a detail dialog; cancelling it must save nothing, so only the first
        // pick is stored.
        pick(cancelled, 4, "手电控制");
        click(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(cancelled.isFinishing());
        assertEquals(1, BindBeanSqlUtil.getInstance().searchAll().size());

        pick(openEditor(), 2, "打电话");
        // A phone-call action needs a number, typed into its dialog before confirming.
        typeAndConfirm("10086");

        String appName = app.getString(R.string.app_name);
        // Tab 1 lists apps; the app itself is picked by its own name.
        pick(openEditor(), 1, appName);
        // The automation is picked from a restored editor, to prove the tabs still work after
        // their process is recreated.
        pick(restoredEditor(), 0, "返回并回到桌面");

        main.pause().resume();
        ListView list = bindList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(texts(row(i)));
        }
        assertEquals(4, names.size());
        // Rows keep the order of adding; the app row is expected to carry the "打开APP_" prefix
        // before the app name.
        assertTrue(names.toString(), names.get(0).contains(WIFI));
        assertTrue(names.toString(), names.get(1).contains("打电话") && names.get(1).contains("10086"));
        assertTrue(names.toString(), names.get(2).contains("打开APP_" + appName));
        assertTrue(names.toString(), names.get(3).contains("返回并回到桌面"));
    }

    @Test
    public void sixBindingsRefuseTheAddWithoutVip() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Each round opens a new editor, so six bindings of the same action are stored.
            pick(openEditor(), 4, WIFI);
        }
        assertEquals(6, BindBeanSqlUtil.getInstance().searchAll().size());
        main.get().findViewById(R.id.id_add).performClick();
        // A seventh add must start nothing; a null from the queue means no screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("普通用户最多只能绑定6个动作哦"));
        // The prompt's VIP button is expected to open the payment page.
        click(prompt, "开通会员");
        assertEquals(PayVIPActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the stored VIP flag set, the seventh binding is accepted.
        app.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        pick(openEditor(), 4, WIFI);
        assertEquals(7, BindBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void shakeRunsTheBindingOrShowsTheShakeList() throws Exception {
        pick(openEditor(), 4, WIFI);
        main.pause().resume();
        // Tapping the row turns shaking on, and the stored value must follow.
        main.get().findViewById(R.id.id_shake_power_layout).performClick();
        assertTrue(DataUtil.getShakePower(app));

        shake(15f);
        // With one binding, a shake runs it directly, here starting the WiFi settings page.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, waitForStart().getAction());

        pick(openEditor(), 4, SETTINGS);
        main.pause().resume();
        // calm moves the looper clock 1 s so this shake counts; with two bindings it must show the
        // list instead of running one.
        calm();
        shake(15f);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        assertEquals(2, rows.getAdapter().getCount());
        // The row view is rebuilt from the adapter, and its play button must run the second
        // binding and close the list.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.id_play).performClick();
        assertFalse(list.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, waitForStart().getAction());

        main.get().findViewById(R.id.id_shake_power_layout).performClick();
        assertFalse(DataUtil.getShakePower(app));
        calm();
        shake(15f);
        // With shaking off, no new dialog is shown: the latest dialog is still the earlier list.
        assertTrue(ShadowDialog.getLatestDialog() == list);
    }

    @Test
    public void shakeMustExceedTheStoredStrength() throws Exception {
        pick(openEditor(), 4, WIFI);
        pick(openEditor(), 4, SETTINGS);
        // A stored strength of 100 sets the threshold the two shakes below fall on either side of.
        DataUtil.setShakeNum(app, 100);
        main.pause().resume();
        main.get().findViewById(R.id.id_shake_power_layout).performClick();

        shake(1.9f);
        // With two bindings, any counted shake would show the list dialog, so no dialog means the
        // 1.9 shake was ignored.
        assertNull(ShadowDialog.getLatestDialog());
        shake(2.1f);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowPlaysRemarksEditsAndDeletesItsBinding() throws Exception {
        pick(openEditor(), 2, "打电话");
        typeAndConfirm("10086");
        main.pause().resume();

        row(0).findViewById(R.id.id_play).performClick();
        Intent dial = waitForStart();
        // Playing the call binding is expected to start a dial intent with a "tel:" URI holding
        // the typed number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        menu(0, "标记动作");
        // The remark is saved on the binding's action and shown in its row.
        typeAndConfirm("上班");
        assertEquals("上班", BindBeanSqlUtil.getInstance().searchAll().get(0).getActionBean().getActionRemark());
        assertTrue(texts(row(0)).contains("上班"));

        menu(0, "编辑属性");
        // The edit dialog is prefilled with the current number.
        assertEquals("10086", ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class))
                .getText().toString());
        typeAndConfirm("10010");
        // The resume rebuilds the list so the row plays the new number.
        main.pause().resume();
        row(0).findViewById(R.id.id_play).performClick();
        assertEquals("tel:10010", waitForStart().getDataString());

        menu(0, "删除动作");
        // Deleting empties both the stored bindings and the adapter.
        assertEquals(0, BindBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(0, bindList().getAdapter().getCount());
    }

    private BindFloatEditActivity openEditor() {
        // Clicks add, pops the started intent, checks it targets the editor and builds that editor
        // from it.
        main.get().findViewById(R.id.id_add).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindFloatEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BindFloatEditActivity.class, intent).setup().get();
    }

    /** The bind screen as restored after its process died (the fragments' shared context gone with it). */
    private BindFloatEditActivity restoredEditor() {
        main.get().findViewById(R.id.id_add).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Bundle state = new Bundle();
        // The first editor saves its state into the bundle and is then torn down.
        Robolectric.buildActivity(BindFloatEditActivity.class, intent).setup().saveInstanceState(state).pause().stop().destroy();
        ReflectionHelpers.setStaticField(BindFragment.class, "mContext", null);
        // setup(state) rebuilds the editor from the saved bundle, so its tab fragments come back
        // while their static context is null.
        return Robolectric.buildActivity(BindFloatEditActivity.class, intent).setup(state).get();
    }

    /** Taps the row named name in the editor's tab. */
    private void pick(BindFloatEditActivity editor, int tab, String name) throws Exception {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so the tab's fragment is found by pager id and position.
        View page = editor.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + tab).getView();
        ListView list = page.findViewById(R.id.id_listview);
        // A one-slot array lets the lambda hand back the matching row.
        View[] hit = new View[1];
        waitFor(() -> {
            // Each try renders every row fresh from the adapter and stops at the first whose
            // visible text contains name, since the list may fill later.
            for (int i = 0; i < list.getAdapter().getCount() && hit[0] == null; i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(name)) {
                    hit[0] = row;
                }
            }
            return hit[0] != null;
        });
        hit[0].performClick();
        // Runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the editor dialog on top and confirms it. */
    private static void typeAndConfirm(String text) {
        // The newest dialog is taken, and text goes into its first EditText.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        click(dialog, "确定");
    }

    private void menu(int position, String item) {
        // The row's more button opens a dialog menu whose item is clicked by label.
        row(position).findViewById(R.id.id_more).performClick();
        click(ShadowDialog.getLatestDialog(), item);
    }

    private ListView bindList() {
        return main.get().findViewById(R.id.id_bind_listview);
    }

    /**
     * Returns a new view from the adapter rather than the child on screen; clicks on it act
     * through the listeners the adapter sets.
     */
    private View row(int position) {
        ListView list = bindList();
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Sends one event with x and y at 0 and z at GRAVITY_EARTH plus overGravity, so 15f gives
     * about 24.8 m/s².
     */
    private void shake(float overGravity) {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, SensorManager.GRAVITY_EARTH + overGravity}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the last shake settle, so the next one counts. */
    private void calm() {
        // Only the looper clock moves here, by 1 s; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent waitForStart() throws Exception {
        Intent[] started = new Intent[1];
        // The popped intent is stored in the array on the same call that tests it, so it isn't
        // lost by popping twice.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of idle, check and a 20 ms real sleep, about 10 s, before it fails
        // with an AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Switch switchOf(MainActivity activity, int id) {
        // Returns the first Switch inside the given row.
        return (Switch) find(activity.findViewById(id), Switch.class);
    }

    /** Clicks the dialog's view showing text, or the row holding it. */
    private static void click(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the found text to the nearest view with a click listener, so a label inside
        // a row clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, collects the text of each visible TextView, buttons included, each followed by
     * '|'; a hidden view hides its whole subtree.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
