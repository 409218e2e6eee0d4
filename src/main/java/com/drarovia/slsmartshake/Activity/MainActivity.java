/*
 * Main screen of a shake-triggered action app. It lists the bindings stored in the database,
 * offers the shake and floating-window switches, and hosts a drawer with account, VIP and help
 * rows. onCreate finds the views, attaches the drawer listeners, and seeds the database in the
 * background on first run. Each onResume re-reads the ad flag, permissions, sensor presence and
 * switch states, then rebuilds the list; a FreshBean event over EventBus rebuilds it too. The
 * title-bar menu leads to design, JSON backup into a .qc file, restore from such a file, settings,
 * and exit.
 */
package com.drarovia.slsmartshake.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.ADSDK;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.AD.OnBasicListener;
import com.drarovia.slsmartshake.APPShake.Adapter.ShakeBindAdapter;
import com.drarovia.slsmartshake.Bean.FreshBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Bind.BindFloatEditActivity;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ActivityUtil;
import com.drarovia.slsmartshake.Util.BaseRawUtils;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.DebugUtli;
import com.drarovia.slsmartshake.Util.FileUtils;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.drarovia.slsmartshake.Util.ZipSDK;
import com.drarovia.slsmartshake.wxapi.AboutUsActivity;
import com.drarovia.slsmartshake.wxapi.DelUserActivity;
import com.drarovia.slsmartshake.wxapi.HttpUtilXYPro;
import com.drarovia.slsmartshake.wxapi.LoginActivity;
import com.drarovia.slsmartshake.wxapi.PayVIPActivity;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.drarovia.slsmartshake.wxapi.YYPaySDK;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the tip layout, the add button and the two share rows; the
 * remaining drawer rows get their own listeners in initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Shared by every navigation that builds an Intent here; it only holds the most recent one and
     * is not read again after startActivity.
     */
    private Intent mIntent;

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private TextView mIdAdd;
    private LinearLayout mIdTipLayout;
    /**
     * Switch rows whose checked state is reloaded from DataUtil in every onResume, so a stored
     * value overrides whatever the user last toggled on screen.
     */
    private MyNameDetailView mIdShakePowerLayout;
    private MyNameDetailView mIdFloatLayout;
    private ListView mIdBindListview;
    private LinearLayout mIdGdtLayout;
    private LinearLayout mIdLoginLayout;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private TextView mIdUserName;
    private RelativeLayout mIdVipLayout;
    private RoundedImageView mImgUserLogo;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdLoginOut;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;
    private View mIdServerLine;
    private TextView mIdBtExit;
    private MyNameDetailView mIdDelUser;
    private ScrollView mIdScrollvewi;
    private MyNameDetailView mBtShareSdk;
    private MyNameDetailView mBtShareList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initSetting, because initSetting attaches listeners to views
        // that initView looks up; reversing them would hit null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initSetting();
        initFirstData();

        // Release builds are checked with isRightSign for SignEnum.drarovia, and the app exits
        // when the check fails. Debug builds skip the check entirely.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {

        } else {
            if (!YYSDK.getInstance().isRightSign(SignEnum.drarovia)) {
                MyApp.getInstance().exit();
            }
        }

        // In debug builds only, a long press on the drawer launcher opens two settings screens one
        // after the other, so the second one ends up on top.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {

            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityUtil.skipActivity(MainActivity.this, zhimingBaseSetActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, slsmartshakeBaseSetActivity001.class);
                    return true;
                }
            });

        }
    }

    /**
     * On the first launch, loads the raw files into the database off the main thread. The flag is
     * cleared inside the runnable only after loading ends, so a run that dies midway is retried on
     * the next launch.
     */
    private void initFirstData() {

        if (DataUtil.getFisrtData(MyApp.getContext())) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    //保存数据库
                    BaseRawUtils.getAllRawFile();
                    //删除标志
                    DataUtil.setFisrtData(MyApp.getContext(), false);
                }
            });
        }
    }

    /**
     * Runs whenever the screen returns, so changes made elsewhere show up here: login, a
     * permission grant, or bindings edited in another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When mIsGDT is set, the login area, logout and delete-account rows are hidden and no
        // user data is fetched; otherwise they are shown and getUserData refreshes the account
        // block.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }

        checkPermission();

        // Without sensors the stored shake switch is forced off, and this happens before the row
        // below reads it, so the row shows unchecked.
        if (!YYPerUtils.hasSensors()) {
            DataUtil.setShakePower(MyApp.getContext(), false);
        } else {
            MyApp.getInstance().checkShake();
        }

        mIdShakePowerLayout.setChecked(DataUtil.getShakePower(MyApp.getContext()));
        mIdFloatLayout.setChecked(DataUtil.getShowFloat(MyApp.getContext()));
        // Rebuilt on every resume so that bindings added or edited in other screens appear.
        setListView();
    }

    /**
     * Hides the tip only when all three checks pass. For example, checkAs true but checkOp false
     * gives isCheck false, so the tip stays visible. checkOp is the same check the floating switch
     * uses before it saves its state.
     */
    private void checkPermission() {
        boolean isCheck = false;
        isCheck = ActionAsSDK.getInstance().checkAs(MyApp.getContext());

        if (!CheckUtil.checkOp(MyApp.getContext())) {
            isCheck = false;
        }

        if (!YYPerUtils.hasBgOp()) {
            isCheck = false;
        }

        if (isCheck) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdShakePowerLayout = findViewById(R.id.id_shake_power_layout);
        mIdFloatLayout = findViewById(R.id.id_float_layout);
        mIdBindListview = findViewById(R.id.id_bind_listview);

        // Tapping the tip opens AppPerSetting through onClick.
        mIdTipLayout.setOnClickListener(this);


        // The guard keeps a second call from registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Attaches the listeners for the shake and floating switches.
        setSeekBar();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View imageView) {
                // The title bar's back icon opens the drawer from the start edge instead of
                // leaving the screen.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View textView) {

            }

            @Override
            public void onMenuClick(View imageView) {
                // The order of these labels must match switch cases 0 to 4 below, because onSelect
                // dispatches by position.
                String[] strings = new String[]{"设计动作", "备份动作", "恢复动作", "参数设置", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, strings, null, imageView, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String title) {

                        switch (position) {
                            case 0://设计动作
                                ActivityUtil.skipActivity(MainActivity.this, AddDesignActivity.class);
                                break;
                            case 1://备份动作
                                // Backup runs only after the storage permission is granted; on
                                // denial nothing happens and no message is shown.
                                YYPerUtils.sdThree(MainActivity.this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                    @Override
                                    public void result(boolean hasPermission, String msg) {
                                        if (hasPermission) {
                                            saveFileMethod();
                                        }
                                    }
                                });

                                break;
                            case 2://恢复动作
                                // Restore is gated by the same storage permission prompt as
                                // backup.
                                YYPerUtils.sdThree(MainActivity.this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                    @Override
                                    public void result(boolean hasPermission, String msg) {
                                        if (hasPermission) {
                                            backFileData();
                                        }
                                    }
                                });
                                break;
                            case 3://参数设置
                                ActivityUtil.skipActivity(MainActivity.this, SettingActivity.class);
                                break;
                            case 4://退出系统
                                MyApp.getInstance().exit();
                                break;
                        }


                    }
                });

            }
        });

        mIdAdd = findViewById(R.id.id_add);
        mIdAdd.setOnClickListener(this);

        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    //eventbus刷新
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(FreshBean freshBean) {
        setListView();
    }

    //发送邮件方法
    private void sendMail() {
        try {
            String mailAddress = "feedback@mail.example";
            Intent email = new Intent(Intent.ACTION_SENDTO);
            String message = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) +
                    PhoneUtil.getModel() + "\n" + getString(R.string.qsn);
            email.setData(Uri.parse("mailto:" + mailAddress));
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersionName());
            email.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only ids registered with setOnClickListener(this) reach this
        // method.
        switch (view.getId()) {
            case R.id.id_tip_layout://权限设置
                mIntent = new Intent(MainActivity.this, AppPerSetting.class);
                startActivity(mIntent);
                break;
            case R.id.id_add:

                // Non-VIP users are capped by the stored row count. With 5 bindings the editor
                // opens; with 6 or more, checkVIP shows its prompt and the editor is not opened.
                // VIP users skip the cap.
                List<BindBean> bindBeans = BindBeanSqlUtil.getInstance().searchAll();
                if (bindBeans.size() >= 6) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(MainActivity.this, "普通用户最多只能绑定6个动作哦");
                        return;
                    }
                }
                // An empty bindID tells BindFloatEditActivity to create a new binding rather than
                // edit one.
                jumpADd("");
                break;
            case R.id.id_server:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                openByMarket(MainActivity.this, getPackageName());
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_exit:

                // Exits only after the user confirms in the dialog; cancel leaves the app running.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出APP?",
                        true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOk) {
                                if (isOk) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the binding editor, passing the id to edit under the "bindID" extra.
     */
    private void jumpADd(String bindID) {
        mIntent = new Intent(MainActivity.this, BindFloatEditActivity.class);
        mIntent.putExtra("bindID", bindID);
        startActivity(mIntent);
    }

    /**
     * Splits the string on ":" and parses piece i, dropping one leading zero from a two-character
     * piece. "08:30" gives 8 for i=0 and 30 for i=1. An empty string, a missing index or a
     * non-numeric piece returns 0; the exception is printed.
     */
    private int getSpit(String string, int i) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        } else {
            try {
                String[] value = string.split(":");
                string = value[i];
                if (string.length() == 2) {
                    if (string.startsWith("0")) {
                        string = string.substring(1, 2);
                    }
                }
                return Integer.parseInt(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Asks for a destination folder and passes its path to zipFileData; a cancel or error shows
     * the picker's message.
     */
    private void saveFileMethod() {
        YYPickSDK.getInstance(MainActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
            @Override
            public void result(boolean isOk, String msg, String path) {

                if (isOk) {
                    zipFileData(path);
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    //备份数据
    private void zipFileData(String path) {
        // Writes every binding row as one Gson JSON array into a new file in the chosen folder. It
        // runs on the thread that delivers the picker callback. An IOException while creating the
        // file or directory shows the failure toast.
        try {
            ZipSDK.setStopZipFlag(true);
            ZipSDK.setStopZipFlag(false);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The name carries MyTimeUtils.createID, so each backup gets a new file. The .qc
            // extension matches the filter that backFileData passes to the picker.
            File file = new File(dir, "摇一摇精灵备份文件" + MyTimeUtils.createID() + ".qc");
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }

            // The whole table is read at once; an empty table writes an empty JSON array, which a
            // later restore adds as zero rows.
            List<BindBean> bindBeanList = BindBeanSqlUtil.getInstance().searchAll();
            Gson gson = new Gson();
            String json = gson.toJson(bindBeanList);
            FileUtils.saveStringToFile(json, file);
            ToastUtil.success("备份成功：" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }
    }

    //恢复数据
    private void backFileData() {
        // Restricts the picker to one file with the qc extension, then reads, parses and inserts
        // it on a new thread so file and database work stay off the UI thread.
        YYPickSDK.getInstance(MainActivity.this).choseFile("qc", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isOk, String msg, List<String> list) {

                if (isOk) {
                    // Only the first path is used; an empty or null list does nothing and shows no
                    // message.
                    if (list != null && list.size() > 0) {
                        String path = list.get(0);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                File file = new File(path);
                                String json = FileUtils.readFileToString(file);
                                ArrayGson arrayGson = new ArrayGson();
                                // ArrayGson parses the JSON array back into BindBean objects, the
                                // reverse of the Gson output written by zipFileData.
                                ArrayList<BindBean> bindBeans = arrayGson.fromJsonList(json, BindBean.class);
                                Log.d(TAG, "备份数据：" + (bindBeans != null ? bindBeans.size() : 0));
                                // A null parse result counts as failure. Otherwise addList inserts
                                // the rows, and this method removes no existing rows before that.
                                // The list on screen is not refreshed here; it updates on the next
                                // onResume or FreshBean event.
                                if (bindBeans != null) {
                                    BindBeanSqlUtil.getInstance().addList(bindBeans);
                                    ToastUtil.success("数据恢复成功");
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }
                            }
                        }.start();
                    }
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    /**
     * 获取数据库记录
     */
    private void setListView() {

        // Builds a new adapter over all rows on every call instead of updating the old one, so
        // each refresh re-queries the whole table.
        List<BindBean> bindBeans = BindBeanSqlUtil.getInstance().searchAll();

        ShakeBindAdapter bindAdapter = new ShakeBindAdapter(MainActivity.this, null, true, bindBeans);
        mIdBindListview.setAdapter(bindAdapter);
    }


    //摇一摇开关与悬浮窗开关
    private void setSeekBar() {

        // Turning the switch on first asks for the sensor permission. The stored flag becomes
        // true, and checkShake runs, only when that permission is granted; on denial it is stored
        // false. Turning the switch off stores false at once.
        mIdShakePowerLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {

            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                if (checked) {
                    YYPerUtils.sensorThree(MainActivity.this, "传感器权限申请目的：\n用于判断手机摇一摇是否开启，从而触发用户设置的动作", new OnPerListener() {
                        @Override
                        public void result(boolean hasPermission, String msg) {

                            // Any exception from the permission callback is caught, so the stored
                            // flag can stay unchanged. The row's look is corrected when onResume
                            // reloads it.
                            try {
                                if (hasPermission) {
                                    DataUtil.setShakePower(MyApp.getContext(), true);

                                    MyApp.getInstance().checkShake();
                                } else {
                                    DataUtil.setShakePower(MyApp.getContext(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    DataUtil.setShakePower(MyApp.getContext(), false);
                }


            }

        });


        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {


            }

            @Override
            public void onChecked(boolean checked) {

                // Without the floating permission the switch is forced back off, a warning is
                // shown and the system setting is opened; the stored flag is left unchanged. With
                // the permission, the checked value is saved as is.
                if (!CheckUtil.checkOp(MyApp.getContext())) {
                    mIdFloatLayout.setChecked(false);
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                    return;
                }
                DataUtil.setShowFloat(MyApp.getContext(), checked);

            }
        });


    }


    /**
     * Attaches listeners to the drawer rows and sets the version label; it needs the views that
     * initView looked up.
     */
    private void initSetting() {

        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkLogin returns true the handler stops; the VIP purchase screen opens
                // only when it returns false.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });


        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checkLogin runs on this tap; its result just decides whether the handler
                // returns early, and nothing follows it either way.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
            }
        });


        //版本信息

        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());


        // Exits the app at once, without a confirmation dialog.
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.getInstance().exit();
            }
        });


        //复制用户手机用户ID
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same IMEI-based value that freshView shows in mIdUserId.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {


                // After the user confirms, the session is cleared and freshView redraws the drawer
                // in its logged-out state.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？",
                        true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOk) {
                                if (isOk) {
                                    YYPaySDK.getInstance().loginOut();
                                    freshView();
                                }
                            }
                        });


            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Opens the service agreement page under ADSDK.HOST in the in-app web view.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);

            }


            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Opens the privacy policy page under ADSDK.HOST in the in-app web view.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);

            }


            @Override
            public void onChecked(boolean checked) {

            }
        });


        //在线更新
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Sends the user to the store listing for this package; see openByMarket for
                // failure handling.
                openByMarket(MainActivity.this, getPackageName());

            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Offers the app's store link through the system share chooser.
                ShareApk();

            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


    }

    //获取user信息
    private void getUserData() {
        // Calls the server only when a network is available and a session id is stored; otherwise
        // it just renders the state kept on the device.
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }

    /**
     * 判断手机是否有可用网络
     *
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns what the active network reports as available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    void findUserBean() {
        // Renders the stored state right away so the drawer is filled while the request is
        // pending. It is rendered again on every result, success or not.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOff) {

                // When the server reports the session as gone, the user must choose: log in again
                // or exit the app. The dialog offers no option to keep browsing.
                if (isOff) {

                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！",
                            true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                                @Override
                                public void result(boolean isOk) {

                                    if (isOk) {
                                        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                        // NEW_TASK is needed because the activity is started from
                                        // the application context rather than from an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } else {
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });

                }
            }
        });
    }


    //刷新当前页面
    private void freshView() {

        // Branches on whether a session id is stored: logged in shows the ID, name, avatar and VIP
        // state; logged out shows the login prompt and hides the account-only rows. Any exception
        // during this view work is caught and printed.
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                //已登录

                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                //渲染user
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    //微信登录
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(MainActivity.this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);

                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    // Users who did not log in through WeChat get the phone brand and model as
                    // their name and the app icon as their avatar.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(MainActivity.this).load(R.drawable.icon).into(mImgUserLogo);
                }

                //渲染vip
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    // The first visibility call is overridden right after, so for VIP users the
                    // expiry line depends only on mIsGDT.
                    mIdOfftime.setVisibility(View.VISIBLE);

                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry value beginning with "21" is shown as a permanent membership
                    // instead of a date. This assumes getOffTime never returns null.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }

                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }


            } else {
                //未登录
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(MainActivity.this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //操作本地应用市场
    public void openByMarket(Context context, String pkgName) {
        // Opens the market: URI for the given package. If no app handles it, the exception is
        // caught and printed. NEW_TASK lets a non-Activity context start the intent.
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分享到应用
    private void ShareApk() {

        //分享到应用
        Intent intent = new Intent();
        // Sends plain text through a chooser, so the user picks the target app; the link is built
        // from this app's package name.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Puts the text on the system clipboard under a fixed label; failures are caught and printed,
     * while the caller still shows its success toast.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            //第一个参数只是一个标记，随便传入
            //第二个参数是要复制到剪贴板的文本
            ClipData clip = ClipData.newPlainText("Label", text);
            //传入clipdata对象
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
