/*
 * Holds the shared constants and enum catalogues for an automation feature: string keys,
 * value-type tags, run-control codes, action groups, the actions themselves, and hardware
 * triggers. GroupEnum lists the categories, and each ActionEnum constant points to one GroupEnum
 * plus its display text, a drawable id and several flags. BindEnum describes triggers in the same
 * way, with extra help text and a help image. Every enum field has a public setter, and enum
 * constants are process-wide singletons, so a change made through a setter is seen by every later
 * reader. mNowAddAutoID is the only mutable static field on the outer class.
 */
package com.drarovia.slsmartshake.APPShake;

import com.drarovia.slsmartshake.R;

public class AcData {
    /**
     * Plain string keys that are compared by exact value. What each key names is decided by the
     * code that uses them.
     */
    public static final String File_Auto = "auto";
    public static final String File_All = "all";
    public static final String File_Share = "share";
    public static final String File_AutoList = "autolist";
    //正在新增哪个动作
    public static String mNowAddAutoID;
    //二维码扫描类型
    public static final String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";
    public static final String ZXING_TYPE_USER = "ZXING_TYPE_USER";
    //以下是类型
    public static final String VibraryType_BOOLEAN = "boolean";
    public static final String VibraryType_INT = "int";
    public static final String VibraryType_STRING = "string";
    public static final String VibraryType_FLOAT = "float";

    /**
     * Four distinct consecutive codes, 101 to 104. They are plain ints rather than an enum, so a
     * caller must compare against these values and handle any other int itself.
     */
    public final static int DOAUTO_TYPE_START = 101;//代表从头开始自动化
    public final static int DOAUTO_TYPE_PAUSE = 102;//代表从暂停开始自动化
    public final static int DOAUTO_TYPE_RESUME = 103;//代表从继续开始自动化
    public final static int DOAUTO_TYPE_STOP = 104;//代表从结束自动化


    //动作类型GroupEnum
    public static enum GroupEnum {
        /**
         * Each group pairs a display name with a drawable resource id. ActionEnum constants refer
         * to these groups through their first constructor argument.
         */
        ACTION("动作模拟", R.drawable.group_click),
        TOOL("实用工具", R.drawable.group_tool),
        APP("应用程序", R.drawable.group_app),
        SYSTEM("系统设置", R.drawable.group_setting),
        AUTO("嵌套动作", R.drawable.group_auto),
        ;
        /**
         * Both fields are non-final and have setters, so the label or icon of a group can change
         * at runtime for every user of that constant.
         */
        private String groupName;
        private int groupImg;

        GroupEnum(String groupName,int groupImg) {
            this.groupName=groupName;
            this.groupImg=groupImg;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Renaming changes only the display text. name() and valueOf still use the constant
         * identifier ACTION, APP and so on.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(int groupImg) {
            this.groupImg = groupImg;
        }
    }

    //动作ActionEnum
    public static enum ActionEnum {

        /**
         * AUTO_NAME is the only constant placed in GroupEnum.AUTO. Its remark is empty and
         * hasDetail is false.
         */
        AUTO_NAME(GroupEnum.AUTO,"自动化XX","", R.drawable.auto_play,false,false,26,false),//视为自动化的固定值

        /**
         * Arguments in order: group, display name, remark (an empty string when there is none),
         * drawable id, isAs, isVip, AndroidOS, hasDetail. Every constant in this enum passes 26 as
         * AndroidOS.
         */
        ACTION_CLICK_NORMAL(GroupEnum.ACTION,"模拟点击","点击瞄准点所在坐标",R.drawable.click01,true,false,26,true),
        ACTION_SWIPE(GroupEnum.ACTION,"模拟滑动","模拟滑动手势",R.drawable.swipe_to,true,false,26,true),
        TEXT_CLICK(GroupEnum.ACTION,"点击某个文字","仅支持安卓原生文字",R.drawable.text_click,true,false,26,true),
        TEXT_INPUT(GroupEnum.ACTION,"输入固定文字","",R.drawable.v_input,true,false,26,true),
        LOGIC_DELAY(GroupEnum.ACTION,"程序等待多少秒","如：页面切换时，需要设置等待多少秒",R.drawable.random_time,true,false,26,true),
        ACTION_BACK(GroupEnum.ACTION,"模拟返回键","",R.drawable.key_back,true,false,26,false),
        ACTION_HOME(GroupEnum.ACTION,"模拟Home键","",R.drawable.key_home,true,false,26,false),
        ACTION_RECENT(GroupEnum.ACTION,"模拟任务键","",R.drawable.key_task,true,false,26,false),
        /**
         * Its identifier starts with TOOL_, but it is listed under GroupEnum.ACTION, so grouping
         * by getGroupType places it among the ACTION entries.
         */
        TOOL_SHORTCUT_SYSTEM(GroupEnum.ACTION,"系统截图(需开启无障碍)","需要开启无障碍",R.drawable.icon_shortcut,false,false,26,false),
        ACTION_VOLUME_ADD(GroupEnum.ACTION,"模拟音量+","",R.drawable.add_volume,true,false,26,false),
        ACTION_VOLUME_DES(GroupEnum.ACTION,"模拟音量-","",R.drawable.cutdown_volume,true,false,26,false),
        ACTION_POWER(GroupEnum.ACTION,"长按电源","",R.drawable.key_power,true,false,26,false),
        ACTION_NOTIC_DOWN(GroupEnum.ACTION,"下拉通知栏","",R.drawable.notic_down,true,false,26,false),
        ACTION_NOTIC_UP(GroupEnum.ACTION,"关闭通知栏","",R.drawable.notic_up,true,false,26,false),
        ACTION_CLEAR(GroupEnum.ACTION,"清除任务","模拟打开最近任务——然后点击清除",R.drawable.clear,true,false,26,false),
        ACTION_SCREEN_ON(GroupEnum.ACTION,"点亮屏幕","",R.drawable.screen_ligth,false,false,26,false),
        ACTION_SCREEN_LOCK(GroupEnum.ACTION,"模拟锁屏","",R.drawable.file_lock,false,false,26,false),
        /**
         * These two gestures are the only ActionEnum constants whose isVip argument is true.
         */
        ACTION_SWIPE_BIG(GroupEnum.ACTION,"双手放大手势","模拟双指放大手势",R.drawable.swipe_big,true,true,26,true),
        ACTION_SWIPE_SMALL(GroupEnum.ACTION,"双手缩小手势","模拟双指缩小手势",R.drawable.swipe_small,true,true,26,true),

        /**
         * APP_OPEN and APP_OPEN_NEW share the same drawable and differ in display text. All three
         * APP entries set hasDetail to true.
         */
        APP_OPEN(GroupEnum.APP,"打开APP","",R.drawable.app_open,false,false,26,true),
        APP_OPEN_NEW(GroupEnum.APP,"打开APP(重启)","",R.drawable.app_open,false,false,26,true),
        APP_MANAGER(GroupEnum.APP,"进入APP管理界面","",R.drawable.app_manager,false,false,26,true),

        TOOL_SHORTCUT_APP(GroupEnum.TOOL,"屏幕截图","",R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_SHORTCUT_APP_SHARE(GroupEnum.TOOL,"软件截图(分享)","截图完成弹出分享界面",R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_QQ(GroupEnum.TOOL,"指定qq聊天","",R.drawable.set_qq,false,false,26,true),
        TOOL_CALL(GroupEnum.TOOL,"打电话","",R.drawable.kuai_call,false,false,26,true),
        TOOL_SYS_INTENT(GroupEnum.TOOL,"打开Intent","如打开系统设置界面",R.drawable.intent01,false,false,26,true),
        TOOL_URL_SCHEME(GroupEnum.TOOL,"打开URL Scheme","",R.drawable.url_scheme,false,false,26,true),
        TOOL_WEB(GroupEnum.TOOL,"打开网页","",R.drawable.web,false,false,26,true),
        TOOL_ZXING_RESLOVE(GroupEnum.TOOL,"识别二维码","",R.drawable.tool_zxing,false,false,26,false),
        TOOL_WX_SAO(GroupEnum.TOOL,"微信扫一扫","",R.drawable.wx01,false,false,26,false),
        TOOL_ZFB_SAO(GroupEnum.TOOL,"支付宝扫一扫","",R.drawable.zfb_01,false,false,26,false),
        TOOL_ZFB_SHOU(GroupEnum.TOOL,"支付宝收钱","",R.drawable.zfb_03,false,false,26,false),
        TOOL_ZFB_FU(GroupEnum.TOOL,"支付宝付钱","",R.drawable.zfb_02,false,false,26,false),

        SYSTEM_LIGHT(GroupEnum.SYSTEM,"手电控制","",R.drawable.setting_led,false,false,26,true),
        SYSTEM_NOTC(GroupEnum.SYSTEM,"通知栏","",R.drawable.key_notic,false,false,26,true),
        SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM,"音量大小","",R.drawable.set_volume,false,false,26,true),
        SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM,"屏幕亮度","",R.drawable.screen_ligth,false,false,26,true),
        SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM,"静音模式","",R.drawable.setting_queit,false,false,26,false),
        SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM,"振动模式","",R.drawable.setting_vibrate,false,false,26,false),
        SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM,"标准模式","",R.drawable.setting_standard,false,false,26,false),
        SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM,"进入系统设置","",R.drawable.setting_setting,false,false,26,false),
        SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM,"进入wifi管理页面","",R.drawable.setting_set_wifi,false,false,26,false),
        SYSTEM_GOTO_FLY(GroupEnum.SYSTEM,"进入飞行模式设置","",R.drawable.setting_fly,false,false,26,false),
        SYSTEM_GOTO_DEV(GroupEnum.SYSTEM,"进入开发者模式","",R.drawable.setting_dev,false,false,26,false),
        SYSTEM_GOTO_TF(GroupEnum.SYSTEM,"进入存储管理","",R.drawable.setting_save,false,false,26,false),
        SYSTEM_GOTO_APP(GroupEnum.SYSTEM,"进入应用管理类","",R.drawable.setting_app,false,false,26,false),
        SYSTEM_GOTO_AS(GroupEnum.SYSTEM,"进入无障碍设置","",R.drawable.setting_as,false,false,26,false),
        ;

        /**
         * Every field is non-final and has a public setter, so the values given in the constant
         * list are only the starting state.
         */
        private GroupEnum groupType;
        private String actionName;
        private String actionRemark;
        private int actionImg;
        private boolean isAs;
        private boolean isVip;//是否打开会扣费

        private int AndroidOS;//安卓API版本，编码指定

        private boolean hasDetail;//是否有详情设置
        /**
         * Enum constructors are implicitly private, and each constant above calls this constructor
         * exactly once, in declaration order, when the class is initialised.
         */
        private ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg,boolean isAs,boolean isVip,int androidOS,boolean hasDetail) {
            this.groupType = groupType;
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            this.isAs = isAs;
            this.isVip = isVip;
            // The field is named AndroidOS and the parameter androidOS, so no shadowing occurs and
            // the assignment needs no this.
            AndroidOS = androidOS;
            this.hasDetail = hasDetail;
        }

        public GroupEnum getGroupType() {
            return groupType;
        }

        /**
         * Moving an action to another group affects every later caller that groups actions by
         * getGroupType.
         */
        public void setGroupType(GroupEnum groupType) {
            this.groupType = groupType;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionRemark() {
            return actionRemark;
        }

        public void setActionRemark(String actionRemark) {
            this.actionRemark = actionRemark;
        }

        public int getActionImg() {
            return actionImg;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getAndroidOS() {
            return AndroidOS;
        }

        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }

        /**
         * Like valueOf, but a stored type that is not an ActionEnum name gives null.
         */
        public static ActionEnum find(String name) {
            // The lookup matches the constant identifier, case-sensitively, not the display name.
            // find("APP_OPEN") returns APP_OPEN, while find("打开APP") prints a stack trace and
            // returns null. A null name makes valueOf throw NullPointerException, which this catch
            // does not handle, so it reaches the caller.
            try {
                return valueOf(name);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();//未知的动作类型
                return null;
            }
        }
    }

    //硬件绑定
    public static enum BindEnum{

        /**
         * B_SHAKE is the only binding. Its help text is three numbered lines joined by newline
         * characters, and it uses its own help drawable as well as the list icon.
         */
        B_SHAKE("摇一摇手机", "", R.drawable.e_shake, false, false, 21, true,true,"1.不同手机灵敏度不一样；\n" +
                "2.打开绑定——配置——摇一摇力度；\n" +
                "3.如果无法触发，改小摇一摇力度即可。",R.drawable.bind_shake),


        ;
        private String bindName;
        private String bindDetail;
        private int bindImg;
        private boolean isAs;
        private boolean isVip;//是否打开会扣费

        private int AndroidOS;//安卓API版本，编码指定

        private boolean hasDetail;//是否有详情设置
        private boolean showHelp;//是否有使用教程
        private String helpText;//使用教程的解释
        private int helpImg;//使用教程的示意图

        /**
         * Arguments in order: name, detail, icon, isAs, isVip, AndroidOS, hasDetail, showHelp,
         * helpText, helpImg. The first seven follow the same order as ActionEnum's flags, minus
         * the group.
         */
        private BindEnum(String bindName, String bindDetail, int bindImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail,boolean showHelp,String helpText,int helpImg) {
            this.bindName = bindName;
            this.bindDetail = bindDetail;
            this.bindImg = bindImg;
            this.isAs = isAs;
            this.isVip = isVip;
            // As in ActionEnum, the capitalised field name differs from the parameter, so the
            // plain assignment reaches the field.
            AndroidOS = androidOS;
            this.hasDetail = hasDetail;
            this.showHelp = showHelp;
            this.helpText= helpText;
            this.helpImg = helpImg;
        }

        public String getBindName() {
            return bindName;
        }

        public void setBindName(String bindName) {
            this.bindName = bindName;
        }

        public String getBindDetail() {
            return bindDetail;
        }

        public void setBindDetail(String bindDetail) {
            this.bindDetail = bindDetail;
        }

        public int getBindImg() {
            return bindImg;
        }

        public void setBindImg(int bindImg) {
            this.bindImg = bindImg;
        }

        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getAndroidOS() {
            return AndroidOS;
        }

        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }

        /**
         * showHelp is a separate flag from the help text and image, so callers decide from it
         * alone whether to show the tutorial. helpText and helpImg are read from the constant
         * either way.
         */
        public boolean isShowHelp() {
            return showHelp;
        }

        public void setShowHelp(boolean showHelp) {
            this.showHelp = showHelp;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public int getHelpImg() {
            return helpImg;
        }

        public void setHelpImg(int helpImg) {
            this.helpImg = helpImg;
        }
    }
}
