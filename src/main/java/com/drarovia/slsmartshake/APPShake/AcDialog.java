/*
 * Runs a single shared bottom-sheet picker for choosing an automation action, collects that
 * action's parameters in a follow-up editor, and hands the finished ActionBean back to the caller.
 * choseAction stores an OnAcBeanListener for the given nesting level (1 to 5). It builds the
 * picker on the first call and reshows it on later calls. Tapping an action either returns it at
 * once or calls choseActionType. choseActionType stores an OnDetailListener for the level and
 * opens the editor or screen overlay that matches the ActionEnum. The editor reports a DetailBean
 * through setReult, returnData turns it into JSON inside an ActionBean, and finalResult answers
 * the listener of mNowLevel and steps the level back by one. The dialog, search term, app list and
 * per-level listeners all live on the one instance, so every picker and editor shares them.
 */
package com.drarovia.slsmartshake.APPShake;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Base.OnAcBeanListener;
import com.drarovia.slsmartshake.Base.OnDetailListener;
import com.drarovia.slsmartshake.Bean.AppBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ClickUtils;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.KeyBordUtils;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.drarovia.slsmartshake.Util.LoopUtils;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.drarovia.slsmartshake.View.ActionPointView;
import com.drarovia.slsmartshake.View.ActionSwipeView;
import com.xiaoyi.intentsdklibrary.Bean.PointBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.StateBarUtil;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 动作的对话框
 */

public class AcDialog {

    /**
     * Used only as the log tag for the bound-auto message in returnData.
     */
    private static final String TAG = "AcDialog";
    private List<PointBean> mPointBeanList;
    private ActionBean mGotoAction;
    /**
     * Level of the innermost open picker, 1 to 5. choseAction sets it and finalResult steps it back
     * by one.
     */
    private int mNowLevel = 1;
    private Intent mIntent;
    private String[] signArray = {">", "=", "<", ">=", "<=", "!="};
    private String[] signString = {"=", "!="};

    /**
     * Full action list of the group that showListView last built. The search watcher puts it back
     * in the adapter when the search text becomes empty.
     */
    private List<ChoseAcBean> mChoseAcBeanList;

    public static OnActionListenerRes mOnActionListenerRes;
    public static OnReadTxtListener mOnReadTxtListener;//自定义事件回调


    /**
     * 单例
     */
    private static final AcDialog ourInstance = new AcDialog();

    /**
     * Every caller gets this one object, so the dialog, mNowLevel and the per-level listeners
     * behave as global state across all callers.
     */
    public static AcDialog getInstance() {
        return ourInstance;
    }

    /**
     * Instance field initializers run during this construction, including mHandler, which binds to
     * the looper of the thread that first loads the class.
     */
    private AcDialog() {

    }

    /***
     * 显示
     */
    public boolean show() {
        // Returns true only when the dialog already exists and was hidden, so a caller can tell
        // whether this call brought it up. It returns false before the first choseAction, after
        // reset, or when the dialog is already showing.
        if (mActionDialog != null) {
            if (!mActionDialog.isShowing()) {
                mActionDialog.show();
                return true;
            }
        }
        return false;
    }

    /***
     * 隐藏显示
     */
    public void hide() {
        // Dismisses the dialog but keeps the Dialog object, so the next choseAction or show reuses
        // the same views, selected group and search state.
        if (mActionDialog != null) {
            if (mActionDialog.isShowing()) {
                mActionDialog.dismiss();
            }
        }
    }

    /***
     * 隐藏动作对话框
     */
    public void hideAll() {
        // Same effect as hide. choseActionType calls it with showAll around the screen-area
        // capture, so the picker is out of view during capture and comes back in the callback.
        if (mActionDialog != null) {
            if (mActionDialog.isShowing()) {
                mActionDialog.dismiss();
            }
        }
    }

    /***
     * 显示动作对话框
     */
    public void showAll() {
        // Reshows the kept dialog only if it exists and is hidden. Does nothing after reset.
        if (mActionDialog != null) {
            if (!mActionDialog.isShowing()) {
                mActionDialog.show();
            }
        }
    }


    /***
     * 销毁重置一哈子
     */
    public void reset() {
        // Dropping the reference makes the next choseAction rebuild the dialog from the layout,
        // with TOOL selected and the checkbox read again from DataUtil. The stored listeners and
        // mNowLevel are not touched.
        if (mActionDialog != null) {
            if (mActionDialog.isShowing()) {
                mActionDialog.dismiss();
            }
            mActionDialog = null;
        }
    }

    /*******************************
     * 动作引擎模块
     ******************************/
    private Dialog mActionDialog;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    private ListView mGroupListView;
    private ListView mListView;
    /**
     * Group shown in the right-hand list and highlighted by GropupAdapter. Set to the first group
     * when the dialog is built, and changed by a group tap.
     */
    private AcData.GroupEnum mGrouBeanChose;
    private TextView mTitle;
    /**
     * Replaced by every showListView call. The search watcher feeds it either the group list or a
     * filtered list.
     */
    private ChoseActionAdapter mChoseActionAdapter;
    /**
     * Coordinate label in the point overlay. It is looked up again each time addPointView runs.
     */
    private TextView mLocation;
    private EditText mSearchEdit;//搜索的编辑
    /**
     * Search term shared by the action adapter. ChoseActionAdapter.setData writes it and getView
     * reads it to highlight matches. Null or empty means no highlight.
     */
    private String mSearchName;
    private RelativeLayout mTopLayout;
    private RelativeLayout mSearchLayout;
    /**
     * Full installed-app list from the latest buttomChoseAPP load. The app search filters this
     * list and falls back to it when the text is cleared.
     */
    private List<AppBean> mAllAPPList;
    private AppAdapter mAppAdapter;

    /**
     * One pending action listener per nesting level 1 to 5. finalResult answers the one for
     * mNowLevel.
     */
    private OnAcBeanListener mActionBeanLevel01;
    private OnAcBeanListener mActionBeanLevel02;
    private OnAcBeanListener mActionBeanLevel03;
    private OnAcBeanListener mActionBeanLevel04;
    private OnAcBeanListener mActionBeanLevel05;


    /**
     * Per-level detail listeners. choseActionType sets them and setReult answers one of them once,
     * chosen by mNowLevel.
     */
    private OnDetailListener mOnDetailBeanLevel01;
    private OnDetailListener mOnDetailBeanLevel02;
    private OnDetailListener mOnDetailBeanLevel03;
    private OnDetailListener mOnDetailBeanLevel04;
    private OnDetailListener mOnDetailBeanLevel05;


    /**
     * 选取事件
     *
     * @param nowLevel 当前的对话框级别
     */
    public void choseAction(Context context, int nowLevel, OnAcBeanListener onGotoActionListener) {

        // mNowLevel is not updated before returning, so the delayed finalResult(null) answers the
        // level that is already open. The rejected listener is never stored or called.
        if (nowLevel > 5) {
            LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "目前最多只能嵌套5层动作！");
            // finalResult(null) runs one second later on mHandler. It reaches the level-5
            // listener, which was stored by the call that opened level 5.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalResult(null);
                }
            }, 1000);
            return;
        }
        // A level outside 1..5, for example 0, still becomes mNowLevel but stores no listener, so
        // finalResult then delivers nothing.
        mNowLevel = nowLevel;
        // A new listener overwrites any listener still pending at the same level. The earlier one
        // is then never answered.
        switch (nowLevel) {
            case 1:
                mActionBeanLevel01 = onGotoActionListener;
                break;
            case 2:
                mActionBeanLevel02 = onGotoActionListener;
                break;
            case 3:
                mActionBeanLevel03 = onGotoActionListener;
                break;
            case 4:
                mActionBeanLevel04 = onGotoActionListener;
                break;
            case 5:
                mActionBeanLevel05 = onGotoActionListener;
                break;
        }

        // The dialog is built only on the first call or after reset. Later calls take the else
        // branch, which only reshows the dialog and rewrites the level in the title.
        if (mActionDialog == null) {

            //分组数据
            List<AcData.GroupEnum> list = new ArrayList<>();
            // Fixed order of the left-hand group list. The AUTO group, which showListView can also
            // fill, is not in this list, so the picker never shows it.
            list.add(AcData.GroupEnum.TOOL);
            list.add(AcData.GroupEnum.APP);
            list.add(AcData.GroupEnum.SYSTEM);
            list.add(AcData.GroupEnum.ACTION);

            // Built with the context of the first call and then kept. In later calls the context
            // argument is not used.
            mActionDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_tool_add_action);
            // Back presses and outside taps do not close the sheet. It closes through the cancel
            // and sure buttons wired below, through an item with a detail editor, or through hide,
            // hideAll and reset.
            mActionDialog.setCancelable(false);
            mTitle = mActionDialog.findViewById(R.id.bt_title);
            mBtBack = mActionDialog.findViewById(R.id.id_cancel);
            mCheckBack = mActionDialog.findViewById(R.id.id_check_back);
            mGroupListView = mActionDialog.findViewById(R.id.id_group_listview);
            mListView = mActionDialog.findViewById(R.id.id_listview);
            TextView sureView = mActionDialog.findViewById(R.id.tv_sure);
            mSearchEdit = mActionDialog.findViewById(R.id.id_search_edit);
            ImageView searchBackView = mActionDialog.findViewById(R.id.id_search_back);
            ImageView searchView = mActionDialog.findViewById(R.id.id_search);
            final ImageView mIdSearchClear = mActionDialog.findViewById(R.id.id_search_clear);
            mTopLayout = mActionDialog.findViewById(R.id.id_top_layout);
            mSearchLayout = mActionDialog.findViewById(R.id.id_search_layout);
            // Setting empty text fires the watcher, which hides this button and restores the
            // current group's list.
            mIdSearchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                }
            });
            //对编辑框进行监听
            mSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank text restores the current group's list. Any other text is matched
                    // against every ActionEnum of every group but the AUTO_NAME placeholder,
                    // ignoring case, so "ab" matches "ABC".
                    mSearchName = s.toString();
                    if (TextUtils.isEmpty(mSearchName)) {
                        mIdSearchClear.setVisibility(View.GONE);
                        if (mChoseActionAdapter != null) {
                            mChoseActionAdapter.setData(mChoseAcBeanList, null);
                        }
                    } else {
                        mIdSearchClear.setVisibility(View.VISIBLE);
                        List<ChoseAcBean> newList = new ArrayList<>();
                        AcData.ActionEnum[] valus = AcData.ActionEnum.values();
                        for (AcData.ActionEnum value : valus) {
                            // The term is lower-cased once per enum value inside the loop. Any
                            // name containing it matches, so the equals test never adds a match
                            // beyond contains.
                            String search = mSearchName.toLowerCase();
                            String name = value.getActionName().toLowerCase();
                            if ((name.contains(search) || name.equals(search)) && value != AcData.ActionEnum.AUTO_NAME) {
                                // Each result keeps its own group type, so a search lists actions
                                // from every group in one list, regardless of the selected group.
                                newList.add(new ChoseAcBean(value.getGroupType(), value, value.getActionName(), value.getActionRemark(), value.getActionImg(), value.isAs(), value.isVip(), value.getAndroidOS(), value.isHasDetail()));
                            }
                        }
                        if (mChoseActionAdapter != null) {
                            // The term passed here drives the red highlight in getView, which uses
                            // a case-sensitive replace. So "ab" makes "ABC" appear in the results,
                            // but that row shows no highlight.
                            mChoseActionAdapter.setData(newList, mSearchName);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //开启搜索
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first restores the current group's list, so the search bar always
                    // opens with an unfiltered list.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    KeyBordUtils.openKeybord(MyApp.getContext(), mSearchEdit);
                }
            });
            searchBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving search clears the term, which restores the group list, and then
                    // swaps the bars back and closes the keyboard.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    KeyBordUtils.closeKeybord(mSearchEdit);
                }
            });
            // TOOL is selected before the group adapter is set, so the first group row is drawn
            // highlighted and the right-hand list matches it.
            mGrouBeanChose = list.get(0);
            showListView(mGrouBeanChose);
            mGroupListView.setAdapter(new GropupAdapter(list));
            // Hides without calling finalResult, so the level's listener stays stored and mNowLevel
            // is unchanged.
            mBtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            //设置开关的状态
            mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
            mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saved on every toggle. This class reads the flag only once, when the dialog
                    // is built, to set the initial check state.
                    DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
                }
            });
            // Closing with sure makes no choice. The listener of mNowLevel receives null, and
            // mNowLevel steps back one level (level 1 stays 1).
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    finalResult(null);
                }
            });

        } else {
            // Reshowing keeps the previously selected group, list and search state from the last
            // use.
            mActionDialog.show();
            String title = mTitle.getText().toString();
            String level = "" + mNowLevel;
            // Every digit 1 to 5 in the current title is replaced by the new level. For example,
            // "工具(第2层)" becomes "工具(第3层)" when mNowLevel is 3. A group name containing one of
            // those digits would be rewritten as well.
            String newTitle = title.replaceAll("1", level).replaceAll("2", level).replaceAll("3", level).replaceAll("4", level).replaceAll("5", level);
            mTitle.setText(newTitle);
        }
    }


    /**
     * 显示listview内容
     *
     * @param grouBean
     */
    private void showListView(AcData.GroupEnum grouBean) {
        // A fresh list on every call, so mChoseAcBeanList always matches the group shown last. The
        // search watcher relies on this when restoring.
        mChoseAcBeanList = new ArrayList<>();
        AcData.ActionEnum[] valus = AcData.ActionEnum.values();
        // Only AUTO adds rows from the database. Every other group goes straight to the enum loop
        // below.
        switch (grouBean) {
            case AUTO:
                //查询数据
                List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
                if (autoBeanList.size() > 0) {
                    for (int i = 0; i < autoBeanList.size(); i++) {
                        AutoBean autoBean = autoBeanList.get(i);
                        // Each saved AutoBean becomes an AUTO_NAME row with its auto ID in the
                        // remark slot. isAs is false, isVip is true, the Android level is 26 and
                        // there is no detail editor, so a tap goes directly to returnData.
                        // returnData then reads the remark back as the bound ID.
                        mChoseAcBeanList.add(new ChoseAcBean(grouBean, AcData.ActionEnum.AUTO_NAME, autoBean.getAutoName(), autoBean.getAutoID(), R.drawable.auto_play, false, true, 26, false));
                    }
                }
                break;
            default:
                break;
        }

        for (AcData.ActionEnum value : valus) {
            //是想要展示的组名，且是普通的动作
            if (value.getGroupType() == grouBean && value != AcData.ActionEnum.AUTO_NAME) {
                mChoseAcBeanList.add(new ChoseAcBean(value.getGroupType(), value, value.getActionName(), value.getActionRemark(), value.getActionImg(), value.isAs(), value.isVip(), value.getAndroidOS(), value.isHasDetail()));
            }
        }
        mChoseActionAdapter = new ChoseActionAdapter(mChoseAcBeanList);
        // A new adapter replaces the old one, so a search in progress on the previous list no
        // longer applies to what is shown.
        mListView.setAdapter(mChoseActionAdapter);
    }

    /***
     * 参数结果返回
     */
    private void returnData(boolean getData, DetailBean back, ChoseAcBean bean) {
        if (getData) {//获取参数成功
            ToastUtil.success("添加成功！");
            // Stays empty when the action had no detail editor and no bean was passed.
            String detailStr = "";
            if (back != null) {
                // The editor's DetailBean is stored in the ActionBean as a Gson JSON string.
                detailStr = new Gson().toJson(back);
            }
            if (bean.getActionType() == AcData.ActionEnum.AUTO_NAME) {//如果是绑定动作
                DetailBean bindChose = new DetailBean();
                // For a bound auto, this replaces any editor result. Only the auto ID, taken from
                // the remark slot filled in showListView, goes into the JSON.
                bindChose.setAutoID(bean.getActionRemark());
                detailStr = new Gson().toJson(bindChose);
                LogUtil.d(TAG, "绑定动作：" + detailStr);
            }

            String actionID = MyTimeUtils.createActionID();
            // The action type is stored as the enum's toString name. The owning auto ID comes from
            // the static AcData.mNowAddAutoID, so it must already be set when a result is built.
            // The delay is the default from DataUtil.
            finalResult(new ActionBean(actionID, bean.getActionType().toString(), bean.getActionName(), "", AcData.mNowAddAutoID, DataUtil.getNormalDelayTime(MyApp.getContext()), false, 0, MyTimeUtils.getCurrentTime(), true, bean.isAs(), detailStr, ""));
        } else {//参数获取失败
            // A failed or cancelled editor sends null to the level's listener, which also steps
            // mNowLevel back.
            finalResult(null);
        }
    }

    /***
     * 最终结果00
     */
    private void finalResult(ActionBean action) {
        // Answers the listener for mNowLevel once and clears it, then lowers mNowLevel by one. For
        // example, at level 3 the level-3 listener receives the action and mNowLevel becomes 2, so
        // the next result goes to the level-2 caller. Level 1 stays 1, levels 2 to 5 step down
        // even when no listener was stored, and any other value does nothing.
        switch (mNowLevel) {
            case 1:
                if (mActionBeanLevel01 != null) {
                    mActionBeanLevel01.result(action);
                    // Cleared after the call, so a second finalResult at the same level before a
                    // new choseAction delivers nothing.
                    mActionBeanLevel01 = null;
                }
                break;
            case 2:
                if (mActionBeanLevel02 != null) {
                    mActionBeanLevel02.result(action);
                    mActionBeanLevel02 = null;
                }
                mNowLevel = 1;
                break;
            case 3:
                if (mActionBeanLevel03 != null) {
                    mActionBeanLevel03.result(action);
                    mActionBeanLevel03 = null;
                }
                mNowLevel = 2;
                break;
            case 4:
                if (mActionBeanLevel04 != null) {
                    mActionBeanLevel04.result(action);
                    mActionBeanLevel04 = null;
                }
                mNowLevel = 3;
                break;
            case 5:
                if (mActionBeanLevel05 != null) {
                    mActionBeanLevel05.result(action);
                    mActionBeanLevel05 = null;
                }
                mNowLevel = 4;
                break;

        }
    }

    /***
     * 最终结果01
     *
     * @param getData
     * @param back
     */
    private void setReult(boolean getData, DetailBean back) {
        // Answers the detail listener of mNowLevel, not of the level passed to choseActionType. It
        // clears the listener after one call, so a second result for the same level is dropped.
        // Unlike finalResult, it leaves mNowLevel unchanged.
        switch (mNowLevel) {
            case 1:
                if (mOnDetailBeanLevel01 != null) {
                    mOnDetailBeanLevel01.result(getData, back);
                    mOnDetailBeanLevel01 = null;
                }
                break;
            case 2:
                if (mOnDetailBeanLevel02 != null) {
                    mOnDetailBeanLevel02.result(getData, back);
                    mOnDetailBeanLevel02 = null;
                }
                break;
            case 3:
                if (mOnDetailBeanLevel03 != null) {
                    mOnDetailBeanLevel03.result(getData, back);
                    mOnDetailBeanLevel03 = null;
                }
                break;
            case 4:
                if (mOnDetailBeanLevel04 != null) {
                    mOnDetailBeanLevel04.result(getData, back);
                    mOnDetailBeanLevel04 = null;
                }
                break;
            case 5:
                if (mOnDetailBeanLevel05 != null) {
                    mOnDetailBeanLevel05.result(getData, back);
                    mOnDetailBeanLevel05 = null;
                }
                break;
        }
    }

    /**
     * Created with the singleton, so it posts to the looper of the thread that loaded the class.
     * Here it is used only for the delayed null after the level-limit warning.
     */
    private Handler mHandler = new Handler();

    /***
     * 选择某个选项
     */
    public void choseActionType(final AcData.ActionEnum actionEnum, final DetailBean oldBack, int nowLevel, final OnDetailListener onDetailListener) {

        // The listener is stored under the level passed in, but setReult answers by mNowLevel.
        // ChoseActionAdapter passes mNowLevel, so on that path the two are the same slot.
        switch (nowLevel) {
            case 1:
                mOnDetailBeanLevel01 = onDetailListener;
                break;
            case 2:
                mOnDetailBeanLevel02 = onDetailListener;
                break;
            case 3:
                mOnDetailBeanLevel03 = onDetailListener;
                break;
            case 4:
                mOnDetailBeanLevel04 = onDetailListener;
                break;
            case 5:
                mOnDetailBeanLevel05 = onDetailListener;
                break;
        }

        //按动作枚举分派
        switch (actionEnum) {
            case ACTION_CLICK_NORMAL:
                if (oldBack == null) {//使用动作悬浮窗的起始位置
                    // A new click gets its values without any editor: the action floating window's
                    // start position, one repeat, a 50 ms press and no random offset.
                    DetailBean point = new DetailBean();
                    point.setPointX0(FEnum.getFloatStartX("actionView"));
                    point.setPointY0(FEnum.getFloatStartY("actionView"));
                    point.setRepeat(1);
                    point.setDruation(50);
                    point.setOffsetX(0);
                    point.setOffsetY(0);
                    setReult(true, point);
                } else {
                    // Editing an existing click opens the point editor. Because oldBack is
                    // non-null, the 50 ms fallback duration is not used.
                    buttomPoint(oldBack, 50, new OnDetailListener() {
                        @Override
                        public void result(boolean getData, DetailBean back) {
                            // Cancel in the point editor only dismisses it. setReult then never
                            // runs, so the detail and action listeners for this level stay
                            // pending.
                            setReult(true, back);
                        }
                    });
                }
                break;
            case ACTION_SWIPE:
                // swip answers through setReult itself, so no listener is passed.
                swip(oldBack);
                break;
            case TOOL_QQ:
            case TOOL_CALL:
            case TOOL_SYS_INTENT:
            case TOOL_URL_SCHEME:
                // The enum's display name becomes the editor title.
                String title = actionEnum.getActionName();
                int editType = InputType.TYPE_CLASS_NUMBER;
                String hint = "请输入";
                // These four share one text editor, and editType selects the input kind.
                switch (actionEnum) {
                    case TOOL_QQ:
                        hint = "请输入QQ号码";
                        editType = InputType.TYPE_CLASS_NUMBER;
                        break;
                    case TOOL_URL_SCHEME:
                        hint = "请输入URL Scheme";
                        editType = InputType.TYPE_CLASS_TEXT;
                        break;
                    case TOOL_CALL:
                        hint = "请输入手机号码";
                        editType = InputType.TYPE_CLASS_PHONE;
                        break;
                    case TOOL_SYS_INTENT:
                        hint = "请输入intent";
                        editType = InputType.TYPE_CLASS_TEXT;
                        break;
                    default:
                        hint = "请输入";
                        editType = InputType.TYPE_CLASS_TEXT;
                        break;
                }
                // The result is always reported as successful. The editor's cancel path does not
                // reach this callback.
                buttomToolText(oldBack, title, editType, hint, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            case SYSTEM_VOLUME_NUM:
            case SYSTEM_SCREEN_NUM: {
                String unit = "%";
                // Both controls start with the volume title and a "%" unit. Only the brightness
                // case changes the title.
                String progressTitle = "设置音量大小";
                // Volume keeps the "%" unit, while brightness changes only the title.
                switch (actionEnum) {
                    case SYSTEM_VOLUME_NUM:
                        break;
                    case SYSTEM_SCREEN_NUM:
                        progressTitle = "设置屏幕亮度";
                        break;
                    default:
                        unit = "";
                        break;
                }
                buttomProgress(oldBack, progressTitle, unit, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        // getData is passed through unchanged, and buttomProgress reports true on
                        // its sure button.
                        setReult(getData, back);
                    }
                });
                break;
            }
            case ACTION_SWIPE_BIG:
            case ACTION_SWIPE_SMALL:
                // For a new zoom area, the tip dialog appears first unless the per-action flag
                // says it was already turned off.
                if (oldBack == null) {
                    boolean hasShowActionTip = DataUtil.getHasShowActionTip(MyApp.getContext(), actionEnum.toString());
                    if (hasShowActionTip == false) {
                        LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "操作指令", "请拖动选择您要放大或缩小的区域，然后点击完成即可", false, false, "不再提示", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {
                                // A false answer from the tip dialog saves the flag for this enum,
                                // so later adds of it skip the tip.
                                if (sure == false) {
                                    DataUtil.setHasShowActionTip(MyApp.getContext(), actionEnum.toString(), true);
                                }
                                Rect rect = null;
                                // On this branch oldBack is null, so the capture starts with no
                                // preset rectangle.
                                if (oldBack != null) {
                                    rect = oldBack.getRect();
                                }
                                // Unlike the other two capture calls, this path does not hide and
                                // reshow the picker around the capture.
                                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), rect, new YYScreenCutSDK.OnRectListener() {
                                    @Override
                                    public void result(boolean getData, Rect rect) {
                                        DetailBean back = new DetailBean();
                                        back.setRect(rect);
                                        setReult(getData, back);
                                    }
                                });
                            }
                        });
                    } else {//展示过了
                        Rect rect = null;
                        if (oldBack != null) {
                            rect = oldBack.getRect();
                        }
                        // The picker is hidden during capture and shown again in the callback
                        // before the rectangle is passed on.
                        hideAll();
                        YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), rect, new YYScreenCutSDK.OnRectListener() {
                            @Override
                            public void result(boolean getData, Rect rect) {
                                showAll();

                                DetailBean back = new DetailBean();
                                back.setRect(rect);
                                setReult(getData, back);
                            }
                        });
                    }
                } else {//更新
                    hideAll();
                    // Updating starts the capture from the saved rectangle, so the previous area
                    // is the starting selection.
                    YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), oldBack.getRect(), new YYScreenCutSDK.OnRectListener() {
                        @Override
                        public void result(boolean getData, Rect rect) {
                            showAll();

                            DetailBean back = new DetailBean();
                            back.setRect(rect);
                            setReult(getData, back);
                        }
                    });
                }


                break;
            case APP_OPEN:
            case APP_OPEN_NEW:
            case APP_MANAGER:
                // buttomChoseAPP does not read its DetailBean argument, so the previous app is not
                // preselected when editing.
                buttomChoseAPP(null, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            case TEXT_CLICK:
                // TEXT_CLICK and TEXT_INPUT use the same multi-line editor and store the text in
                // the same field.
                buttomText(oldBack, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            case TEXT_INPUT:
                buttomText(oldBack, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            case LOGIC_DELAY:
                // Collects a minimum and maximum number into the DetailBean.
                buttomRandomTime(oldBack, new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            case SYSTEM_LIGHT:
                // Menu position 0 stores open as true and position 1 stores false. A -1 answer
                // reports failure.
                buttomSwitch("打开手电筒", "关闭手电筒", new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(getData, back);
                    }
                });
                break;
            case SYSTEM_NOTC:
                buttomSwitch("打开通知栏", "关闭通知栏", new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(getData, back);
                    }
                });
                break;
            case TOOL_WEB:
                //URL链接
                buttomToolText(oldBack, actionEnum.getActionName(), InputType.TYPE_CLASS_TEXT, "请输入要打开的网页", new OnDetailListener() {
                    @Override
                    public void result(boolean getData, DetailBean back) {
                        setReult(true, back);
                    }
                });
                break;
            // Any other enum stores the detail listener but opens nothing, so no result comes back
            // through this call.
            default:
                break;
        }

    }

    /***
     * 增加滑动动作
     * @param oldBack
     */
    private void swip(DetailBean oldBack) {
        // A new swipe starts the overlay at (0,0)-(0,0), then opens the numeric editor with the
        // chosen points, one repeat and 300 ms. An existing swipe skips the overlay and opens the
        // editor directly.
        if (oldBack == null) {
            addSwipeView(0, 0, 0, 0, new OnSwipListener() {
                @Override
                public void result(int sx0, int sy0, int sx1, int sy1) {
                    DetailBean back = new DetailBean();
                    back.setPointX0(sx0);
                    back.setPointY0(sy0);
                    back.setPointX1(sx1);
                    back.setPointY1(sy1);
                    back.setRepeat(1);
                    back.setDruation(300);
                    buttomSwipe(back, new OnDetailListener() {
                        @Override
                        public void result(boolean getData, DetailBean back) {
                            setReult(true, back);
                        }
                    });
                }
            });
        } else {
            buttomSwipe(oldBack, new OnDetailListener() {
                @Override
                public void result(boolean getData, DetailBean back) {
                    setReult(true, back);
                }
            });
        }
    }

    /***
     * 添加选点视图
     */
    private void addPointView(int startX, int startY, final OnPointListener onPointListener) {
        // Any exception while building the overlay is only printed, and then no result is
        // delivered for this level.
        try {
            FEnum.show(FEnum.pointPlusView);
            View viewContent = FEnum.pointPlusView.getView();
            TextView btCancel = viewContent.findViewById(R.id.id_cancel);
            TextView btSure = viewContent.findViewById(R.id.id_sure);
            mLocation = viewContent.findViewById(R.id.id_location);
            ImageView ivLeft = viewContent.findViewById(R.id.id_left);
            ImageView ivRight = viewContent.findViewById(R.id.id_right);
            ImageView ivUp = viewContent.findViewById(R.id.id_up);
            ImageView ivDown = viewContent.findViewById(R.id.id_down);
            final ActionPointView mPointView = viewContent.findViewById(R.id.id_pointview);
            // Seeds the crosshair with the editor's current X and Y. Empty or non-numeric fields
            // arrive here as 0 through getIntValue.
            mPointView.setLocation(startX, startY);
            //设置点的监听
            mPointView.setOnLocationListener(new ActionPointView.onLocationListener() {
                @Override
                public void result(int x, int y) {
                    // Both branches add the status-bar height, so the live label shows the same
                    // adjusted Y that the sure button returns.
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        y += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        y += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    mLocation.setText("X=" + x + ",Y=" + y);
                }
            });
            //内部的逻辑搞定
            setTouch(ivLeft, "left", mPointView);
            setTouch(ivRight, "right", mPointView);
            setTouch(ivUp, "up", mPointView);
            setTouch(ivDown, "down", mPointView);
            //取消
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel sends false through setReult. returnData then turns that into a null
                    // for the level's OnAcBeanListener, and the point editor that opened this
                    // overlay stays dismissed.
                    FEnum.hide(FEnum.pointPlusView);
                    setReult(false, null);
                }
            });
            //确定
            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FEnum.hide(FEnum.pointPlusView);
                    int x = mPointView.getCententX();
                    int y = mPointView.getCententY();
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        // Y is shifted by the status-bar height. For example, a centre at y=500
                        // with a 60 px bar is returned as 560, and X is passed through unchanged.
                        y += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        y += StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    // The callback is null-checked, so an overlay opened without a listener just
                    // closes on sure.
                    if (onPointListener != null) {
                        onPointListener.result(
                                x, y
                        );
                    }
                }
            });
            //显示
            FEnum.show(FEnum.pointPlusView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * At most one repeat timer is tracked. Each ACTION_DOWN stops the previous timer before
     * creating a new one.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Pressing moves the point once, then again every 20 ms on a Timer thread until the finger
     * lifts or the touch is cancelled. Returning true consumes the gesture, so ACTION_UP still
     * reaches this listener.
     */
    private void setTouch(View view, final String flag, final ActionPointView mPointView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //先移动一次
                        mPointView.change(flag);
                        //按住时持续移动
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own background thread, not the UI thread, so
                                // change is called off the main thread.
                                mPointView.change(flag);
                            }
                        };
                        // The first repeat comes after 20 ms and then every 20 ms. A half-second
                        // hold gives the initial move plus about 25 repeats.
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopTimer();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cancels and clears both task and timer. Does nothing when neither exists, so it can run
     * before every new press.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑动编程
     *
     * @param sx0
     * @param sy0
     * @param sx1
     * @param sy1
     * @param onSwipListener
     */
    private void addSwipeView(int sx0, int sy0, int sx1, int sy1, final OnSwipListener onSwipListener) {
        try {
            FEnum.show(FEnum.swipPlus);
            View viewContent = FEnum.swipPlus.getView();
            TextView btCancel = viewContent.findViewById(R.id.id_cancel);
            TextView btSure = viewContent.findViewById(R.id.id_sure);
            ImageView ivLeft = viewContent.findViewById(R.id.id_left);
            ImageView ivRight = viewContent.findViewById(R.id.id_right);
            ImageView ivUp = viewContent.findViewById(R.id.id_up);
            ImageView ivDown = viewContent.findViewById(R.id.id_down);
            final ActionSwipeView mSwipeView = viewContent.findViewById(R.id.id_swipe_view);
            // Seeds both endpoints. From swip these are all 0, and from buttomSwipe they are the
            // typed values.
            mSwipeView.setData(sx0, sy0, sx1, sy1);
            //内部的逻辑搞定
            setClick(ivLeft, "left", mSwipeView);
            // The swipe arrows move once per tap. Unlike the point overlay, there is no
            // hold-to-repeat timer.
            setClick(ivRight, "right", mSwipeView);
            setClick(ivUp, "up", mSwipeView);
            setClick(ivDown, "down", mSwipeView);
            //取消
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel sends false through setReult, like the point overlay. When opened
                    // from buttomSwipe, the hidden editor stays hidden.
                    FEnum.hide(FEnum.swipPlus);
                    setReult(false, null);
                }
            });
            //确定
            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FEnum.hide(FEnum.swipPlus);
                    int CententX0 = mSwipeView.getCententX0();
                    int CententX1 = mSwipeView.getCententX1();
                    int CententY0 = mSwipeView.getCententY0();
                    int CententY1 = mSwipeView.getCententY1();

                    //加上状态栏高度
                    int realStartSystemY0 = CententY0 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    int realEndSystemY1 = CententY1 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    // Both Y values get the status-bar height, for example 300 and 900 with a 60
                    // px bar become 360 and 960. The X values pass through unchanged.
                    onSwipListener.result(CententX0, realStartSystemY0, CententX1, realEndSystemY1);
                }
            });
            //显示
            FEnum.show(FEnum.swipPlus);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each click moves the swipe view one step in the direction named by flag.
     */
    private void setClick(ImageView view, final String flag, final ActionSwipeView mSwipeView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeView.change(flag);
            }
        });

    }


    /**
     * 设置随机时间
     */
    public void buttomRandomTime(DetailBean oldBack, final OnDetailListener onDetailListener) {
        //传入参数
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_tool_edit_random_time);
        //设置参数
        final EditText etMinNum = dialog.findViewById(R.id.edit_min);
        final EditText etMaxNum = dialog.findViewById(R.id.edit_max);
        // Editing prefills both bounds. A new delay starts with empty fields.
        if (oldBack != null) {
            fillValue(etMinNum, "" + oldBack.getMinNum());
            fillValue(etMaxNum, "" + oldBack.getMaxNum());
        }
        //获取控件
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {

                // Any blank field shows one warning and keeps the dialog open.
                if (checkEmpty(etMinNum, etMaxNum)) {
                    return;
                }
                dialog.dismiss();
                DetailBean back = new DetailBean();
                back.setMinNum(getIntValue(etMinNum));
                // Both bounds are stored as entered. This method does not check that min is below
                // max, and non-numeric text becomes 0.
                back.setMaxNum(getIntValue(etMaxNum));
                onDetailListener.result(true, back);
            }
        });
    }

    /***
     * 编辑点击的参数
     */
    public void buttomPoint(DetailBean back, int defaultDuration, final OnDetailListener onDetailListener) {
        //传入参数
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_tool_edit_point);
        //设置参数
        final EditText etPointX = dialog.findViewById(R.id.point_x);
        final EditText etPointY = dialog.findViewById(R.id.point_y);
        final EditText etReapter = dialog.findViewById(R.id.edit_repeat);
        final EditText etDuriation = dialog.findViewById(R.id.edit_press);
        final EditText etRandomX = dialog.findViewById(R.id.offset_x);
        final EditText etRandomY = dialog.findViewById(R.id.offset_y);
        TextView tvChosePoint = dialog.findViewById(R.id.chose_point);

        // Editing fills all six fields from the saved bean.
        if (back != null) {
            fillValue(etPointX, "" + back.getPointX0());
            fillValue(etPointY, "" + back.getPointY0());
            fillValue(etReapter, "" + back.getRepeat());
            fillValue(etDuriation, "" + back.getDruation());
            fillValue(etRandomX, "" + back.getOffsetX());
            fillValue(etRandomY, "" + back.getOffsetY());
        } else {
            // A new point starts with only the duration filled in, taken from defaultDuration.
            fillValue(etDuriation, "" + defaultDuration);
        }
        //选取位置
        tvChosePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is dismissed while the user picks on screen. The overlay's sure
                // callback shows the same Dialog again with the new X and Y, and the other fields
                // keep their values.
                dialog.dismiss();
                int start1X = getIntValue(etPointX);
                int start1Y = getIntValue(etPointY);

                addPointView(start1X, start1Y, new OnPointListener() {
                    @Override
                    public void result(int x, int y) {
                        dialog.show();
                        etPointX.setText("" + x);
                        etPointY.setText(y + "");
                    }
                });
            }
        });
        //获取控件
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {

                // All six fields must be non-blank before the bean is built. The first blank one
                // stops the save with a warning.
                if (checkEmpty(etPointX, etPointY, etReapter, etRandomX, etRandomY, etDuriation)) {
                    return;
                }
                dialog.dismiss();
                DetailBean back = new DetailBean();
                back.setPointX0(getIntValue(etPointX));
                back.setPointY0(getIntValue(etPointY));
                back.setRepeat(getIntValue(etReapter));
                back.setDruation(getIntValue(etDuriation));
                back.setOffsetX(getIntValue(etRandomX));
                back.setOffsetY(getIntValue(etRandomY));
                // The callback gets a new bean, so values from the passed-in bean that are not on
                // this form are not carried over.
                onDetailListener.result(true, back);
            }
        });
    }


    /***
     * 点击的滑动
     */
    public void buttomSwipe(DetailBean oldBack, final OnDetailListener onDetailListener) {
        //传入参数
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_tool_edit_swipe);
        //设置参数
        final EditText etSx0 = dialog.findViewById(R.id.swipex0);
        final EditText etSy0 = dialog.findViewById(R.id.swipey0);
        final EditText etSx1 = dialog.findViewById(R.id.swipex1);
        final EditText etSy1 = dialog.findViewById(R.id.swipey1);
        final EditText etRepeat = dialog.findViewById(R.id.swipe_repeat);
        final EditText etDruation = dialog.findViewById(R.id.swipe_time);
        final EditText etOffsetX = dialog.findViewById(R.id.swipe_offset_x);
        final EditText etOffsetY = dialog.findViewById(R.id.swipe_offset_y);
        final TextView tvChose = dialog.findViewById(R.id.id_chose);

        // swip always passes a bean here, either from the overlay or from the saved action, so in
        // practice the fields start filled.
        if (oldBack != null) {
            fillValue(etSx0, "" + oldBack.getPointX0());
            fillValue(etSy0, "" + oldBack.getPointY0());
            fillValue(etSx1, "" + oldBack.getPointX1());
            fillValue(etSy1, oldBack.getPointY1() + "");
            fillValue(etRepeat, oldBack.getRepeat() + "");
            fillValue(etDruation, oldBack.getDruation() + "");
            fillValue(etOffsetX, oldBack.getOffsetX() + "");
            fillValue(etOffsetY, oldBack.getOffsetY() + "");
        }
        //选取区域
        tvChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the Dialog alive so the overlay callback can show it again with the
                // picked points.
                dialog.hide();
                // The overlay starts from the typed coordinates. Blank or non-numeric fields start
                // at 0.
                addSwipeView(
                        getIntValue(etSx0), getIntValue(etSy0),
                        getIntValue(etSx1), getIntValue(etSy1),
                        new OnSwipListener() {
                            @Override
                            public void result(int sx0, int sy0, int sx1, int sy1) {
                                dialog.show();
                                etSx0.setText(sx0 + "");
                                etSy0.setText(sy0 + "");
                                etSx1.setText(sx1 + "");
                                etSy1.setText(sy1 + "");
                            }
                        });
            }
        });
        //获取控件
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {

                // All eight fields must be non-blank. Coordinates written back by the overlay
                // already include the status-bar shift.
                if (checkEmpty(etSx0, etSy0,
                        etSx1, etSy1,
                        etRepeat, etDruation, etOffsetX, etOffsetY)) {
                    return;
                }
                dialog.dismiss();

                DetailBean back = new DetailBean();
                back.setPointX0(getIntValue(etSx0));
                back.setPointY0(getIntValue(etSy0));

                back.setPointX1(getIntValue(etSx1));
                back.setPointY1(getIntValue(etSy1));

                back.setRepeat(getIntValue(etRepeat));
                back.setDruation(getIntValue(etDruation));

                back.setOffsetX(getIntValue(etOffsetX));
                back.setOffsetY(getIntValue(etOffsetY));
                onDetailListener.result(true, back);
            }
        });
    }


    /***
     * 获取手机app
     */
    public void buttomChoseAPP(final DetailBean oldBack, final OnDetailListener onDetailListener) {
        //传入参数
        final Dialog dialog = LayoutDialogUtil.createBottomDailogMatchParent(MyApp.getContext(), R.layout.dialog_tool_edit_app, true);
        //设置参数
        final TextView tvWait = dialog.findViewById(R.id.id_waiting);
        final GridView gridView = dialog.findViewById(R.id.id_gridview);

        final EditText editText = dialog.findViewById(R.id.id_search_edit);
        final ImageView ivClear = dialog.findViewById(R.id.id_clear);
        //提示正在请求
        tvWait.setVisibility(View.VISIBLE);
        // The grid stays hidden and the waiting text shows until getAllAPP calls back with the
        // list.
        gridView.setVisibility(View.GONE);
        LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
            @Override
            public void result(List<AppBean> appList) {
                //加载完成
                tvWait.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                // Stored on the singleton so the search watcher below can filter the full list and
                // restore it.
                mAllAPPList = appList;
                // Tapping an app dismisses the dialog and reports its package and app name. This
                // is the only way this dialog reports a result.
                mAppAdapter = new AppAdapter(appList, new OnAppChoseListener() {
                    @Override
                    public void result(AppBean bean) {
                        dialog.dismiss();
                        DetailBean back = new DetailBean();
                        back.setPackName(bean.getPackageName());
                        back.setAppName(bean.getAppName());
                        onDetailListener.result(true, back);
                    }
                });
                gridView.setAdapter(
                        mAppAdapter
                );
            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        //对编辑框进行监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept apart from mSearchName, which the action list reads for highlighting.
                String searchName = s.toString();
                if (TextUtils.isEmpty(searchName)) {
                    ivClear.setVisibility(View.GONE);
                    if (mAppAdapter != null) {
                        mAppAdapter.setData(mAllAPPList, null);
                    }
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    List<AppBean> newList = new ArrayList<>();
                    // Until the app list has loaded, typing only toggles the clear button and
                    // leaves the grid unchanged.
                    if (mAllAPPList != null && mAllAPPList.size() > 0) {
                        for (AppBean appBean : mAllAPPList) {
                            // Case-sensitive substring match on the app name, unlike the
                            // case-insensitive action search.
                            if (appBean.getAppName().contains(searchName)) {
                                newList.add(appBean);
                            }
                        }
                        if (mAppAdapter != null) {
                            mAppAdapter.setData(newList, searchName);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //获取控件
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            // The sure button has no effect. Closing happens through cancel or by tapping an app.
            @Override
            public void onSureClick(View v) {
            }
        });
    }


    public interface OnActionListenerRes {
        void result(List<ActionBean> array);
    }

    /***
     * 输入文本
     */
    public void buttomText(DetailBean oldBack, final OnDetailListener onDetailListener) {
        //传入参数
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text);
        //设置参数
        final EditText etString = dialog.findViewById(R.id.text);
        // Editing prefills the saved text, and a new entry starts empty.
        if (oldBack != null) {//填入数据
            String oldString = oldBack.getText();
            fillValue(etString, oldString + "");
        }
        //打开键盘
        KeyBordUtils.openKeybord(MyApp.getContext(), etString);
        //获取控件
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {//想要获取内容
                // The keyboard is hidden before validation, so it also closes when the empty check
                // keeps the dialog open.
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etString.getWindowToken(), 0); //强制隐藏键盘

                if (checkEmpty(etString)) {
                    return;
                }
                dialog.dismiss();
                DetailBean back = new DetailBean();
                // The text is trimmed before it is stored, so leading and trailing spaces are
                // dropped.
                back.setText(getStrValue(etString));
                onDetailListener.result(true, back);
            }
        });
    }


    /***
     * 输入单行文本
     */
    public void buttomToolText(DetailBean oldBack, String title, final int editType, String msg, final OnDetailListener onDetailListener) {
        // Editing prefills the saved text. The callback always reports success with the entered
        // text in the bean's text field.
        String text = "";
        if (oldBack != null) {
            text = oldBack.getText();
        }
        LayoutDialogUtil.getInstance().edit(MyApp.getContext(), editType, title, msg, text, new LayoutDialogUtil.EditMethod() {
            @Override
            public void edit(String text) {
                DetailBean back = new DetailBean();
                back.setText(text);
                onDetailListener.result(true, back);
            }
        });
    }

    /**
     * Collects a phone number into the bean's text field and a message into msg, and prefills both
     * from oldBack when given.
     */
    public void buttomToolTwo(DetailBean oldBack, final OnDetailListener onDetailListener) {
        String text = "";
        String textMsg = "";
        if (oldBack != null) {
            text = oldBack.getText();
            textMsg = oldBack.getMsg();
        }
        LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "发送信息", "请输入手机号码", "请输入发送内容", text, textMsg, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT, new LayoutDialogUtil.EditUserNameMethod() {
            @Override
            public void edit(String phone, String message) {
                DetailBean back = new DetailBean();
                back.setText(phone);
                back.setMsg(message);
                onDetailListener.result(true, back);
            }
        });
    }

    /***
     * 展示打开关闭的回调监听
     */
    private void buttomSwitch(String firstContent, String secondContent, final OnDetailListener onDetailListener) {
        // Two menu rows whose positions map to open (0) and close (1) in the click handler below.
        List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
        menuList.add(new LayoutDialogUtil.MenuBean(0, firstContent, null));
        menuList.add(new LayoutDialogUtil.MenuBean(0, secondContent, null));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(MyApp.getContext(), menuList, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                DetailBean back = new DetailBean();
                switch (pos) {
                    // A -1 position reports failure with an empty bean, which makes returnData
                    // send null to the level's listener.
                    case -1:
                        onDetailListener.result(false, back);
                        break;
                    case 0:
                        back.setOpen(true);
                        onDetailListener.result(true, back);
                        break;
                    case 1:
                        back.setOpen(false);
                        onDetailListener.result(true, back);
                        break;
                    default:
                        break;
                }
            }
        }, false);
    }

    /**
     * 展示音量和亮度
     */
    public void buttomProgress(DetailBean oldBack, String title, final String unit, final OnDetailListener onDetailListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_tool_edit_progress);
        final TextView tvValue = dialog.findViewById(R.id.id_value);
        SeekBar mSeekbar = dialog.findViewById(R.id.id_seekbar);
        // A new control starts at 50, and editing starts from the saved progress.
        int value = 50;
        if (oldBack != null) {
            value = oldBack.getProgress();
        }

        // The first label always uses "%", while later changes use the unit passed in. The two
        // agree for both current callers.
        tvValue.setText(value + "%");
        // The tag holds the value as an Integer, so the sure button reads it back without parsing
        // the label.
        tvValue.setTag(value);
        mSeekbar.setProgress(value);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvValue.setText(progress + "" + unit);
                tvValue.setTag(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(title);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                dialog.dismiss();
                // Unboxes the Integer tag set above or by the SeekBar callback.
                int value = (int) tvValue.getTag();
                DetailBean back = new DetailBean();
                back.setProgress(value);
                onDetailListener.result(true, back);
            }
        });
    }

    /**
     * 内容展示
     */
    private void fillValue(EditText et, String value) {
        // Concatenating "" turns a null value into the text "null".
        et.setText(value + "");
    }


    private String getStrValue(EditText et) {
        // Trimmed, so whitespace around the text is not stored.
        return et.getText().toString().trim();
    }

    /**
     * Returns 0 when parsing fails. For example, "", "12a", " 5" (untrimmed) and "99999999999"
     * (overflow) all give 0.
     */
    private int getIntValue(EditText et) {
        int value = 0;
        try {
            value = Integer.parseInt(et.getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /***
     * 输入空的检测
     */
    private boolean checkEmpty(EditText... editText) {

        // Stops at the first blank field and shows a single warning. Text made only of whitespace
        // counts as blank.
        for (EditText text : editText) {
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "内容不能为空!");
                return true;
            }
        }
        return false;

    }

    public interface OnPointListener {
        void result(int x, int y);
    }

    public interface OnSwipListener {
        void result(int sx0, int sy0, int sx1, int sy1);
    }

    /*******************************
     * 动作引擎模块
     ******************************/


    private class ChoseActionAdapter extends BaseAdapter {

        /**
         * Replaced by setData for search results and group restores.
         */
        List<ChoseAcBean> mList;

        public ChoseActionAdapter(List<ChoseAcBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            View view = View.inflate(MyApp.getContext(), R.layout.base_item_grouptype_action, null);
            LinearLayout layout = view.findViewById(R.id.id_main_layout);
            TextView tvName = view.findViewById(R.id.id_name);
            final TextView tvDetail = view.findViewById(R.id.id_detail);
            ImageView ivImg = view.findViewById(R.id.id_img);
            TextView tvAdd = view.findViewById(R.id.id_add);

            final ChoseAcBean bean = mList.get(position);
            final AcData.ActionEnum actionType = bean.getActionType();
            // A row whose bean has no enum is still returned, but it is left unfilled.
            if (actionType != null) {
                layout.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                // The icon background cycles through 16 drawables by position. For example,
                // positions 3 and 19 both get cbg4.
                switch (position % 16) {
                    case 0:
                        ivImg.setBackgroundResource(R.drawable.cbg1);
                        break;
                    case 1:
                        ivImg.setBackgroundResource(R.drawable.cbg2);
                        break;
                    case 2:
                        ivImg.setBackgroundResource(R.drawable.cbg3);
                        break;
                    case 3:
                        ivImg.setBackgroundResource(R.drawable.cbg4);
                        break;
                    case 4:
                        ivImg.setBackgroundResource(R.drawable.cbg5);
                        break;
                    case 5:
                        ivImg.setBackgroundResource(R.drawable.cbg6);
                        break;
                    case 6:
                        ivImg.setBackgroundResource(R.drawable.cbg7);
                        break;
                    case 7:
                        ivImg.setBackgroundResource(R.drawable.cbg8);
                        break;
                    case 8:
                        ivImg.setBackgroundResource(R.drawable.cbg9);
                        break;
                    case 9:
                        ivImg.setBackgroundResource(R.drawable.cbg10);
                        break;
                    case 10:
                        ivImg.setBackgroundResource(R.drawable.cbg11);
                        break;
                    case 11:
                        ivImg.setBackgroundResource(R.drawable.cbg12);
                        break;
                    case 12:
                        ivImg.setBackgroundResource(R.drawable.cbg13);
                        break;
                    case 13:
                        ivImg.setBackgroundResource(R.drawable.cbg14);
                        break;
                    case 14:
                        ivImg.setBackgroundResource(R.drawable.cbg15);
                        break;
                    default:
                        ivImg.setBackgroundResource(R.drawable.cbg16);
                        break;
                }
                // Glide draws the action image over the coloured background set above.
                Glide.with(MyApp.getContext()).load(bean.getActionImg()).into(ivImg);
                String name = bean.getActionName();
                if (TextUtils.isEmpty(mSearchName) == false) {
                    // Every exact, case-sensitive occurrence of the term is wrapped in red font
                    // markup, and then the string is parsed as HTML.
                    name = name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                    tvName.setText(Html.fromHtml(name));
                } else {
                    tvName.setText(name);
                }

                String actionRemark = bean.getActionRemark();
                // Rows without a remark hide the detail line. AUTO rows show the auto ID stored in
                // the remark slot.
                if (TextUtils.isEmpty(actionRemark)) {
                    tvDetail.setVisibility(View.GONE);
                } else {
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setText(actionRemark);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An action with an editor hides the picker and passes the current
                        // mNowLevel. The editor's result then reaches returnData and the same
                        // level's OnAcBeanListener.
                        if (bean.isHasDetail()) {
                            hide();
                            choseActionType(actionType, null, mNowLevel, new OnDetailListener() {
                                @Override
                                public void result(boolean getData, DetailBean back) {
                                    returnData(getData, back, bean);
                                }
                            });
                        } else {
                            // Actions without an editor are returned at once, and the picker stays
                            // open.
                            returnData(true, null, bean);
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Writes the outer class's mSearchName, which is also the term getView reads.
         */
        public void setData(List<ChoseAcBean> newList, String searchName) {
            mList = newList;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }


    private class GropupAdapter extends BaseAdapter {

        /**
         * The fixed group order built in choseAction.
         */
        List<AcData.GroupEnum> mList;

        public GropupAdapter(List<AcData.GroupEnum> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call. Highlight state comes only from mGrouBeanChose.
            View view = View.inflate(MyApp.getContext(), R.layout.base_item_grouptype, null);
            TextView tvName = view.findViewById(R.id.id_name);
            View dash = view.findViewById(R.id.id_view);

            final AcData.GroupEnum bean = mList.get(position);
            tvName.setText(bean.getGroupName());
            // The selected group gets a white background, accent text and a visible marker. Other
            // rows use INVISIBLE, so the marker keeps its space.
            if (mGrouBeanChose == bean) {
                dash.setVisibility(View.VISIBLE);
                tvName.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
                tvName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                dash.setVisibility(View.INVISIBLE);
                tvName.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.maincolor));
                tvName.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a group leaves search mode and clears the term first, so the new
                    // list is shown unfiltered.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    mGrouBeanChose = bean;
                    // Rebuilds the title from the group name and level. choseAction later rewrites
                    // the level digit in this title.
                    mTitle.setText(bean.getGroupName() + "(第" + mNowLevel + "层)");
                    // Redraws the group rows so the highlight moves before the right-hand list is
                    // rebuilt.
                    notifyDataSetChanged();
                    showListView(mGrouBeanChose);
                }
            });
            return view;
        }
    }

    public interface OnReadTxtListener {
        void result(List<String> list);
    }

    public interface EditMethodXY {
        void edit(int x, int y);
    }

    /***
     * 获取app
     */
    private class AppAdapter extends BaseAdapter {

        List<AppBean> mList;
        OnAppChoseListener mOnAppChoseListener;
        /**
         * This adapter's own search term, separate from the outer mSearchName used by the action
         * list.
         */
        String mSearchName;

        public AppAdapter(List<AppBean> appList, OnAppChoseListener onAppChoseListener) {
            mList = appList;
            mOnAppChoseListener = onAppChoseListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.base_item_app, null);
            ImageView ivIcon = view.findViewById(R.id.id_icon);
            final TextView tvName = view.findViewById(R.id.id_name);
            final AppBean appBean = mList.get(position);
            // Icons come straight from each AppBean's drawable, with no loader.
            ivIcon.setImageDrawable(appBean.getAppIcon());

            String appName = appBean.getAppName();
            if (TextUtils.isEmpty(mSearchName)) {
                tvName.setText(appName);
            } else {
                // Highlights the exact case-sensitive term, which matches the case-sensitive
                // filter that produced this list.
                tvName.setText(Html.fromHtml(appName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tapped app to the listener given when buttomChoseAPP created the
                    // adapter.
                    mOnAppChoseListener.result(appBean);
                }
            });
            return view;
        }

        /**
         * Also replaces this adapter's mSearchName, so the highlight follows the latest filter.
         */
        public void setData(List<AppBean> appList, String searchName) {
            mList = appList;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }

    public interface OnAppChoseListener {
        void result(AppBean bean);
    }
}
