/*
 * Edits the shake-related settings stored through DataUtil. It covers switches, seek bars for
 * shake count, menu opacity, menu size and float point size, three run-tip radio buttons, a delay
 * dialog, and a wallpaper switch driven by DoubleUtils. onCreate binds views and installs
 * listeners. onResume then loads every stored value into the controls and syncs the wallpaper
 * switch with whether that feature is actually running. Each control writes its value immediately,
 * with no save step. Size and opacity changes post ChangViewBean tags over EventBus so floating
 * views can refresh, and releasing the shake-count bar restarts shake detection.
 */
package com.drarovia.slsmartshake.Activity;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Base.DoubleService;
import com.drarovia.slsmartshake.Base.DoubleUtils;
import com.drarovia.slsmartshake.Bean.ChangViewBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.DpUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 **/

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SettingActivity";
    TitleBarView mIdTitleBar;
    MyNameDetailView mIdVoiceLayout;
    MyNameDetailView mIdShakeNoticLayout;
    TextView mIdNumValue;
    SeekBar mIdNumSeekbar;
    SeekBar mIdMenuAlaphSeekbar;
    SeekBar mIdMenuBigSeekbar;
    ImageView mIdMenuImg;
    RadioButton mIdBt1;
    RadioButton mIdBt2;
    RadioButton mIdBt3;
    MyNameDetailView mIdDelaytimeLayout;
    TextView mIdDelaytime;
    MyNameDetailView mIdFloatHideLayout;
    MyNameDetailView mIdShowClickviewLayout;
    MyNameDetailView mIdLockLayout;
    MyNameDetailView mIdCallLayout;
    MyNameDetailView mIdCloseAllvibrateLayout;
    SeekBar mIdFloatpointSeekbar;
    ImageView mIdFloatpointImg;
    /**
     * Wallpaper switch; its checked state is rebuilt from DoubleUtils on each resume and turned
     * back off whenever enabling is declined or a permission is refused.
     */
    private MyNameDetailView mIdSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_shake_setting);
        // Views must be bound first because every later step dereferences these fields; stored
        // values are loaded in onResume, after all listeners exist.
        initView();
        init();
        setViewSize();
        setSwitch();    //设置按键
    }

    /**
     * Installs listeners for the voice and notice switches and the four seek bars; each listener
     * persists its value to DataUtil as soon as it changes.
     */
    private void setViewSize() {
        //声音
        mIdVoiceLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                //设置震动声音
                DataUtil.setShakeVoice(MyApp.getContext(), isChecked);
            }

        });
        mIdShakeNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {


            }


            @Override
            public void onChecked(boolean isChecked) {
                //摇一摇提醒
                DataUtil.setShakeShowNotic(MyApp.getContext(), isChecked);
            }
        });

        //摇一摇数字
        mIdNumSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored as the shake count and shown as is, e.g. progress 12 shows
                // "12".
                DataUtil.setShakeNum(MyApp.getContext(), progress);
                mIdNumValue.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarting shake detection only when the finger lifts applies the new count
                // once, rather than on every intermediate step of the drag.
                EvenSDK.getInstance().stopSetOnShakeListener();
                MyApp.getInstance().checkShake();
            }
        });


        //菜单透明度
        mIdMenuAlaphSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setMenuAlaph(MyApp.getContext(), progress);
                if (mIdMenuImg != null) {
                    // The preview uses the value read back from storage rather than progress, so
                    // it follows what was persisted.
                    int menuAlaph = DataUtil.getMenuAlaph(MyApp.getContext());
                    // Maps 0-100 to a one-decimal alpha, e.g. 57 -> 0.57 -> "0.6" -> 0.6f;
                    // Locale.US keeps '.' as the separator so Float.parseFloat accepts the text on
                    // locales that use a comma.
                    float alpha = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((menuAlaph / 100F)));
                    mIdMenuImg.setAlpha(alpha);
                }
                //悬浮窗重置
                EventBus.getDefault().post(new ChangViewBean("menuViewAlph"));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //菜单大小
        mIdMenuBigSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setMenuBig(MyApp.getContext(), progress);
                // Maps progress to 20-50 dp with integer division, e.g. 0 -> 20, 33 -> 20 +
                // 990/100 = 29, 50 -> 35, 100 -> 50; the float point listener and showAllData use
                // the same formula, so keep them aligned.
                int dip = 20 + progress * 30 / 100;
                int dip2px = DpUtil.dip2px(SettingActivity.this, dip);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(dip2px, dip2px);
                mIdMenuImg.setLayoutParams(layoutParams1);
                // Sent on each step, so the floating menu can be resized live rather than only on
                // release.
                EventBus.getDefault().post(new ChangViewBean("menuViewBig"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //悬浮点大小
        mIdFloatpointSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //保存数据
                DataUtil.setFloatPoint(SettingActivity.this, progress);
                //大小
                int dip = 20 + progress * 30 / 100;
                int dip2px = DpUtil.dip2px(SettingActivity.this, dip);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(dip2px, dip2px);
                mIdFloatpointImg.setLayoutParams(layoutParams1);
                //悬浮窗重置
                EventBus.getDefault().post(new ChangViewBean("actionView"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void init() {

        // Turning the switch on passes the op check, then a one-time tip, then two permission
        // requests before DoubleUtils starts; turning it off clears the saved bitmap setting and
        // stops DoubleUtils.
        mIdSave.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }

            @Override
            public void onChecked(boolean isChecked) {

                // Turning on without the op permission sends the user to grant it and turns the
                // switch back off. The user must toggle again after granting.
                if (isChecked && !YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSave.setChecked(false);
                    return;
                }

                if (isChecked) {
                    //保存
                    if (DoubleUtils.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        //提示
                        LayoutDialogUtil.shwoTip(SettingActivity.this, new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isConfirm) {
                                if (isConfirm) {
                                    DoubleUtils.setShowTip(MyApp.getContext(), true);
                                    openWall();
                                } else {
                                    // Declining the tip reverts the switch so it does not show a
                                    // feature that was never started.
                                    mIdSave.setChecked(false);
                                }
                            }
                        });
                    }

                } else {
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), "");
                    DoubleUtils.getInstance().stop();

                }
            }
        });


        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View b) {
                finish();
            }

            @Override
            public void onMenuClick(View b) {
                // The title bar menu button leads to the reset confirmation.
                showResetDialog();

            }

            @Override
            public void onTitleClick(View b) {

            }
        });


    }

    /**
     * Opens the system live-wallpaper preview with DoubleService preselected; the user still
     * confirms there, and any failure to start the activity is only logged.
     */
    private void openSafe() {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, DoubleService.class));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WallpaperManager.clear restores the system default wallpaper; an IOException is only logged.
     */
    private void stopSafe() {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(MyApp.getContext());
            manager.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the current wallpaper is a live wallpaper from the given package; a
     * static wallpaper yields null info and therefore false, as does any exception.
     */
    public boolean isLiveWallpaperRunning(Context context, String packageName) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && info.getPackageName().equals(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including from the wallpaper chooser and permission screens.
        // setProgress may fire the seek bar listeners, which write the same value back and post
        // refresh events.
        showAllData();
        // The switch mirrors whether the wallpaper feature is actually running, not the last tap,
        // so leaving the system chooser without applying shows it as off.
        mIdSave.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));
    }


    /**
     * Each of these switches writes its boolean straight to DataUtil and does nothing more here;
     * the delay row instead opens a numeric edit dialog.
     */
    private void setSwitch() {
        mIdCloseAllvibrateLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }


            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setCloseAllVibrate(SettingActivity.this, isChecked);    //设置是否全程震动设置
            }
        });
        mIdFloatHideLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }


            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setHideFloat(SettingActivity.this, isChecked);    //设置是否隐藏悬浮窗
            }
        });
        mIdLockLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }


            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setLockStop(SettingActivity.this, isChecked);    //设置是否锁屏停止
            }
        });
        mIdCallLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }


            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setPauseCall(SettingActivity.this, isChecked);    //设置是否电话震动暂停
            }
        });
        mIdShowClickviewLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {

            }


            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setClickView(SettingActivity.this, isChecked);    //设置是否点击跳过震动
            }
        });
        mIdDelaytimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                // The current delay prefills the dialog as whole seconds.
                int time = DataUtil.getNormalDelayTime(MyApp.getContext());
                LayoutDialogUtil.getInstance().edit(SettingActivity.this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "默认延时", "单位秒", time + "", new LayoutDialogUtil.EditMethod() {

                    @Override
                    public void edit(String edit) {
                        try {
                            // Only whole numbers are stored; text that Integer.parseInt rejects,
                            // such as an empty entry or 1.5, is caught and leaves both the stored
                            // delay and the label unchanged.
                            DataUtil.setNormalDelayTime(MyApp.getContext(), Integer.parseInt(edit));   //设置常规延时
                            // The label is rebuilt from storage, so it shows what was actually
                            // saved.
                            mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext()) + "秒");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    /**
     * Pushes every stored setting into its control; it runs from onResume and after a reset, so it
     * must cover each value resetData changes.
     */
    private void showAllData() {

        mIdVoiceLayout.setChecked(DataUtil.getShakeVoice(MyApp.getContext()));    //获取震动声音
        mIdShakeNoticLayout.setChecked(DataUtil.getShakeShowNotic(MyApp.getContext()));    //获取是否开启摇一摇提示
        mIdNumSeekbar.setProgress(DataUtil.getShakeNum(MyApp.getContext()));    //获取摇一摇数字
        mIdNumValue.setText(DataUtil.getShakeNum(MyApp.getContext()) + "");
        mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext()) + "秒");   //获取常规延时
        mIdCloseAllvibrateLayout.setChecked(DataUtil.getCloseAllVibrate(this));    //获取是否全程震动设置
        mIdFloatHideLayout.setChecked(DataUtil.getHideFloat(this));    //获取是否隐藏悬浮窗
        mIdLockLayout.setChecked(DataUtil.getLockStop(this));    //获取是否锁屏停止
        mIdCallLayout.setChecked(DataUtil.getPauseCall(this));    //获取是否电话震动暂停
        mIdShowClickviewLayout.setChecked(DataUtil.getClickView(this));    //获取是否跳过点击震动


        int runTip = DataUtil.getRunTip(this);    //获取按钮提示框
        // Only 1, 2 and 3 select a button; any other stored value leaves the radio group as it
        // was.
        switch (runTip) {
            case 1:
                mIdBt1.setChecked(true);
                break;
            case 2:
                mIdBt2.setChecked(true);
                break;
            case 3:
                mIdBt3.setChecked(true);
                break;
        }

        //悬浮点大小
        int floatPoint = DataUtil.getFloatPoint(this);
        mIdFloatpointSeekbar.setProgress(floatPoint);
        // Same mapping as the seek bar listener, e.g. the reset default of 50 gives 35 dp.
        int dip = 20 + floatPoint * 30 / 100;
        int dip2px = DpUtil.dip2px(SettingActivity.this, dip);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip2px, dip2px);
        mIdFloatpointImg.setLayoutParams(layoutParams);

        //菜单大小
        int menuBig = DataUtil.getMenuBig(this);
        mIdMenuBigSeekbar.setProgress(menuBig);
        int menuDip = 20 + menuBig * 30 / 100;
        int menuPx = DpUtil.dip2px(SettingActivity.this, menuDip);
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(menuPx, menuPx);
        mIdMenuImg.setLayoutParams(menuParams);

        //菜单透明度
        int menuAlaph = DataUtil.getMenuAlaph(MyApp.getContext());
        mIdMenuAlaphSeekbar.setProgress(menuAlaph);
        // Same one-decimal conversion as the opacity listener.
        float alpha = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((menuAlaph / 100F)));
        mIdMenuImg.setAlpha(alpha);


    }


    private void showResetDialog() {
        // Only the confirm button resets; showAllData then refreshes the controls from the new
        // values.
        LayoutDialogUtil.showSureDialog(this, true, "温馨提示", "您是否要恢复默认设置?", true, true, "取消", "确定重置", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isConfirm) {
                if (isConfirm) {
                    resetData();
                    showAllData();
                }
            }
        });

    }

    /**
     * Restores a 1 s delay, run tip 1, call pause and click skip on, float point 50, and the
     * front, vibrate, hide and lock flags off; voice, notice, shake count, menu size and opacity
     * keep their values.
     */
    private void resetData() {
        //重置相关数据

        DataUtil.setNormalDelayTime(MyApp.getContext(), 1);   //设置常规延时    默认为1
        DataUtil.setFront(this, false);    //设置是否后台
        DataUtil.setCloseAllVibrate(this, false);    //设置是否全程震动设置
        DataUtil.setHideFloat(this, false);    //设置是否隐藏悬浮窗
        DataUtil.setRunTip(this, 1);    //设置按钮提示
        DataUtil.setLockStop(this, false);    //设置是否锁屏停止
        DataUtil.setPauseCall(this, true);    //设置是否电话震动暂停
        DataUtil.setClickView(this, true);    //设置是否点击跳过震动
        DataUtil.setFloatPoint(this, 50);    //设置悬浮点比例  默认为50
        // Lets floating views reload the float point size that was just reset.
        EventBus.getDefault().post(new ChangViewBean("actionView"));
    }


    /**
     * The radio buttons use this activity's onClick; all other controls get their listeners in
     * setViewSize, init and setSwitch.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdVoiceLayout = findViewById(R.id.id_voice_layout);
        mIdShakeNoticLayout = findViewById(R.id.id_shake_notic_layout);
        mIdNumValue = findViewById(R.id.id_num_value);
        mIdNumSeekbar = findViewById(R.id.id_num_seekbar);
        mIdMenuAlaphSeekbar = findViewById(R.id.id_menu_alaph_seekbar);
        mIdMenuBigSeekbar = findViewById(R.id.id_menu_big_seekbar);
        mIdMenuImg = findViewById(R.id.id_menu_img);
        mIdBt1 = findViewById(R.id.id_bt1);
        mIdBt2 = findViewById(R.id.id_bt2);
        mIdBt3 = findViewById(R.id.id_bt3);
        mIdDelaytimeLayout = findViewById(R.id.id_delaytime_layout);
        mIdDelaytime = findViewById(R.id.id_delaytime);
        mIdFloatHideLayout = findViewById(R.id.id_float_hide_layout);
        mIdShowClickviewLayout = findViewById(R.id.id_show_clickview_layout);
        mIdLockLayout = findViewById(R.id.id_lock_layout);
        mIdCallLayout = findViewById(R.id.id_call_layout);
        mIdCloseAllvibrateLayout = findViewById(R.id.id_close_allvibrate_layout);
        mIdFloatpointSeekbar = findViewById(R.id.id_floatpoint_seekbar);
        mIdFloatpointImg = findViewById(R.id.id_floatpoint_img);
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
        mIdSave = findViewById(R.id.id_save);
    }


    @Override
    public void onClick(View v) {
        // A value is written only when the clicked button ends up checked, so the saved run tip is
        // always 1, 2 or 3.
        switch (v.getId()) {
            case R.id.id_bt1:
                if (mIdBt1.isChecked()) {
                    DataUtil.setRunTip(this, 1);    //设置按钮提示
                }
                break;
            case R.id.id_bt2:
                if (mIdBt2.isChecked()) {
                    DataUtil.setRunTip(this, 2);    //设置按钮提示
                }
                break;
            case R.id.id_bt3:
                if (mIdBt3.isChecked()) {
                    DataUtil.setRunTip(this, 3);    //设置按钮提示
                }
                break;
        }

    }


    //启动壁纸
    private void openWall() {

        // Requests the image permission, then storage, in sequence; DoubleUtils opens only when
        // both are granted, and a refusal at either step unchecks the switch and shows a warning.
        YYPerUtils.image(this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {

                    YYPerUtils.sdThree(SettingActivity.this, "本地存储权限申请目的：\n读取本地壁纸文件、壁纸图片保存", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String msg) {
                            if (isSuccess) {
                                DoubleUtils.getInstance().open(SettingActivity.this);
                            } else {
                                mIdSave.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });


                } else {
                    mIdSave.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });


    }
}
