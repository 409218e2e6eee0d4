/*
 * Drives the main screen's navigation drawer and the pages it opens, checking the signed-out and
 * signed-in headers, the page each row starts, the permission tip, both exit paths and the debug
 * long-press. Account state is set by writing the "YYPaySDK" preferences through account(), then
 * cycling the main controller through pause and resume so the header is shown again. Started
 * screens are popped one at a time from the shadow application's started-activity queue, so reads
 * must follow the order the app started them. A popped intent is built into a real activity
 * whenever a test must act on the next page.
 */
package com.drarovia.slsmartshake;

import static com.drarovia.slsmartshake.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.ADSDK;
import com.drarovia.slsmartshake.Activity.AppPerSetting;
import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Activity.WebViewActivity;
import com.drarovia.slsmartshake.Activity.slsmartshakeBaseSetActivity001;
import com.drarovia.slsmartshake.Activity.zhimingBaseSetActivity001;
import com.drarovia.slsmartshake.wxapi.AboutUsActivity;
import com.drarovia.slsmartshake.wxapi.DelUserActivity;
import com.drarovia.slsmartshake.wxapi.LoginActivity;
import com.drarovia.slsmartshake.wxapi.PayVIPActivity;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;
import com.youyi.yyviewsdklibrary.YYShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 15 (drawer), 16 (permission tip), 17 (exit) and 21 (debug screens). */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    /**
     * Each test gets this application from the Robolectric runner, so preferences, settings and
     * the started-activity queue begin empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerShowsSignedOutAndSignInSignsNoOneIn() {
        // setup() runs create, start, postCreate, resume and makes the window visible, so the
        // title bar and drawer exist before any click.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // The first child of the title bar was clicked just above; the drawer is expected to start
        // opening from the start edge.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.id_drawlayout);
        // Robolectric draws no frames: call each frame's computeScroll while the slide's time passes.
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            // computeScroll advances the drawer's drag helper by one step, and idling the looper
            // 50 ms moves the clock that step reads.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The loop stops once the drawer reports open or after 20 × 50 ms = 1 s of looper time, so
        // a drawer that never opens fails here rather than hanging.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertSignedOut(activity);

        // The header's login row is expected to start LoginActivity; the intent is then replayed
        // to build that page.
        activity.findViewById(R.id.id_login_layout).performClick();
        Intent login = nextStarted(LoginActivity.class);
        Activity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Leaving the login page through its back label must finish it without writing any
        // session.
        findText(loginPage.getWindow().getDecorView(), "返回").performClick();
        assertTrue(loginPage.isFinishing());
        // Pausing and resuming the same main activity lets it redraw the header, which must still
        // show the signed-out state.
        main.pause().resume();
        assertSignedOut(activity);
    }

    @Test
    public void drawerRowsOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String pkg = app.getPackageName();

        activity.findViewById(R.id.id_about_us).performClick();
        // The about page is only built, to prove it starts from the drawer's intent without
        // throwing.
        Robolectric.buildActivity(AboutUsActivity.class, nextStarted(AboutUsActivity.class)).setup();

        activity.findViewById(R.id.id_server).performClick();
        // The service-terms row opens the in-app web page with a title extra and the terms URL on
        // ADSDK.HOST.
        Intent server = nextStarted(WebViewActivity.class);
        assertEquals("《服务协议》", server.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, server).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        // Here the URL is checked on the built WebView itself; the privacy row below is checked
        // only through its "url" extra, without building the page.
        assertEquals(ADSDK.HOST + "/server.html", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.id_private).performClick();
        assertEquals(ADSDK.HOST + "/private.html", nextStarted(WebViewActivity.class).getStringExtra("url"));

        activity.findViewById(R.id.id_bt_update).performClick();
        // Update, question and share start intents with no component, so nextStarted, which reads
        // the component's class name, can't be used; the queue is read directly.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + pkg, market.getDataString());

        activity.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        // The mail subject is expected to end with the version name PhoneUtil reports.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(PhoneUtil.getAPPVersionName()));

        activity.findViewById(R.id.id_bt_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT, so the chooser is
        // unwrapped before checking the shared text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(pkg));

        activity.findViewById(R.id.bt_share_list).performClick();
        // Both share-list rows start YYShareActivity; each is told apart only by the title text
        // found on the built page.
        assertNotNull(findText(pageOf(nextStarted(YYShareActivity.class)), "第三方信息共享清单"));
        activity.findViewById(R.id.bt_share_sdk).performClick();
        assertNotNull(findText(pageOf(nextStarted(YYShareActivity.class)), "第三方SDK列表"));
    }

    @Test
    public void signedInDrawerShowsIdAndVipLines() {
        // The session is written before the activity is built, so the first resume already shows
        // the signed-in header.
        account().putString("sessionID", "s1").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // The id shown in the header is expected to equal PhoneUtil.getIMEI for this application.
        String id = PhoneUtil.getIMEI(app);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        assertEquals(id, text(activity, R.id.id_user_id));
        assertEquals("普通用户", text(activity, R.id.id_offtime));
        assertEquals(View.GONE, activity.findViewById(R.id.id_vip_yes).getVisibility());
        // For a signed-in user without VIP the VIP row is shown and opens the payment page.
        activity.findViewById(R.id.id_vip_layout).performClick();
        nextStarted(PayVIPActivity.class);

        activity.findViewById(R.id.id_user_id_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the id as the first item of the clipboard's primary clip.
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // VIP and an expiry date are written, then another pause and resume lets the header show
        // them.
        account().putBoolean("vip", true).putString("offTime", "2030-01-01").commit();
        main.pause().resume();
        assertEquals("到期时间：2030-01-01", text(activity, R.id.id_offtime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_vip_yes).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_vip_layout).getVisibility());
        // A far-future expiry of "2199-12-31" is expected to show the permanent-member label
        // instead of the date.
        account().putString("offTime", "2199-12-31").commit();
        main.pause().resume();
        assertEquals("到期时间：永久会员", text(activity, R.id.id_offtime));
    }

    @Test
    public void signOutAndDeleteAccountReturnToSignedOut() {
        account().putString("sessionID", "s1").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.id_login_out).performClick();
        // Signing out asks in a dialog; its confirm label is clicked in the latest dialog's view
        // tree.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertSignedOut(activity);

        // A new session signs in again, and the resume must make the delete-account row visible.
        account().putString("sessionID", "s2").commit();
        main.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_del_user).getVisibility());
        activity.findViewById(R.id.id_del_user).performClick();
        Activity delete = Robolectric.buildActivity(DelUserActivity.class, nextStarted(DelUserActivity.class)).setup().get();
        // Confirming on the delete-account page must end the session; the resume below checks the
        // header went back to signed out.
        findText(delete.getWindow().getDecorView(), "确认注销").performClick();
        main.pause().resume();
        assertSignedOut(activity);
    }

    @Test
    public void permissionTipOpensAppPerSettingAndHidesOnceAllGranted() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tip = main.get().findViewById(R.id.id_tip_layout);
        // With no accessibility service enabled and no overlay right, the tip starts visible.
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // Tapping the tip starts AppPerSetting, kept as a controller so it can be resumed later to
        // refresh its rows.
        ActivityController<AppPerSetting> per = Robolectric.buildActivity(AppPerSetting.class, nextStarted(AppPerSetting.class)).setup();
        AppPerSetting page = per.get();
        String pkg = app.getPackageName();

        page.findViewById(R.id.id_per_as).performClick();
        // Each permission row starts a system settings page; the overlay and details pages carry a
        // "package:" URI with this app's package.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        page.findViewById(R.id.id_per_op).performClick();
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + pkg, overlay.getDataString());
        page.findViewById(R.id.id_per_bg).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + pkg, details.getDataString());

        // Each check alone keeps the tip: accessibility on, overlay still off.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(pkg, ActionAsService.class.getName()).flattenToString());
        // Only the accessibility check passes here, so the tip must stay visible.
        main.pause().resume();
        assertEquals(View.VISIBLE, tip.getVisibility());
        ShadowSettings.setCanDrawOverlays(true);
        main.pause().resume();
        // With the overlay right granted too, both checks pass and the tip hides.
        assertEquals(View.GONE, tip.getVisibility());
        // Resuming the permission page lets its rows show the on label for both granted checks.
        per.pause().resume();
        assertNotNull(findText(page.findViewById(R.id.id_per_as), app.getString(R.string.act_per_on)));
        assertNotNull(findText(page.findViewById(R.id.id_per_op), app.getString(R.string.act_per_on)));

        // A Xiaomi phone with background pop-up denied: the tip shows again and the row opens MIUI's editor.
        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Marks this app-op code as ignored for this uid and package; the tip must come back even
        // though both earlier checks still pass.
        shadowOf(ops).setMode(10021, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        main.pause().resume();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // On this manufacturer the background row is expected to start the editor action with the
        // package as "extra_pkgname" instead of the app details page.
        page.findViewById(R.id.id_per_bg).performClick();
        Intent miui = shadowOf(app).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
        assertEquals(pkg, miui.getStringExtra("extra_pkgname"));
    }

    @Test
    public void exitFromTitleMenuAndDrawerEndsTheApp() {
        // Collects every status passed to System.exit, in call order.
        final List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        // The installed manager records each exit and throws, so an exit from the app can't stop
        // the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overloads do nothing, so every other operation stays allowed
            // while this manager is installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded before throwing, so it is kept even though the exit
                // itself is refused.
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The about page is opened first so the exit can be shown to finish more than the main
            // screen.
            activity.findViewById(R.id.id_about_us).performClick();
            Activity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(AboutUsActivity.class)).setup().get();
            ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
            // The third title-bar child, clicked just above, opens a list popup that the shadow
            // application keeps as its latest.
            ListPopupWindow popup = shadowOf(app).getLatestListPopupWindow();
            // The exit item is found by its label rather than a fixed position, so it is found
            // wherever it sits in the menu.
            int position = 0;
            while (!"退出系统".equals(popup.getListView().getAdapter().getItem(position))) {
                position++;
            }
            popup.performItemClick(position);
            // Exactly one exit with status 0 so far, and both open activities finishing.
            assertEquals(Collections.singletonList(0), exits);
            assertTrue(activity.isFinishing());
            assertTrue(about.isFinishing());

            // A fresh main screen checks the drawer's exit button, which must add a second exit
            // with status 0.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.id_bt_exit).performClick();
            assertEquals(Arrays.asList(0, 0), exits);
            assertTrue(activity.isFinishing());
        } finally {
            // Restored in finally, so a failed assertion can't leave exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void debugLongPressOnDrawerOpensBothDebugScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performLongClick returns true only when a listener consumed the long press, so a missing
        // debug handler fails here.
        assertTrue(activity.findViewById(R.id.id_left).performLongClick());
        // The last started comes first: the setting screen on top, the base screen under it.
        Activity setting = Robolectric.buildActivity(slsmartshakeBaseSetActivity001.class,
                nextStarted(slsmartshakeBaseSetActivity001.class)).setup().get();
        Activity base = Robolectric.buildActivity(zhimingBaseSetActivity001.class,
                nextStarted(zhimingBaseSetActivity001.class)).setup().get();
        assertNotNull(findText(base.getWindow().getDecorView(), app.getString(R.string.act_debug_title_base)));
        // The reset-id row is hidden on the base screen and shown on the setting screen, which
        // tells the two screens apart beyond their titles.
        assertEquals(View.GONE, base.findViewById(R.id.id_debug_reset_id).getVisibility());
        assertNotNull(findText(setting.getWindow().getDecorView(), app.getString(R.string.act_debug_title_setting)));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.id_debug_reset_id).getVisibility());
    }

    /** The sign-in stand-in's store: a test plays the sign-in service here (session), or the paid state (vip). */
    private SharedPreferences.Editor account() {
        // Each call returns a new editor; callers chain their puts and must commit before building
        // or resuming the activity that reads them.
        return app.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit();
    }

    /**
     * Checks all six signed-out markers: the name and subtitle show the sign-in prompts, and the
     * id, VIP, sign-out and delete rows are gone.
     */
    private void assertSignedOut(MainActivity activity) {
        assertEquals("登录账号", text(activity, R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(activity, R.id.id_offtime));
        assertEquals(View.GONE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_vip_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_login_out).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_del_user).getVisibility());
    }

    /**
     * Pops the next started intent from the queue, fails with the expected class's simple name
     * when none is queued, and checks its component targets cls.
     */
    private Intent nextStarted(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the share page from the intent and returns its decor view, so a title can be searched
     * for anywhere on it.
     */
    private static View pageOf(Intent intent) {
        return Robolectric.buildActivity(YYShareActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * Casts the view, so id must name a TextView or a subclass of it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
