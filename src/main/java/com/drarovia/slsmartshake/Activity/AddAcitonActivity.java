/*
 * Lets the user build or edit one automation: a name, a repeat count, an icon and an ordered list
 * of actions held by an AcAdapter. On creation the "autoID" extra picks the mode: when it is empty
 * a fresh ID comes from MyTimeUtils and the list starts empty, otherwise the stored AutoBean fills
 * the fields. Actions arrive as ActionBean events on EventBus while the floating FEnum.actionView
 * is shown, and a SendMsgGetActionListBean event asks for the current list to be handed to
 * AcDialog's listener. AcData.mNowAddAutoID is static state shared with that code and is set in
 * init before the activity registers for events. Saving writes an AutoBean, hides the floating
 * view and finishes, sometimes after an ad.
 */
package com.drarovia.slsmartshake.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.ADSDK;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.Adapter.AcAdapter;
import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SendMsgGetActionListBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.CheckUtil;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.MathUtils;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.drarovia.slsmartshake.Util.RandomUtil;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.drarovia.slsmartshake.wxapi.YYPaySDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAcitonActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddAcitonActivity";
    TitleBarView mIdTitleBar;
    EditText mIdEditName;
    ImageView mIdEditNameClear;
    RoundedImageView mAutoIcon;
    EditText mIdEditRepeat;
    LinearLayout mTopLayout;
    ImageView mIdFull;

    SwipeMenuRecyclerView mIdActionListview;
    TextView mIdAddAction;
    private AcAdapter mAcAdapter;

    /**
     * Group taken from the "groupID" extra; at save time it is joined with an empty string, so a
     * missing extra is stored as the text "null".
     */
    private String mGroupID;
    private String mAutoName;
    /**
     * True when any action reports isAs(); it is reset and recomputed on each save.
     */
    private boolean mIsAs;
    /**
     * Icon encoded by ImgUtil.bitmapToString. Empty means no custom icon, and that also decides
     * whether the icon menu offers an edit entry.
     */
    private String mAutoIconString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_add_au);
        // initView must run first because init attaches listeners to the views it finds, and
        // EventBus registration comes last so that mAcAdapter already exists when an event is
        // delivered.
        initView();
        init();
        EventBus.getDefault().register(this);
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Back asks for confirmation. On confirm the floating action view is hidden before
                // finishing, so the overlay does not stay on screen after this screen closes.
                LayoutDialogUtil.showSureDialog(AddAcitonActivity.this, true, "温馨提示", "您是否要退出本次编辑么？", true, true,
                        "取消", "确定退出", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOK) {
                                if (isOK) {
                                    FEnum.hide(FEnum.actionView);
                                    finish();
                                }
                            }
                        });
            }

            @Override
            public void onMenuClick(View view) {
                // The title-bar menu button is the only path to saving.
                saveData();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mIdEditNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdEditName.setText("");
            }
        });
        mIdEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the name field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    mIdEditNameClear.setVisibility(View.GONE);
                } else {
                    mIdEditNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The ID goes into the static AcData field so that code outside this activity can read
        // which automation is being edited.
        AcData.mNowAddAutoID = getIntent().getStringExtra("autoID");
        mGroupID = getIntent().getStringExtra("groupID");
        // An empty or missing ID starts a new automation with no icon and an empty action list.
        if (TextUtils.isEmpty(AcData.mNowAddAutoID)) {
            AcData.mNowAddAutoID = MyTimeUtils.createAutoID();
            showListView(new ArrayList<ActionBean>());
            mAutoIconString = "";
            ImgUtil.setAutoIcon(mAutoIcon, "");
        } else {
            // Editing mode: the stored record fills the form, and the repeat count is shown as
            // text.
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(AcData.mNowAddAutoID);
            mIdEditName.setText(autoBean.getAutoName());
            mIdEditRepeat.setText(autoBean.getRepeatNum() + "");
            mAutoIconString = autoBean.getAutoIcon();
            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
            List<ActionBean> actionBeanList = autoBean.getActionList();
            showListView(actionBeanList);
        }
    }


    /**
     * 响应界面传过来的数据
     * @param sendMsgGetActionListBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMsgGetActionListBean sendMsgGetActionListBean) {
        // Replies with the adapter's current data. If either the listener or the adapter is
        // missing, the request is silently dropped.
        if (AcDialog.mOnActionListenerRes != null) {
            if (mAcAdapter != null) {
                AcDialog.mOnActionListenerRes.result(mAcAdapter.getData());
            }
        }
    }

    /**
     * 新增的时候处理
     *
     * @param actionBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionBean actionBean) {
        // Each action picked from the floating view is handed to the adapter's addBean. Events
        // that arrive before the adapter exists are ignored.
        if (mAcAdapter != null) {
            mAcAdapter.addBean(actionBean);
        }
    }


    /**
     * Builds a new adapter on each call, replacing the previous one and its data.
     */
    private void showListView(List<ActionBean> actionBeaList) {
        mAcAdapter = new AcAdapter(mIdActionListview, actionBeaList);
        mIdActionListview.setAdapter(mAcAdapter);
    }

    private void saveData() {
        // Refuses to save an empty action list with an error toast. After that, a blank name
        // becomes "新自动化" plus the current time, and a blank repeat field becomes "1" before
        // parsing, so leaving it empty stores a repeat count of 1.
        List<ActionBean> actionBeanList = mAcAdapter.getData();
        if (actionBeanList.size() == 0) {
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        mAutoName = mIdEditName.getText().toString();
        String autoRepeatNum = mIdEditRepeat.getText().toString();
        if (TextUtils.isEmpty(mAutoName)) {
            mAutoName = "新自动化" + MyTimeUtils.getCurrentTime();
        }
        if (TextUtils.isEmpty(autoRepeatNum)) {
            autoRepeatNum = "1";
        }
        int autoRepeatInt = MathUtils.getInt(autoRepeatNum);
        mIsAs = false;
        for (ActionBean actionBean : actionBeanList) {
            if (actionBean.isAs()) {
                mIsAs = true;
                break;
            }
        }
        // Editing reuses AcData.mNowAddAutoID, so the saved bean carries the same ID that init
        // loaded. The action list is the adapter's own list.
        AutoBean autoBean = new AutoBean(null,
                AcData.mNowAddAutoID,//自动化的ID
                "",
                mAutoName,
                mAutoIconString,
                "",
                mGroupID + "",
                "",
                autoRepeatInt,
                mIsAs,
                true,
                false,
                MyTimeUtils.getCurrentTime(),
                PhoneUtil.getIMEI(MyApp.getContext()),
                "",
                -1,
                null,
                actionBeanList
        );
        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        FEnum.hide(FEnum.actionView);
        // If ADSDK.mIsGDT is set or the user is VIP, the activity closes at once. Otherwise an ad
        // is shown only when more than one automation is stored and the draw from
        // RandomUtil.getRandomNum(1, 5) equals 2. The ad callback finishes the activity whether or
        // not the ad succeeded.
        if (ADSDK.mIsGDT ||YYPaySDK.getVip(MyApp.getContext())) {

            finish();//VIP模式下
        } else {
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            int autoSize = autoBeanList.size();
            int i = RandomUtil.getRandomNum(1, 5);
            if (autoSize > 1 && i == 2) {
                ADSDK.getInstance().showAD(AddAcitonActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean success) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }

    }


    /**
     * Builds the icon menu. The three base entries are always present, and the fourth entry,
     * "编辑图片", appears only when an icon already exists. The positions 0 to 3 in the click switch
     * follow this order, so case 3 can only be reached with a non-empty icon.
     */
    private void setAutoIcon() {
        List<LayoutDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(mAutoIconString)) {
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
        } else {
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
            menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(this,
                menuBeanList, new LayoutDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int postion) {
                        switch (postion) {
                            case 0:
                                // Camera permission is requested first. A captured photo goes to
                                // resloveIcon for cropping, and a cancel leaves the icon
                                // unchanged.
                                YYPerUtils.cameraThree(AddAcitonActivity.this, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean suc, String msg) {
                                        if (suc) {
                                            YYChoseSDK.getInstance(AddAcitonActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photo, boolean isOriginal) {
                                                    resloveIcon(true, photo);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                        }
                                    }
                                });

                                break;
                            case 1:
                                // Storage permission is requested first, then exactly one picture
                                // is picked and sent to resloveIcon.
                                YYPerUtils.sdMIThree(AddAcitonActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                    @Override
                                    public void result(boolean suc, String msg) {
                                        if (suc) {
                                            YYChoseSDK.getInstance(AddAcitonActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photo, boolean isOriginal) {
                                                    resloveIcon(true, photo);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                        }
                                    }
                                });

                                break;
                            case 2:
                                // An app's icon is rendered to a bitmap and encoded directly, with
                                // no crop or resize, unlike the photo paths.
                                YYSDK.getInstance().choseAPP(AddAcitonActivity.this, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                                    @Override
                                    public void result(boolean isOk, AppBean appBean) {
                                        if (isOk) {
                                            Bitmap bitmap = drawableToBitamp(appBean.getAppIcon());
                                            mAutoIconString = ImgUtil.bitmapToString(bitmap);
                                            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                                        }
                                    }
                                });
                                break;
                            case 3:
                                // The current icon is decoded, written to an app file named "temp"
                                // as a JPG, and that path is given to the square cropper.
                                Bitmap autoIconBitmap = ImgUtil.stringToBitMap(mAutoIconString);
                                String temp = ImgUtil.saveBitmpToAPPFileJPG(autoIconBitmap, "temp");
                                YYCutSDK.getInstance(AddAcitonActivity.this).cut(temp, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                    @Override
                                    public void result(boolean suc,
                                                       String yyPath,
                                                       Bitmap yyBitmap) {
                                        if (suc) {
                                            // The cropped result is scaled to width 100 before
                                            // encoding, the same as in resloveIcon.
                                            yyBitmap = ImgUtil.zoomImgWidth(yyBitmap, 100);
                                            mAutoIconString = ImgUtil.bitmapToString(yyBitmap);
                                            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                }, false);
    }

    /**
     * Cropping runs only when the first argument is true; both callers pass true for a picked
     * photo, whatever its original-size flag. Only the first photo is used, so the list must not
     * be empty.
     */
    private void resloveIcon(boolean suc, List<Photo> photo) {
        if (suc) {
            String path = photo.get(0).path;
            // The square crop runs on the first photo's path. Only a successful crop replaces the
            // icon string and refreshes the view.
            YYCutSDK.getInstance(AddAcitonActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                @Override
                public void result(boolean suc,
                                   String yyPath,
                                   Bitmap yyBitmap) {
                    if (suc) {
                        yyBitmap = ImgUtil.zoomImgWidth(yyBitmap, 100);
                        mAutoIconString = ImgUtil.bitmapToString(yyBitmap);
                        ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                    }
                }
            });
        }
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. A drawable that is not opaque
     * gets ARGB_8888 so it keeps its alpha. An opaque one gets RGB_565 at 2 bytes per pixel, so a
     * 96×96 icon takes 18,432 bytes instead of 36,864.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable would not fill the bitmap it is
        // drawn on.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Looks up every view, then makes this activity the click listener for the icon, the full
     * toggle and the add-action button, which are all handled in onClick.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditNameClear = findViewById(R.id.id_edit_name_clear);
        mAutoIcon = findViewById(R.id.auto_icon);
        mIdEditRepeat = findViewById(R.id.id_edit_repeat);
        mTopLayout = findViewById(R.id.top_layout);
        mIdFull = findViewById(R.id.id_full);
        mIdActionListview = findViewById(R.id.id_action_listview);
        mIdAddAction = findViewById(R.id.id_add_action);
        mAutoIcon.setOnClickListener(this);
        mIdFull.setOnClickListener(this);
        mIdAddAction.setOnClickListener(this);
    }

    /**
     * Toggled by the full button. When true, the top layout is hidden and the arrow is turned 180
     * degrees, so the action list gets the whole screen.
     */
    private boolean isFull;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_full:
                isFull = !isFull;
                if (isFull) {
                    mIdFull.setRotation(180f);
                    mTopLayout.setVisibility(View.GONE);
                } else {
                    mIdFull.setRotation(0);
                    mTopLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.auto_icon:
                setAutoIcon();
                break;
            case R.id.id_add_action:
                // Adding actions depends on the floating overlay, so overlay permission is checked
                // first. With the permission, the aiming view is shown. Without it, the user is
                // sent to the system's float permission settings.
                if (CheckUtil.checkOp(MyApp.getContext())) {
                    ToastUtil.warning("请拖动瞄准图标，然后点击并选择动作！！");
                    FEnum.show(FEnum.actionView);
                } else {
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                }
                break;
        }
    }


}
