/*
 * Shows and removes the app's two custom notifications through the notification SDK, one per NEnum
 * constant, keyed by that constant's notification id. show records the kind as shown, builds the
 * remote view with a switch and an exit button, and sets the switch icon from the stored setting;
 * the click handlers flip that setting and redraw the icon, or clear it and call hide. hide
 * records the kind as hidden and cancels the notification. The shown flag lives in the preferences
 * file "NoEnumManager" and is what getNoticValue reports.
 */
package com.drarovia.slsmartshake.APPShake;

import android.content.Context;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.youyi.yynoticlibrary.YYNoticSDK;

/**
 * 通知的枚举方式，这里管理显示通知
 */
public class NoEnumManager {
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final NoEnumManager ourInstance = new NoEnumManager();

    public static NoEnumManager getInstance() {
        return ourInstance;
    }

    private NoEnumManager() {
    }

    /**
     * 显示通知
     *
     * @param nEnum
     */
    public void show(NEnum nEnum)
    {
        // 记录通知的显示状态
        setNoticValue(MyApp.getContext(), nEnum, true);
        // The shown flag is saved before this switch, so it already reads true if building the
        // notification throws.
        switch (nEnum) {
            case ShakeNotic:
                YYNoticSDK.getInstance().view(MyApp.getContext(), nEnum.getNoticID(), R.layout.item_notic_shake,
                        R.drawable.icon_small, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                            @Override
                            public void click(int noticId, int viewId) {
                                // Exit first turns off the saved shake-notice setting, then hide
                                // stores the shown flag as false and cancels the notification.
                                if (viewId == R.id.id_exit) {
                                    DataUtil.setShakeShowNotic(MyApp.getContext(),false);
                                    NoEnumManager.getInstance().hide(NEnum.ShakeNotic);
                                } else if (viewId == R.id.id_switch) {
                                    // The switch flips the stored shake power and sets the icon to
                                    // match the new value; turning it on registers the shake listener.
                                    if(DataUtil.getShakePower(MyApp.getContext()))
                                    {
                                        DataUtil.setShakePower(MyApp.getContext(),false);
                                        YYNoticSDK.getInstance().setImageViewResource(noticId,R.id.id_switch,R.drawable.switch_off);
                                    }else
                                    {
                                        DataUtil.setShakePower(MyApp.getContext(),true);
                                        YYNoticSDK.getInstance().setImageViewResource(noticId,R.id.id_switch,R.drawable.switch_on);
                                        MyApp.getInstance().checkShake();
                                    }
                                }
                            }
                        },R.id.id_switch,R.id.id_exit);
                // Runs on every show, so a notification built again later opens with the icon
                // matching the saved shake power rather than a fixed default.
                YYNoticSDK.getInstance().setImageViewResource(nEnum.getNoticID(), R.id.id_switch,
                        DataUtil.getShakePower(MyApp.getContext()) ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case FloatNotic:
                YYNoticSDK.getInstance().view(MyApp.getContext(), nEnum.getNoticID(), R.layout.item_notic_float,
                        R.drawable.icon_small, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                            @Override
                            public void click(int noticId, int viewId) {
                                if (viewId == R.id.id_exit) {
                                    // Exit on the float notice clears both the float display
                                    // setting and the float-notice setting before cancelling.
                                    DataUtil.setShowFloat(MyApp.getContext(),false);
                                    DataUtil.setFloatNotic(MyApp.getContext(),false);
                                    NoEnumManager.getInstance().hide(NEnum.FloatNotic);
                                } else if (viewId == R.id.id_switch) {
                                    // Unlike the shake switch, this toggle only saves the new
                                    // value and swaps the icon; it calls nothing on MyApp.
                                    if(DataUtil.getShowFloat(MyApp.getContext()))
                                    {
                                        DataUtil.setShowFloat(MyApp.getContext(),false);
                                        YYNoticSDK.getInstance().setImageViewResource(noticId,R.id.id_switch,R.drawable.switch_off);
                                    }else
                                    {
                                        DataUtil.setShowFloat(MyApp.getContext(),true);
                                        YYNoticSDK.getInstance().setImageViewResource(noticId,R.id.id_switch,R.drawable.switch_on);
                                    }
                                }
                            }
                        }, R.id.id_switch,R.id.id_exit);
                YYNoticSDK.getInstance().setImageViewResource(nEnum.getNoticID(), R.id.id_switch,
                        DataUtil.getShowFloat(MyApp.getContext()) ? R.drawable.switch_on : R.drawable.switch_off);
                break;
        }

    }

    /**
     * 隐藏掉
     *
     * @param nEnum
     */
    public void hide(NEnum nEnum)
    {
        // 记录通知的显示状态
        setNoticValue(MyApp.getContext(), nEnum, false);
        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), nEnum.getNoticID());
    }

    public static void setNoticValue(Context context, NEnum nEnum, boolean isShow)
    {
        // The key is "setNoticValue" plus the constant name, such as "setNoticValueShakeNotic";
        // commit writes synchronously.
        context.getSharedPreferences("NoEnumManager", Context.MODE_PRIVATE).edit().putBoolean("setNoticValue" + nEnum.toString(), isShow).commit();
    }

    public static boolean getNoticValue(Context context, NEnum nEnum) {
        // A kind that was never shown or hidden reads as false.
        return context.getSharedPreferences("NoEnumManager", Context.MODE_PRIVATE).getBoolean("setNoticValue" + nEnum.toString(), false);
    }
}
