/*
 * Serves as the application object and central event hub of an automation app. It opens the
 * database helpers and helper SDKs, registers itself on EventBus, and turns posted beans into
 * start, pause, resume and stop requests for at most one AuThread at a time. A start checks the
 * accessibility service where needed, stops any running thread and then launches a new one. Pause
 * and resume set the shared SDK.pause flag and repost a SHOW event, which redraws the floating
 * pause bar. The screen-off listener and the per-run countdown timer post the same stop event
 * handled here, and a shake hands its work to BindAcUtil. Other handlers resize floating views,
 * draw touch feedback, pass screen callbacks to listeners held in static fields, and control media
 * playback.
 */
package com.drarovia.slsmartshake.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.BindAcUtil;
import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.APPShake.UiMainActionBean;
import com.drarovia.slsmartshake.Activity.MainActivity;
import com.drarovia.slsmartshake.Base.AuThread;
import com.drarovia.slsmartshake.Base.OnAcBeanListener;
import com.drarovia.slsmartshake.Bean.AppBean;
import com.drarovia.slsmartshake.Bean.ChangViewBean;
import com.drarovia.slsmartshake.Bean.DelayEndTime;
import com.drarovia.slsmartshake.Bean.DoActionBean;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.MediaTypeBean;
import com.drarovia.slsmartshake.Bean.ResetBean;
import com.drarovia.slsmartshake.Bean.ResloveViewBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.GroupBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.NoticBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.RemoteDevBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.RemoteGroupBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.SearchBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.VibraryBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.TopTipBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ClickUtils;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.DpUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.drarovia.slsmartshake.Util.LoopUtils;
import com.drarovia.slsmartshake.wxapi.YYPaySDK;
import com.xiaoyi.intentsdklibrary.Bean.NowActivityNameBean;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathView;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.intentsdklibrary.ScreenTextBean;
import com.xiaoyi.intentsdklibrary.Utils.StateBarUtil;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.ShowMainActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static MyApp instance;
    /**
     * Activities register and unregister themselves here so that exit can finish every one that is
     * still open.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Holds the application context, which outlives any activity. Static code such as listener
     * callbacks uses it through getContext.
     */
    private static Context mContext;
    private AuThread mAuThread;
    /**
     * Default display size in pixels, filled once by startInit through setWidthAndHeight and read
     * statically elsewhere.
     */
    public static int mWidth, mHeight;
    /**
     * Guards the one-time SDK initializations in startInit. mHasInit only records that startInit
     * has run at least once.
     */
    private boolean mHasSet;
    public boolean mHasInit;
    /**
     * Records whether startAuto hid the floating view, so that stopAuto turns it back on only in
     * that case.
     */
    private boolean mIsResumFloat;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Counts the seconds elapsed in the current countdown. The timer thread increments it and
     * onMessageEvent(DelayEndTime) resets it to zero.
     */
    private int mTimeNum;
    private View mPauseInflate;//暂停布局
    private ImageView mPauseColorBg;//ImageView背景色
    private ImageView mPausePause;//暂停按钮
    private ImageView mPauseResume;//恢复按钮
    private ImageView mPauseExit;//停止按钮
    private TextView mPauseTip;//提示
    private TextView mPauseStep;//步数
    /**
     * mRuntime and mAudioManager are created lazily on the first media event and then reused.
     */
    private Runtime mRuntime;
    private AudioManager mAudioManager;
    /**
     * The automation currently running. startAction clears it through startThread(null, ...), so
     * pause and resume post no SHOW message for a single action.
     */
    private AutoBean mAutoBeanNow;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();

        EventBus.getDefault().register(this);//注册EventBus
    }

    /**
     * 初始化操作，放到很耗时的操作
     */
    public void startInit() {
        // The three SDK inits run only on the first call. The database helpers and listeners below
        // are set up again on every call.
        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            YYNoticSDK.getInstance().init(this);//初始化通知权限
        }
        mHasInit = true;
        // The databases are opened before setListenr, because checkShake reads every BindBean
        // through BindBeanSqlUtil.
        BindBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        GroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        NoticBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        VibraryBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        RemoteDevBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        RemoteGroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器
        SearchBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化数据库管理器

        reslovePorvideFile();
        setWidthAndHeight();

        setListenr();

        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, "");//初始化网络连接SDK

        //微信支付初始化
        YYPaySDK.getInstance().init(getContext());
    }

    //----------------------------------------AD----------------------------------------
    public void initAD() {
        // Any failure during ad SDK setup is logged and swallowed, so the app goes on without it.
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //----------------------------------------ShakeSDK----------------------------------------
    /**
     * 添加事件监听
     */
    private void setListenr() {
        //锁屏
        setScreenListener();
        //摇一摇
        checkShake();
    }

    /**
     * 摇一摇接口
     */
    public void checkShake() {
        // Shake detection is switched on only when at least one binding exists. With an empty or
        // null list the listener is removed, so calling this again after bindings change toggles
        // it.
        List<BindBean> mList = BindBeanSqlUtil.getInstance().searchAll();
        if (mList != null && mList.size() > 0) {
            YYPerUtils.sensorThree(getContext(), "传感器权限申请目的：\n用于判断手机摇一摇是否开启，从而触发用户设置的动作", new OnPerListener() {
                @Override
                public void result(boolean isSuccess, String msg) {
                    // The shake-power setting is checked after the permission result. It is
                    // checked again on every shake, so turning it off takes effect without
                    // re-registering.
                    boolean power = DataUtil.getShakePower(MyApp.getContext());
                    if (isSuccess && power) {
                        EvenSDK.getInstance().setOnShakeListener(MyApp.getContext(), DataUtil.getShakeNum(MyApp.getContext()), new EvenSDK.OnShakeNum() {
                            @Override
                            public void onResult(boolean shakeState, int type) {
                                if (shakeState && DataUtil.getShakePower(MyApp.getContext())) {
                                    if (DataUtil.getShakeVoice(MyApp.getContext())) {
                                        ClickUtils.shakeVoice(MyApp.getContext());
                                    }
                                    // Each accepted shake, after the optional sound, dispatches
                                    // the actions bound to the shake trigger.
                                    BindAcUtil.resloveAction(AcData.BindEnum.B_SHAKE);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            EvenSDK.getInstance().stopSetOnShakeListener();
        }
    }

    /**
     * Only SCREEN_OFF is handled. If the lock-stop setting is on, it posts a stop, which reaches
     * stopAuto through onMessageEv(DoAutoBean).
     */
    private void setScreenListener() {
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.OnScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType) {
                    case SCREEN_OFF:
                        //判断是否需要监听
                        if (DataUtil.getLockStop(getContext())) {
                            EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));//停止自动化
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns null before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Stores the default display size into the static mWidth and mHeight fields.
     */
    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    //添加
    public void addActivity(Activity activity) {
        // Duplicates are not filtered, so an activity added twice stays in the list until it is
        // removed twice.
        activityList.add(activity);
    }

    //删除
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry. Any exception is logged rather than thrown to the
        // caller.
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //结束
    public void exit() {
        // Finishes every tracked activity, removes the notification, then ends the process with
        // System.exit(0). Nothing after that call runs.
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            YYNoticSDK.getInstance().destroy();//取消消息通知
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------AuThread---------------------------------

    public void startThread(AutoBean autoBean, ActionBean actionBean) {
        // mAutoBeanNow is replaced even when autoBean is null. The new AuThread receives either an
        // automation or a single action; the callers in this class pass null for the other one.
        mAutoBeanNow = autoBean;
        mAuThread = new AuThread(autoBean, actionBean);
        mAuThread.start();
    }

    /**
     * pauseThread and resumeThread do nothing when no thread has been started or after stopThread
     * has cleared it.
     */
    public void pauseThread() {
        if (mAuThread != null) {
            mAuThread.pauseThread();
        }
    }

    public void resumeThread() {
        if (mAuThread != null) {
            mAuThread.resumeThread();
        }
    }

    /**
     * The finally block drops the reference even if stopping throws, so a later start always
     * creates a fresh thread.
     */
    public void stopThread() {
        try {
            if (mAuThread != null) {
                mAuThread.stopThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAuThread = null;
        }
    }

    /**
     * 设置空的VM策略，关闭文件Uri暴露检测
     */
    private void reslovePorvideFile() {
        // Installs a VmPolicy built from an empty builder. The detectFileUriExposure call on API
        // 24 and above runs only after build() has been called.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    //---------------------------------------------EventBus---------------------------------------------
    //重置id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean resetBean) {
        // The dialog cannot be cancelled by touching outside it. Confirming calls exit, which ends
        // the process, so the user has to reopen the app.
        LayoutDialogUtil.showSureDialog(getContext(), false, "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isConfirm) {
                if (isConfirm) {
                    MyApp.getInstance().exit();
                }
            }
        });
    }

    //添加动作
    public void addAction() {
        // Opens the action chooser in mode 1. A chosen bean is posted on EventBus for whichever
        // screen is collecting actions.
        AcDialog.getInstance().choseAction(getContext(), 1, new OnAcBeanListener() {
            @Override
            public void result(ActionBean bean) {
                if (bean != null) {
                    EventBus.getDefault().post(bean);
                }
                // When the auto-back-to-edit setting is on, the add-action screen opens and the
                // chooser is hidden. Otherwise the chooser stays open and a success toast is
                // shown.
                if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                    AuUtils.gotAddActionActivity(MyApp.getContext(), null, null);
                    AcDialog.getInstance().hide();
                } else {
                    ToastUtil.success("添加成功！");
                }
            }
        });
    }

    //----------------------------------------FloatView----------------------------------------
    //FloatView
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {
        // Each view name resizes or fades one floating view from the saved settings. Names not
        // listed are ignored.
        Log.d(TAG, "ChangViewBean:" + changViewBean.getViewName());
        switch (changViewBean.getViewName()) {
            case "menuViewBig":
                int px = getMenuWidth();
                YYFloatViewSDK.getInstance().updateSizeAndshow(FEnum.menu.toString(), px, px);
                break;
            case "menuViewAlph":
                int alpha = DataUtil.getMenuAlaph(getContext());
                // Locale.US forces a dot as the decimal separator, so Float.parseFloat can read
                // the string. Example: a setting of 75 gives 0.75, which the "0.0" pattern rounds
                // half-even to "0.8", so the menu gets alpha 0.8.
                String num = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format(alpha / 100f);
                float out = Float.parseFloat(num);
                YYFloatViewSDK.getInstance().updateAlphaAndshow(FEnum.menu.toString(), out);
                break;
            case "actionView":
                int pointWidth = getFloatPointWidth();
                YYFloatViewSDK.getInstance().updateSizeAndshow(FEnum.actionView.toString(), pointWidth, pointWidth);
                break;
        }
    }

    //菜单
    public int getMenuWidth() {
        // Maps the 0–100 size setting onto 20–50 dp before converting to pixels. Example: 50 gives
        // 50*30/100 = 15, plus 20 = 35 dp. Integer division drops fractions, so 33 gives 9 + 20 =
        // 29 dp.
        int menuBig = DataUtil.getMenuBig(getContext());
        int sizeDp = menuBig * 30 / 100;
        sizeDp = sizeDp + 20;
        return DpUtil.dip2px(getContext(), sizeDp);
    }

    //FloatPoint
    private int getFloatPointWidth() {
        // Uses the same scale as getMenuWidth, but reads the float-point setting. Example: 100
        // gives 30 + 20 = 50 dp; 0 gives 20 dp.
        int floatPoint = DataUtil.getFloatPoint(getContext());
        int sizeDp = floatPoint * 30 / 100;
        sizeDp = sizeDp + 20;
        return DpUtil.dip2px(getContext(), sizeDp);
    }

    /**
     * 设置Pause
     */
    private void setFloatViewPause() {
        // Looks up the pause bar's children and wires its buttons. The SHOW handler calls this on
        // every display, so each call replaces the listeners set before.
        try {
            mPauseInflate = FEnum.pause.getView();
            mPauseColorBg = mPauseInflate.findViewById(R.id.id_pause_color_img);
            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);
            // Click and long click do the same thing. The UI is switched at once, and the posted
            // PAUSE event also reaches onMessageEvent(TopClickTypeBean) here, which calls
            // pauseAuto.
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));//通知Service点击按钮
                }
            });
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));//通知Service点击按钮
                    return true;
                }
            });
            // Resume turns the background back to red and posts RESUME, which the same handler
            // turns into resumeAuto.
            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));//通知Service点击按钮
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));//通知Service点击按钮
                    return true;
                }
            });
            // Exit only tints the background. Hiding the bar and stopping happen when the posted
            // EXIT event is handled.
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));//通知Service点击按钮
                }
            });
            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));//通知Service点击按钮
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动化-EventBus监听，不放在Service中监听
     * @param appBeans
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> appBeans) {
        // Passes an app list posted on EventBus to whichever listener LoopUtils holds. With no
        // listener the list is dropped.
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(appBeans);
        }
    }

    /**
     * 自动化-EventBus监听，不放在Service中监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean topTipBean) {
        // The run-tip setting picks the output: 1 shows the tip on the floating pause bar through
        // a SHOW event, 2 shows it as a toast, and any other value shows nothing. Nothing appears
        // unless an automation is running.
        int state = DataUtil.getRunTip(this);
        switch (state){
            case 1:
                if (SDK.isRunning) {
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, topTipBean.getTip()));
                }
                break;
            case 2:
                if (SDK.isRunning) {
                    ToastUtil.info(topTipBean.getTip());
                }
                break;
        }
    }

    /**
     * 监听点击按钮-EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean topClickTypeBean) {
        // EXIT, PAUSE and RESUME call stopAuto, pauseAuto or resumeAuto in finally blocks, so the
        // automation changes state even if updating a view throws.
        switch (topClickTypeBean.getTopClickType()) {
            case EXIT:
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stopAuto();
                }
                break;
            case PAUSE:
                try {
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.GONE);
                    }
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pauseAuto();
                }
                break;
            case RESUME:
                try {
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.GONE);
                    }
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resumeAuto();
                }
                break;
            case SHOW:
                // The pause view is shown and its buttons are bound before the view fields below
                // are read, so they refer to the current view.
                FEnum.show(FEnum.pause);
                setFloatViewPause();
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.VISIBLE);
                    }
                    // SDK.pause decides which button shows: the pause button while running, the
                    // resume button while paused.
                    if (!SDK.pause) {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.GONE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.VISIBLE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.GONE);
                        }
                    }
                    if (mPauseTip != null) {
                        mPauseTip.setText(topClickTypeBean.getMsg());
                    }
                    if (mPauseStep != null) {
                        // Shows the one-based step, capped at the total. Example: with 5 actions,
                        // nowActionNum 2 gives "3/5", and nowActionNum 4 or more gives "5/5".
                        int max = SDK.allActionNum;
                        int step = SDK.nowActionNum + 1;
                        if (step >= max) {
                            mPauseStep.setText(max + "/" + max);
                        } else {
                            mPauseStep.setText(step + "/" + max);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 监听执行-EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean doAutoBean) {
        // Codes other than the four DOAUTO_TYPE values are ignored.
        switch (doAutoBean.getType()) {
            // Each request type maps to one of the four control methods below; this handler runs
            // on the main thread.
            case AcData.DOAUTO_TYPE_START:
                startAuto(doAutoBean);//启动自动化
                break;
            case AcData.DOAUTO_TYPE_PAUSE:
                pauseAuto();//暂停自动化
                break;
            case AcData.DOAUTO_TYPE_RESUME:
                resumeAuto();//恢复自动化
                break;
            case AcData.DOAUTO_TYPE_STOP:
                stopAuto();//结束自动化
                break;
        }
    }

    /**
     * 执行单个动作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoActionBean doActionBean) {
        // Runs one action outside any automation, with the same setup as startAuto.
        startAction(doActionBean.getActionBean());//执行单个动作
    }

    /**
     * 启动/执行-单个动作
     *
     * @param bean
     */
    private void startAction(ActionBean bean) {
        //检测无障碍权限
        if (bean.isAs()) {
            // Only an action flagged as needing accessibility is checked. Without the service, the
            // user is sent to the accessibility settings and nothing starts.
            if (!ActionAsSDK.getInstance().checkAs(getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());//无障碍
                return;
            }
        }

        // Clears the pause flag and stops any previous thread before the new one starts, so at
        // most one AuThread is held at a time.
        SDK.pause = false;
        MyApp.getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        startThread(null, bean);
    }

    /**
     * 启动/执行-自动化
     *
     * @param doAutoBean
     */
    private void startAuto(DoAutoBean doAutoBean) {
        // Start sequence: check accessibility if any step needs it, optionally hide the floating
        // view, reset the pause flag, stop any old thread, set up the accessibility SDK, mark the
        // run as running, wake the screen, then start the thread.
        LogUtil.d(TAG, "开始自动化");
        AutoBean autoBean = doAutoBean.getAutoBean();

        //检测无障碍权限
        if (checkAsAction(autoBean)) {
            if (!ActionAsSDK.getInstance().checkAs(getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());//无障碍
                return;
            }
        }

        //判断是否需要熄灭FloatView
        if (DataUtil.getShowFloat(mContext) && DataUtil.getHideFloat(getContext())) {
            // The float view is hidden only when it is shown and the hide-during-run setting is
            // on. Remembering this lets stopAuto restore exactly what was changed.
            mIsResumFloat = true;
            DataUtil.setShowFloat(mContext, false);
        } else {
            mIsResumFloat = false;
        }

        SDK.pause = false;//从头开始执行
        MyApp.getInstance().stopThread();//结束之前的线程
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        ActionNormalSDK.getInstance().wakeUp(this);//唤醒屏幕
        startThread(autoBean, null);
    }

    //判断是否有无障碍操作
    private boolean checkAsAction(AutoBean autoBean) {
        // Returns true at the first action whose type maps to an accessibility-based action. Types
        // that find does not recognise are skipped, and an empty list gives false.
        List<ActionBean> actionBeanList = autoBean.getActionList();
        for (ActionBean actionBean : actionBeanList) {
            AcData.ActionEnum actionEnum = AcData.ActionEnum.find(actionBean.getActionType());
            if (actionEnum != null) {
                if (actionEnum.isAs()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 恢复-自动化
     */
    private void resumeAuto() {
        // The pause flag is cleared before the thread resumes. The SHOW message then redraws the
        // bar with the resume state.
        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        MyApp.getInstance().resumeThread();

        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + mAutoBeanNow.getAutoName()));//发送消息给断点界面
        }
    }

    /**
     * 暂停-自动化
     */
    private void pauseAuto() {
        // Setting SDK.pause first means the SHOW handler, run after this event, shows the resume
        // button.
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        MyApp.getInstance().pauseThread();

        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + mAutoBeanNow.getAutoName()));//发送消息给断点界面
        }
    }

    /**
     * 结束-自动化
     */
    private void stopAuto() {
        // SDK.isRunning is cleared first, so later countdown ticks and tip events stop acting on
        // this run. The menu and the pause bar are then hidden.
        try {
            LogUtil.d(TAG, "结束自动化");
            SDK.isRunning = false;
            stopTimer();//定时停止只对本次执行有效
            stopThread();
            FEnum.hide(FEnum.menu);//隐藏菜单
            FEnum.hide(FEnum.pause);//隐藏暂停条
            //是否需要显示菜单
            if (mIsResumFloat) {
                DataUtil.setShowFloat(mContext, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------设置时间/定时停止功能操作---------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelayEndTime delayEndTime) {
        // Any earlier countdown is cancelled and the counter is reset, so only the most recent
        // request counts.
        stopTimer();//记得停止之前的Timer
        mTimeNum = 0;
        int hour = delayEndTime.getHour();
        int min = delayEndTime.getMin();
        int sec = delayEndTime.getSecond();
        // Example: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 seconds.
        final int allTime = hour * 60 * 60 + min * 60 + sec;//算成秒
        ToastUtil.info("将在：" + hour + "小时" + min + "分" + sec + "秒后停止");
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTimeNum++;
                // From the tick where mTimeNum reaches allTime it posts a stop (DOAUTO_TYPE_STOP) while
                // SDK.isRunning is true; stopAuto then cancels the countdown. Example: 1 h 2
                // min 3 s gives allTime 3723, so the first stop goes out about 3723 s after
                // scheduling. With 0:0:0 it fires on the first tick, after 1 s.
                if (mTimeNum >= allTime) {
                    if (SDK.isRunning) {
                        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));//停止自动化
                    }
                }
            }
        };
        // Waits one second, then repeats every second on the Timer's own thread. The posted stop
        // is delivered on the main thread because the handler uses ThreadMode.MAIN.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * 停止定时，切记停止后关闭Timer
     */
    private void stopTimer() {
        // Cancels both the task and the Timer. Cancelling the Timer also ends its background
        // thread. Both are cleared so that repeated calls are harmless.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    //------------------------------珍爱生命，远离高危操作！------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean clickViewBean) {
        // When the click-view setting is on, a circle is shown centred on the clicked point as
        // visual feedback.
        if (DataUtil.getClickView(this)) {
            FEnum.showCenter(FEnum.circleView, clickViewBean.getX(), clickViewBean.getY());//高严危操作
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean pathViewBean) {
        // When the click-view setting is on, the gesture path is drawn on the floating path view.
        // Path.offset changes the posted Path in place, moving it up by the status-bar height.
        if (DataUtil.getClickView(this)) {
            PathView pathView = (PathView) FEnum.pathView.getView();
            Path path = pathViewBean.getPath();
            if (ActionNormalSDK.getInstance().isScreenPortrait(getContext())) {
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);
            } else {
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);
            }
            pathView.setPath(path);
            FEnum.updateView(FEnum.pathView, pathView);//高严危操作
        }
    }

    /**
     * 设置监听器-监听屏幕Text变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenTextBean screenTextBean) {
        // These handlers pass screen events to listeners kept in EvenSDK's static fields. An event
        // that arrives while no listener is set is dropped.
        if (EvenSDK.mOnScreenTextListener != null) {
            EvenSDK.mOnScreenTextListener.onResult(screenTextBean);
        }
    }

    /**
     * 设置监听器-监听当前Activity名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowActivityNameBean nowActivityNameBean) {
        if (EvenSDK.mOnActivityNameListener != null) {
            EvenSDK.mOnActivityNameListener.onResult(nowActivityNameBean);
        }
    }

    /**
     * 设置监听器-分析屏幕布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResloveViewBean resloveViewBean) {
        //检测无障碍权限
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            // Without the accessibility service, a dialog lists the steps to turn it on. The step
            // text is chosen by comparing the phone maker string. No layout analysis happens until
            // the service is on.
            if (YYPerUtils.getPhoneCompany().equals("xiaomi")) {
                LayoutDialogUtil.showSureDialog(getContext(), true, "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > 已下载的服务 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            ToastUtil.warning("请找到：已下载的服务");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());//无障碍
                        }
                    }
                });
            } else {
                LayoutDialogUtil.showSureDialog(getContext(), true, "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            ToastUtil.warning("找到摇一摇精灵，然后打开！");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());//无障碍
                        }
                    }
                });
            }
            return;
        }
        // With accessibility on, the view picker opens and searches every view type. Its result
        // callback does nothing here.
        NoteInfoViewSDK.getInstance().chose(getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
            @Override
            public void result(ViewBean viewBean, String msg) {
            }
        });
    }

    /**
     * 设置监听器-设置音乐状态
     *
     * @param mediaTypeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaTypeBean mediaTypeBean) {
        // The play, pause, next and previous cases send key events through a shell "input
        // keyevent" command. The volume cases change the music stream by one step and show the
        // system volume UI.
        if (mRuntime == null) {
            mRuntime = Runtime.getRuntime();
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        try {
            switch (mediaTypeBean.getMediaType()) {
                case paly:
                    // An IOException from exec is caught below and only logged, so a failed key
                    // event leaves the app running.
                    mRuntime.exec("input keyevent 126");
                    break;
                case pause:
                    mRuntime.exec("input keyevent 85");
                    break;
                case next:
                    mRuntime.exec("input keyevent 87");
                    break;
                case pre:
                    mRuntime.exec("input keyevent 88");
                    break;
                case volume_up:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
                case volume_down:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示菜单
     */
    public void showMenu(boolean isShowFloatMenu) {
        // true shows the floating menu and false hides it.
        if (isShowFloatMenu) {
            FEnum.show(FEnum.menu);
        } else {
            FEnum.hide(FEnum.menu);
        }
    }

    //---------------------------------------------监听Ui请求Action---------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiMainActionBean bean) {
        // Only the QR/barcode scan request is handled. Other action types fall through to default
        // and do nothing.
        switch (bean.getActionEnum()) {
            case TOOL_ZXING_RESLOVE:
                YYPerUtils.cameraThree(getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            // The scan starts only after camera permission is granted. A non-empty
                            // result opens a dialog offering to copy it, and an empty one shows an
                            // error toast.
                            ZxingSdk.getInstance(getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                                @Override
                                public void result(final String reslut) {
                                    if (!TextUtils.isEmpty(reslut)) {
                                        LayoutDialogUtil.showSureDialog(getContext(), true, "识别结果", reslut, true, true, "返回", "复制结果", new LayoutDialogUtil.OnResultClickListener() {
                                            @Override
                                            public void result(boolean isConfirm) {
                                                if (isConfirm) {
                                                    ActionNormalSDK.getInstance().setCopyText(getContext(), reslut);
                                                    ToastUtil.success("复制成功！");
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtil.err("二维码识别错误！");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 错误时跳转MainActivity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity showMainActivity) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling activity task to join.
        try {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
