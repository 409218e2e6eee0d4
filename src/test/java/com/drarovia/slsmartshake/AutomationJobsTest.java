package com.drarovia.slsmartshake;

import static com.drarovia.slsmartshake.Views.find;
import static com.drarovia.slsmartshake.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.Activity.AddAcitonActivity;
import com.drarovia.slsmartshake.Activity.AddDesignActivity;
import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Activity.SortAuListActivity;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.DaoMaster;
import com.drarovia.slsmartshake.Bean.SQL.GroupBean;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.ShortCutActivity;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 6, 7, 8 and 20 (automation list, editor, item menu, sort screen) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough for every row to be laid out
public class AutomationJobsTest {

    /** Catches the run requests (DoAutoBean) the app posts. */
    public static class Runs {
        final List<DoAutoBean> got = new ArrayList<>();

        @Subscribe
        public void on(DoAutoBean bean) {
            got.add(bean);
        }
    }

    private final Runs runs = new Runs();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EventBus.getDefault().register(runs);
    }

    /** Every screen a test opened, closed at its end so none of them (nor this test's app) answers a later test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(runs);
        EventBus.getDefault().unregister(MyApp.getInstance());
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller;
    }

    // Job 6: title menu 设计动作 opens the list; it shows the empty view, then the grid; menu and add button open a new automation.
    @Test
    public void designListShowsGridOrEmptyAndOpensNewAutomation() {
        DataUtil.setFisrtData(app, false); // not the first run: no bundled automations
        MainActivity main = open(MainActivity.class, null).setup().get();
        menu(main).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        assertEquals(AddDesignActivity.class.getName(), intent.getComponent().getClassName());
        AddDesignActivity design = open(AddDesignActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, design.findViewById(R.id.id_empty).getVisibility());

        AutoBeanSqlUtil.getInstance().add(auto("A1", "first", 0, "ACTION_HOME"));
        assertEquals(View.GONE, design.findViewById(R.id.id_empty).getVisibility());
        assertEquals("[first]", names(design.findViewById(R.id.id_gridview)).toString());

        design.findViewById(R.id.id_add).performClick();
        assertNewEditor(nextStarted());
        menu(design).performClick();
        assertNewEditor(nextStarted());
    }

    // Job 7: actions added through the aim view and the chooser (group list, search, auto-back off), edited per action, saved with defaults.
    @Test
    public void editorAddsEditsAndSavesActions() {
        ShadowSettings.setCanDrawOverlays(true);
        AcDialog.getInstance().reset(); // a fresh process: no chooser left from an earlier test
        AddAcitonActivity editor = open(AddAcitonActivity.class,
                new Intent(app, AddAcitonActivity.class).putExtra("groupID", "")).setup().get();
        editor.findViewById(R.id.id_add_action).performClick();
        tap(FEnum.actionView.getView());
        View chooser = dialog();
        chooser.findViewById(R.id.id_check_back).performClick(); // stay in the chooser after each pick
        assertFalse(DataUtil.getAutoBackEdit(app));
        click(chooser, "系统设置"); // group
        click(chooser, "静音模式");
        View list = editor.findViewById(R.id.id_action_listview);
        row(list, 0).findViewById(R.id.id_more).performClick();
        click(dialog(), "插入动作"); // the chooser again, answering this row
        chooser.findViewById(R.id.id_search).performClick();
        ((EditText) chooser.findViewById(R.id.id_search_edit)).setText("home");
        click(chooser, "模拟Home键");
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.id_time_layout).performClick(); // delay
        View delay = dialog();
        ((EditText) delay.findViewById(R.id.editText)).setText("300");
        delay.findViewById(R.id.tv_check).performClick();
        delay.findViewById(R.id.tv_sure).performClick();
        row(list, 0).performClick(); // remark
        View remark = dialog();
        find(remark, EditText.class).setText("my note");
        click(remark, "确定");
        assertEquals("my note", text(row(list, 0), R.id.id_detail_text));
        assertEquals("300毫秒", text(row(list, 0), R.id.id_time));
        row(list, 0).findViewById(R.id.id_more).performClick();
        click(dialog(), "复制动作");
        row(list, 1).findViewById(R.id.id_more).performClick();
        click(dialog(), "粘贴动作"); // after row 1 -> [quiet, home, quiet copy]
        row(list, 1).findViewById(R.id.id_more).performClick();
        click(dialog(), "屏蔽动作");
        row(list, 0).findViewById(R.id.id_del).performClick(); // -> [home (off), quiet copy]
        row(list, 0).findViewById(R.id.id_more).performClick();
        click(dialog(), "复制到最后"); // -> [home (off), quiet copy, home copy (off)]
        drag(list, 0, 1); // -> [quiet copy, home (off), home copy (off)]
        row(list, 1).findViewById(R.id.id_del).performClick(); // the action the row shows after the drag

        menu(editor).performClick(); // save with blank name and repeat
        assertTrue(editor.isFinishing());
        List<AutoBean> saved = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, saved.size());
        AutoBean bean = saved.get(0);
        assertTrue(bean.getAutoName().startsWith("新自动化"));
        assertEquals(1, bean.getRepeatNum());
        List<ActionBean> actions = bean.getActionList();
        assertEquals(2, actions.size());
        assertEquals("SYSTEM_MODEL_QUEIT", actions.get(0).getActionType());
        assertEquals("my note", actions.get(0).getActionRemark());
        assertEquals(300, actions.get(0).getDelayTime());
        assertTrue(actions.get(0).isMsUnit());
        assertEquals(bean.getAutoID(), actions.get(0).getAutoID());
        assertEquals("ACTION_HOME", actions.get(1).getActionType());
        assertFalse(actions.get(1).isEnable());
        assertEquals(0, actions.get(0).getSortNum()); // the shown order is the run order (AuThread sorts by it)
        assertEquals(1, actions.get(1).getSortNum());
    }

    // Job 8: tap asks then runs; long press and menu edit; menu copies, sends a shortcut that runs it, deletes.
    @Test
    public void automationItemRunsEditsCopiesPinsAndDeletes() {
        AddDesignActivity design = open(AddDesignActivity.class, null).setup().get();
        AutoBeanSqlUtil.getInstance().add(auto("A1", "wake", 0, "ACTION_HOME"));
        View grid = design.findViewById(R.id.id_gridview);
        row(grid, 0).performClick();
        View ask = dialog();
        assertEquals("您是否要执行：\nwake", text(ask, R.id.tv_detail));
        ask.findViewById(R.id.tv_sure).performClick();
        assertRun("A1", 1);

        row(grid, 0).performLongClick();
        assertEditor(nextStarted(), "A1");
        more(grid, 0, "编辑自动化");
        assertEditor(nextStarted(), "A1");
        more(grid, 0, "复制自动化");
        int copy = names(grid).indexOf("wake_副本");
        int orig = 1 - copy;
        assertEquals("wake", names(grid).get(orig));
        for (AutoBean copied : AutoBeanSqlUtil.getInstance().searchAll()) {
            if (copied.getAutoName().equals("wake_副本")) {
                assertNotEquals("A1", copied.getAutoID());
                assertEquals(copied.getAutoID(), copied.getActionList().get(0).getAutoID()); // its own ID throughout
            }
        }

        more(grid, orig, "发送到桌面");
        click(dialog(), "我已开启");
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("wake", pinned.get(0).getShortLabel().toString());
        Robolectric.buildActivity(ShortCutActivity.class, pinned.get(0).getIntent()).setup(); // runs and finishes at once
        assertRun("A1", 2);

        more(grid, orig, "删除自动化");
        click(dialog(), "确定");
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("A1"));
        assertEquals("[wake_副本]", names(grid).toString());
    }

    // Job 20: the sort screen (started by intent) shows the stored order; a drag changes it for good.
    @Test
    public void sortScreenShowsStoredOrderAndDragChangesIt() {
        ActivityController<SortAuListActivity> sort = open(SortAuListActivity.class, null).create();
        AutoBeanSqlUtil.getInstance().add(auto("A", "a", 2, "ACTION_HOME"));
        AutoBeanSqlUtil.getInstance().add(auto("B", "b", 0, "ACTION_HOME"));
        AutoBeanSqlUtil.getInstance().add(auto("C", "c", 1, "ACTION_HOME"));
        sort.start().resume().visible();
        View grid = sort.get().findViewById(R.id.recyclerView);
        assertEquals("[b, c, a]", names(grid).toString());
        drag(grid, 0, 2); // b onto the last cell, straight down (the grid takes a sideways move as a swipe)
        assertEquals("[c, a, b]", names(grid).toString());
        SortAuListActivity again = open(SortAuListActivity.class, null).setup().get();
        assertEquals("[c, a, b]", names(again.findViewById(R.id.recyclerView)).toString());
    }

    // Rule: saving with no actions is refused; the title back asks before leaving the editor.
    @Test
    public void editorRefusesEmptySaveAndAsksBeforeLeaving() {
        AddAcitonActivity editor = open(AddAcitonActivity.class, null).setup().get();
        ((EditText) editor.findViewById(R.id.id_edit_name)).setText("x");
        menu(editor).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("您还没添加动作哦"));
        assertFalse(editor.isFinishing());
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().isEmpty());
        back(editor).performClick();
        View ask = dialog();
        assertNotNull(findText(ask, "您是否要退出本次编辑么？"));
        click(ask, "取消");
        assertFalse(editor.isFinishing());
        back(editor).performClick();
        click(dialog(), "确定退出");
        assertTrue(editor.isFinishing());
    }

    // Rule: the swipe editor keeps a form with a blank field open, and takes it once filled.
    @Test
    public void swipeEditorKeepsABlankFormOpen() {
        open(AddDesignActivity.class, null).setup(); // the app opens its databases
        AutoBean bean = auto("S1", "swipe", 0, "ACTION_SWIPE");
        DetailBean swipe = new DetailBean();
        swipe.setRepeat(1);
        swipe.setDruation(300);
        bean.getActionList().get(0).setJsonDetail(new Gson().toJson(swipe));
        AutoBeanSqlUtil.getInstance().add(bean);
        AddAcitonActivity editor = open(AddAcitonActivity.class,
                new Intent(app, AddAcitonActivity.class).putExtra("autoID", "S1")).setup().get();
        row(editor.findViewById(R.id.id_action_listview), 0).findViewById(R.id.id_edit).performClick();
        View form = dialog();
        EditText y1 = form.findViewById(R.id.swipey1);
        y1.setText("");
        click(form, "确定");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        y1.setText("444");
        click(form, "确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menu(editor).performClick();
        String json = AutoBeanSqlUtil.getInstance().searchByID("S1").getActionList().get(0).getJsonDetail();
        assertEquals(444, new Gson().fromJson(json, DetailBean.class).getPointY1());
    }

    // Rule: an automation holding an action type the app does not know still shows, runs to its end and opens in the editor.
    @Test
    public void unknownActionTypeShowsRunsAndEdits() {
        AddDesignActivity design = open(AddDesignActivity.class, null).setup().get();
        AutoBean bean = auto("U1", "newer", 0, "ACTION_HOME");
        bean.getActionList().get(0).setActionType("ACTION_NOT_IN_THIS_VERSION");
        AutoBeanSqlUtil.getInstance().add(bean);
        View grid = design.findViewById(R.id.id_gridview);
        assertEquals("[newer]", names(grid).toString());
        row(grid, 0).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        for (long end = System.currentTimeMillis() + 5000; runs.got.size() < 2 && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals(104, runs.got.get(runs.got.size() - 1).getType()); // the AuThread's end
        row(grid, 0).performLongClick();
        AddAcitonActivity editor = open(AddAcitonActivity.class, nextStarted()).setup().get();
        View action = row(editor.findViewById(R.id.id_action_listview), 0);
        assertEquals(View.INVISIBLE, action.findViewById(R.id.id_edit).getVisibility());
    }

    // Rule: an automation opened from its item and saved again replaces its own row (same ID, no second row).
    @Test
    public void editedAutomationReplacesItsRow() {
        AddDesignActivity design = open(AddDesignActivity.class, null).setup().get();
        AutoBean old = auto("E1", "old", 4, "ACTION_HOME", "ACTION_BACK");
        old.setGroupID("g1");
        old.setRepeatNum(3);
        AutoBeanSqlUtil.getInstance().add(old);
        row(design.findViewById(R.id.id_gridview), 0).performLongClick();
        AddAcitonActivity editor = open(AddAcitonActivity.class, nextStarted()).setup().get();
        EditText name = editor.findViewById(R.id.id_edit_name);
        EditText repeat = editor.findViewById(R.id.id_edit_repeat);
        assertEquals("old", name.getText().toString());
        assertEquals("3", repeat.getText().toString());
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.id_action_listview)).getAdapter().getItemCount());
        name.setText("new");
        repeat.setText("-1");
        menu(editor).performClick();
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("E1", all.get(0).getAutoID());
        assertEquals("new", all.get(0).getAutoName());
        assertEquals(-1, all.get(0).getRepeatNum());
        assertEquals("g1", all.get(0).getGroupID());
        assertEquals(2, all.get(0).getActionList().size());
    }

    // Rule: the list shows automations by ascending sortNum (the sort screen's order; saved ones get -1, first).
    @Test
    public void designGridFollowsSortNum() {
        AddDesignActivity design = open(AddDesignActivity.class, null).setup().get();
        AutoBeanSqlUtil.getInstance().add(auto("X", "x", 5, "ACTION_HOME"));
        AutoBeanSqlUtil.getInstance().add(auto("Y", "y", -1, "ACTION_HOME"));
        AutoBeanSqlUtil.getInstance().add(auto("Z", "z", 2, "ACTION_HOME"));
        assertEquals("[y, z, x]", names(design.findViewById(R.id.id_gridview)).toString());
    }

    // Rule AuUtils.canEdit: one's own automation (this device's ID) or one without a password.
    @Test
    public void canEditOwnOrUnlockedOnly() {
        AutoBean bean = auto("F", "f", 0, "ACTION_HOME");
        assertTrue(AuUtils.canEdit(bean));
        bean.setPassword("pw");
        assertFalse(AuUtils.canEdit(bean));
        bean.setUserID(PhoneUtil.getIMEI(app));
        assertTrue(AuUtils.canEdit(bean));
    }

    // Rule searchAllByGroup("666"): blank, "666" and unknown groups count as no group and are stored as "666".
    @Test
    public void noGroupQueryTakesBlankUnknownAnd666() {
        open(AddDesignActivity.class, null).setup(); // the app opens its databases
        new DaoMaster(new DaoMaster.DevOpenHelper(app, "GroupBean-db", null).getWritableDatabase())
                .newSession().getGroupBeanDao().insert(new GroupBean(null, "g1"));
        String[][] groups = {{"blank", ""}, {"nul", null}, {"six", "666"}, {"g1", "g1"}, {"gone", "g9"}};
        for (String[] g : groups) {
            AutoBean bean = auto(g[0], g[0], 0, "ACTION_HOME");
            bean.setGroupID(g[1]);
            AutoBeanSqlUtil.getInstance().add(bean);
        }
        List<String> ids = new ArrayList<>();
        for (AutoBean bean : AutoBeanSqlUtil.getInstance().searchAllByGroup("666")) {
            ids.add(bean.getAutoID());
        }
        Collections.sort(ids);
        assertEquals("[blank, gone, nul, six]", ids.toString());
        assertEquals("666", AutoBeanSqlUtil.getInstance().searchByID("gone").getGroupID());
        assertEquals("666", AutoBeanSqlUtil.getInstance().searchByID("blank").getGroupID());
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAllByGroup("g1").size());
        assertEquals(4, AutoBeanSqlUtil.getInstance().searchAllByGroup("666").size());
    }

    // ---------------------------------------------------------------- helpers

    private void assertRun(String autoID, int count) {
        idle();
        assertEquals(count, runs.got.size());
        DoAutoBean last = runs.got.get(count - 1);
        assertEquals(101, last.getType());
        assertEquals(autoID, last.getAutoBean().getAutoID());
    }

    private static void assertEditor(Intent intent, String autoID) {
        assertEquals(AddAcitonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(autoID, intent.getStringExtra("autoID"));
    }

    /** Opens the item's more menu and picks an entry. */
    private static void more(View grid, int pos, String entry) {
        row(grid, pos).findViewById(R.id.id_more).performClick();
        click(dialog(), entry);
    }

    /** Long-press on one row, then move the finger onto another row and let go. */
    private static void drag(View recycler, int from, int to) {
        View a = row(recycler, from);
        View b = row(recycler, to);
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        float x1 = x0 + (b.getLeft() - a.getLeft()) * 1.2f, y1 = y0 + (b.getTop() - a.getTop()) * 1.2f; // a little past the other row
        long t = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held: a long press
        for (int i = 1; i <= 5; i++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
            idle();
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger tap on a floating view (its window's drag layout gets the touches). */
    private static void tap(View floating) {
        View window = (View) floating.getParent();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static void assertNewEditor(Intent intent) {
        assertEquals(AddAcitonActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("autoID"));
    }

    private Intent nextStarted() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // runs the pending frames (layout) too
    }

    private static View menu(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
    }

    private static View back(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0);
    }

    private static AutoBean auto(String id, String name, int sortNum, String... types) {
        List<ActionBean> actions = new ArrayList<>();
        for (String type : types) {
            AcData.ActionEnum e = AcData.ActionEnum.valueOf(type);
            actions.add(new ActionBean(id + actions.size(), type, e.getActionName(), "", id, 1, false, actions.size(), "", true, e.isAs(), "", ""));
        }
        return new AutoBean(null, id, "", name, "", "", "", "", 1, false, true, false, "", "someone", "", sortNum, null, actions);
    }

    /** Lays the recycler out and returns the row at pos. */
    private static View row(View recycler, int pos) {
        layout(recycler);
        return ((RecyclerView) recycler).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Runs the next frames; a window the frames leave unlaid (the overlay dialogs) gets its layout pass here. */
    private static void layout(View view) {
        idle();
        if (view.isLayoutRequested() || view.getHeight() == 0) {
            int w = view.getWidth() > 0 ? view.getWidth() : 1080;
            int h = view.getHeight() > 0 ? view.getHeight() : 8000;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
        }
    }

    private static List<String> names(View recycler) {
        List<String> names = new ArrayList<>();
        int count = ((RecyclerView) recycler).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) row(recycler, i).findViewById(R.id.id_name)).getText().toString());
        }
        return names;
    }

    private static View dialog() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view (or its nearest clickable parent) showing exactly this text. */
    private static void click(View root, String text) {
        layout(root);
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
