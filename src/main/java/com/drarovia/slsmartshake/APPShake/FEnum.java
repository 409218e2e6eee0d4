/*
 * Describes each floating overlay view as a constant holding its position, centre, size, float
 * type, view, show time and listeners, and drives the overlay SDK with those values. The
 * constants' arguments run once, when the enum is first initialised: views are built then from
 * MyApp's context, and the menu and action start points are read from the preferences file
 * "DataUtil_1", so MyApp must be ready before any constant is touched. show, showCenter and
 * updateView look the view up in the SDK by the constant's name and build it through create only
 * when none exists; hide and destroy pass the same name. Move listeners write each new position
 * both to storage and back into the constant.
 */
package com.drarovia.slsmartshake.APPShake;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.DpUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 浮动视图的实体枚举
 */
public enum FEnum
{
    /**
     * 菜单
     */
    menu(getFloatStartX("menu"), getFloatStartY("menu"), 0, 0, MyApp.getInstance().getMenuWidth(),
            MyApp.getInstance().getMenuWidth(),
            YYFloatView.FloatType.Move, getMenuView(), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                    // 显示列表
                    LayoutDialogUtil.getInstance().showShakeList(MyApp.getContext());
                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
            // The constant keeps the position too, so a destroy and re-create in the same
            // process starts where the menu was left.
            setFloatStartX("menu", x);
            setFloatStartY("menu", y);
            menu.setStartX(x);
            menu.setStartY(y);
        }
    }
    ),
    /**
     * 动作menu
     */
    actionView(getFloatStartX("actionView"), getFloatStartY("actionView"), 0, 0, dp2px(100), dp2px(100),
            YYFloatView.FloatType.Move, getImaView(R.drawable.location), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                    MyApp.getInstance().addAction();
                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
            // Writes the position to preferences and to the constant; the stored value is read
            // only while the enum initialises, so it takes effect in a later process, while the
            // constant's copy serves create calls in this one.
            setFloatStartX("actionView", x);
            setFloatStartY("actionView", y);
            actionView.setStartX(x);
            actionView.setStartY(y);
        }
    }
    ),

    /**
     * Both plus views start at 0,0 with width and height -1, the Stop type and no-op handlers, so
     * nothing about their position is kept between uses.
     */
    pointPlusView(0, 0, 0, 0, -1, -1,
            YYFloatView.FloatType.Stop, getPointPlus(), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }
    ),
    swipPlus(0, 0, 0, 0, -1, -1,
            YYFloatView.FloatType.Stop, getSwipPlus(), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }
    ),
    /**
     * The pause view reads and writes its position through DataUtil rather than this enum's own
     * preference keys, and passes 0 for width and height.
     */
    pause(DataUtil.getPauseLayoutX(MyApp.getContext()),
            DataUtil.getPauseLayoutY(MyApp.getContext()), 0, 0, 0, 0,
            YYFloatView.FloatType.Move, getPauseView(), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {

                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
            DataUtil.setPauseLayoutX(MyApp.getContext(), x);
            DataUtil.setPauseLayoutY(MyApp.getContext(), y);
            pause.setStartX(x);
            pause.setStartY(y);
        }
    }
    ),
    /**
     * 点击外围的扩散波
     */
    circleView(0, 0, 0, 0, dp2px(100), dp2px(100),
            YYFloatView.FloatType.NoTouch, getImaView(R.drawable.wave), 50,
            null, null
    ),
    /**
     * 轨迹的路径
     */
    pathView(0, 0, 0, 0, 0, 0,
            YYFloatView.FloatType.NoTouch, new PathView(MyApp.getContext()), 3000,
            null, null
    ),

    /**
     * circleView shows for 50 ms and pathView for 3000 ms, per the duration field note below, both
     * with the NoTouch type and null listeners; every other constant passes -1.
     */
    ;
    /**
     * 起点距离左上角的距离,根据浮动球的显示形式
     * Move - 相对于左上角的距离
     * Center - 相对于中心的距离
     * FixedLeft - 相对于左边中点的距离
     * FixedRight - 相对于右边中点的距离
     * 其余模式无效
     */
    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * 中心点距离
     */
    private int mCenterX = 0;
    private int mCenterY = 0;
    /**
     * 浮动球的宽高
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * 浮动球的形式
     */
    private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.NoTouch;
    /**
     * 显示的view
     */
    private View mView;
    /**
     * 显示的时长 毫秒
     */
    private int mShowDuration = -1;
    /**
     * 点击事件
     */
    private YYFloatView.OnViewClickListener mOnViewClickListener;
    /**
     * 移动事件
     */
    private YYFloatView.OnMoveListener mOnMoveListener;


    /**
     * 菜单视图，透明度取自设置
     *
     * @return
     */
    private static View getMenuView() {
        // Built once per constant during enum initialisation, so the menu alpha is read from
        // settings only at that moment and a later change to the stored alpha does not reach this
        // view.
        ImageView view = new ImageView(MyApp.getContext());
        view.setImageResource(R.drawable.menu_shake);
        int mAlaph = DataUtil.getMenuAlaph(MyApp.getContext());
        // Locale.US fixes the decimal point as '.', which Float.parseFloat needs; the pattern
        // keeps one decimal, so a stored 42 gives 0.42, formats to "0.4" and sets alpha 0.4, while
        // 100 gives 1.0.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        view.setAlpha(Float.parseFloat(decimalFormat.format(mAlaph / 100f)));
        return view;
    }


    /**
     * 图片视图
     *
     * @return
     */
    private static View getImaView(int drbaleId) {
        // Each call makes a new ImageView, so actionView and circleView never share a view object.
        ImageView view = new ImageView(MyApp.getContext());
        view.setImageResource(drbaleId);
        return view;
    }

    /**
     * 暂停布局
     *
     * @return
     */
    private static View getPauseView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_pause, null);
    }

    /**
     * 添加项目
     *
     * @return
     */
    private static View getPointPlus() {
        return View.inflate(MyApp.getContext(), R.layout.base_view_point, null);
    }

    /**
     * 添加项目
     *
     * @return
     */
    private static View getSwipPlus() {
        return View.inflate(MyApp.getContext(), R.layout.base_view_swipe, null);
    }

    /**
     * Only stores its arguments; Java evaluates them before this runs, so any view creation or
     * preference read in a constant's argument list has already happened.
     */
    FEnum(int startX, int startY, int centerX, int centerY, int width, int height, YYFloatView.FloatType floatType, View view, int showDuration, YYFloatView.OnViewClickListener onViewClickListener, YYFloatView.OnMoveListener onMoveListener) {
        mStartX = startX;
        mStartY = startY;
        mCenterX = centerX;
        mCenterY = centerY;
        mWidth = width;
        mHeight = height;
        mFloatType = floatType;
        mView = view;
        mShowDuration = showDuration;
        mOnViewClickListener = onViewClickListener;
        mOnMoveListener = onMoveListener;
    }


    public int getStartX() {
        return mStartX;
    }

    public void setStartX(int startX) {
        mStartX = startX;
    }

    public int getStartY() {
        return mStartY;
    }

    public void setStartY(int startY) {
        mStartY = startY;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int centerX) {
        mCenterX = centerX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int centerY) {
        mCenterY = centerY;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public YYFloatView.FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(YYFloatView.FloatType floatType) {
        mFloatType = floatType;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int showDuration) {
        mShowDuration = showDuration;
    }

    public YYFloatView.OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    public void setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public YYFloatView.OnMoveListener getOnMoveListener() {
        return mOnMoveListener;
    }

    public void setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    /**
     * 创建出来
     *
     * @param fEnum
     */
    private static void create(FEnum fEnum) {
        // Only show, showCenter and updateView call this, each after finding no view under the
        // tag, and the tag is the constant name, for example "menu".
        YYFloatViewSDK.getInstance().getBulider(MyApp.getContext())
                .setTag(fEnum.toString())
                .setStartX(fEnum.getStartX())
                .setStartY(fEnum.getStartY())
                .setCenterX(fEnum.getCenterX())
                .setCenterY(fEnum.getCenterY())
                .setWidth(fEnum.getWidth())
                .setHeight(fEnum.getHeight())
                .setFloatType(fEnum.getFloatType())
                .setView(fEnum.getView())
                .setShowDuration(fEnum.getShowDuration())
                .setOnMoveListener(fEnum.getOnMoveListener())
                .setOnViewClickListener(fEnum.getOnViewClickListener())
                .build();
    }

    /**
     * 销毁
     *
     * @param fEnum
     */
    public static void destroy(FEnum fEnum) {
        // Removes only the SDK's copy; the constant keeps its View, positions and listeners, so a
        // later show builds again from the same View object.
        YYFloatViewSDK.getInstance().destroy(fEnum.toString());
    }

    /**
     * 显示控件
     *
     * @param fEnum
     */
    public static void show(FEnum fEnum) {
        // show always ends in the SDK's show call, whether the view already existed or was just
        // built.
        if (YYFloatViewSDK.getInstance().getView(fEnum.toString()) == null)
            create(fEnum);
        YYFloatViewSDK.getInstance().show(fEnum.toString());
    }

    public static void showCenter(FEnum fEnum, int centerX, int centerY) {
        // The centre is written into the constant only on the creation branch; when a view already
        // exists the SDK moves it directly, and getCenterX and getCenterY keep their earlier
        // values.
        if (YYFloatViewSDK.getInstance().getView(fEnum.toString()) == null) {
            Log.d("FEnum", "updateXY0001:" + fEnum.toString());
            fEnum.setCenterX(centerX);
            fEnum.setCenterY(centerY);
            FEnum.create(fEnum);
        } else
            YYFloatViewSDK.getInstance().showCenter(fEnum.toString(), centerX, centerY);
    }

    /**
     * 更新视图，尚未创建时先创建
     * @param fEnum
     */
    public static void updateView(FEnum fEnum, View view) {
        // Likewise the new view is stored on the constant only when it is created here; for an
        // existing view only the SDK receives it, and getView still returns the old one.
        if (YYFloatViewSDK.getInstance().getView(fEnum.toString()) == null) {
            fEnum.setView(view);
            FEnum.create(fEnum);
        } else
            YYFloatViewSDK.getInstance().updateView(fEnum.toString(), view);
    }

    /**
     * 隐藏
     *
     * @param fEnum
     */
    public static void hide(FEnum fEnum) {
        YYFloatViewSDK.getInstance().hide(fEnum.toString());
    }


    /**
     * set起始位置
     *
     * @param tag
     */
    public static void setFloatStartX(String tag, int x) {
        // The key is the prefix plus the tag, so the menu's x goes under "setFloatStartXmenu";
        // commit writes synchronously on each onMove call.
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit()
                .putInt("setFloatStartX" + tag, x).commit();
    }

    /**
     * get起始位置
     *
     * @return
     */
    public static int getFloatStartX(String tag) {
        // With no saved value the default is half of MyApp.mWidth by integer division, for example
        // 540 for a width of 1080.
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatStartX" + tag, MyApp.mWidth / 2);
    }

    /**
     * set起始位置
     *
     * @param tag
     */
    public static void setFloatStartY(String tag, int y) {
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit()
                .putInt("setFloatStartY" + tag, y).commit();
    }

    /**
     * get起始位置
     *
     * @return
     */
    public static int getFloatStartY(String tag) {
        // Same scheme for y: an unsaved tag starts at MyApp.mHeight / 2, such as 1170 for a height
        // of 2340.
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatStartY" + tag, MyApp.mHeight / 2);
    }

    /**
     * 转换，按屏幕密度换算
     *
     * @param dp  dp值
     * @return px值
     */
    public static int dp2px(float dp) {
        // For example, 100 becomes 200 px at density 2.
        return DpUtil.dip2px(MyApp.getContext(), (int) dp);
    }
}
