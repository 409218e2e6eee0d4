/*
 * Provides app-wide settings and a few pieces of shared runtime state through static getters and
 * setters, so callers never create an instance. Most setter and getter pairs map to one preference
 * key. Some keys add a caller-supplied ID, version or actionId to a fixed prefix, so one method
 * pair holds a separate value for each suffix. A few setters do more than store a value: they also
 * show or hide notifications through NoEnumManager or the floating menu through FEnum, so the
 * saved flag and the visible state change in one call. The free-point and accounting counts switch
 * between FileUtils storage and preferences depending on YYPerUtils.hasSD(), and the public static
 * fields are shared by reference with every class that assigns them.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.os.Environment;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.FEnum;
import com.drarovia.slsmartshake.APPShake.NEnum;
import com.drarovia.slsmartshake.APPShake.NoEnumManager;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static accessors for app settings. Persistent values go to two private SharedPreferences files,
 * "DataUtil_1" and "VoiceData_1". Each setter calls commit(), which
 * writes synchronously before returning, and its boolean result is not checked. Fields that take
 * no Context live only in memory and reset when the process restarts. A getter's default is what
 * callers see until the matching setter has run.
 */
public class DataUtil {

    /**
     * This count is stored in "VoiceData_1", not "DataUtil_1", so clearing only one preferences
     * file leaves it in place; getRunTip reads 3 until a value is written.
     */
    public static void setRunTip(Context context, int num){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putInt("setRunTip",num).commit();
    }
    public static int getRunTip(Context context){
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getInt("setRunTip",3);
    }

    /**
     * The key is the prefix followed by actionId, so each action gets its own flag: actionId "A1"
     * uses "setHasShowActionTipA1". A null actionId is joined as the text "null", so every null
     * call shares one key. The getter reads false for any id that was never written.
     */
    public static void setHasShowActionTip(Context context, String actionId, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setHasShowActionTip"+actionId,show).commit();
    }
    public static boolean getHasShowActionTip(Context context, String actionId){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setHasShowActionTip"+actionId,false);
    }

    public static void setHasShowGuide(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setHasShowGuide",show).commit();
    }

    public static boolean getHasShowGuide(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setHasShowGuide",false);
    }

    /**
     * The stored key carries the suffix "204". Renaming it would orphan the stored flag, and
     * getFisrtData would then report true again for every user, because true is its default.
     */
    public static void setFisrtData(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFisrtData204",show).commit();
    }

    public static boolean getFisrtData(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFisrtData204",true);
    }


    /**
     * Reads the string under "WxUtils" in "DataUtil_1"; mode 0 is the same as MODE_PRIVATE. Only
     * the fallback is lower-cased. A stored value is returned exactly as saved. The fallback's
     * toLowerCase runs on every call, because Java evaluates the argument before the lookup.
     */
    public static String getSign(Context context){
        String key = "YOUR_SIGN_KEY";
        return context.getSharedPreferences("DataUtil_1",0).getString("WxUtils",key.toLowerCase());
    }

    public static void setUserHasRegist(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setUserHasRegist",show).commit();
    }

    public static boolean getUserHasRegist(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setUserHasRegist",false);
    }

    /**
     * Unlike most setters here, a null context is ignored instead of raising NullPointerException,
     * so the write is dropped without any signal to the caller.
     */
    public static void setGDT(Context context,boolean show){
        if(context == null)
            return;
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setGDT",show).commit();
    }

    /**
     * A null context returns false, the same value as the unset default, so callers cannot tell a
     * missing context from a flag that was never enabled.
     */
    public static boolean getGDT(Context context){
        if(context == null)
            return false;
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setGDT",false);
    }

    /**
     * This uses the same null-context guard as setGDT: the write is skipped, and getLocked then
     * reports false.
     */
    public static void setLocked(Context context,boolean show){
        if(context == null)
            return;
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setLocked",show).commit();
    }

    public static boolean getLocked(Context context){
        if(context == null)
            return false;
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setLocked",false);
    }

    /**
     * The value is stored under "AutoFloat", a key not derived from the method name. getFloat
     * returns true when nothing is stored, so the setting counts as on for a fresh install.
     */
    public static void setFloat(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("AutoFloat",show).commit();
    }
    public static boolean getFloat(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("AutoFloat",true);
    }

    /**
     * The voice_fre, voice_speed and voice_voice settings are kept as strings, each defaulting to
     * "50". Callers must parse them, and these setters store any string, numeric or not.
     */
    public static void setFre(Context context,String fre){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_fre",fre).commit();
    }
    public static String getFre(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_fre","50");
    }

    /**
     * The read flag is kept per notice id: id "N7" uses key "setHasReadNoticIDN7". An id that was
     * never written reads false, so each new notice counts as unread.
     */
    public static void setHasReadNoticID(Context context,String id,boolean read) {
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setHasReadNoticID"+id,read).commit();
    }

    public static boolean getHasReadNoticID(Context context, String id){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setHasReadNoticID"+id,false);
    }

    public static void setSpeed(Context context,String speed){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_speed",speed).commit();
    }
    public static String getSpeed(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_speed","50");
    }

    public static void setVoice(Context context,String voice){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_voice",voice).commit();
    }
    public static String getVoice(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_voice","50");
    }

    public static void setLanguage(Context context,String language){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_language",language).commit();
    }

    /**
     * Returns "mandarin" when no language has been stored.
     */
    public static String getLanguage(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_language","mandarin");
    }

    /**
     * The quiet time and the stop time use separate keys. Both are strings defaulting to "3000",
     * so the same parsing rule applies as for the voice values above.
     */
    public static void setQuietTime(Context context,String quietTime){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_quiet_time",quietTime).commit();
    }
    public static String getQuietTime(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_quiet_time","3000");
    }


    public static void setStopTime(Context context,String stopTime){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("voice_stop_time",stopTime).commit();
    }
    public static String getStopTime(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("voice_stop_time","3000");
    }

    /**
     * This value is held only in this field, so after a process restart it is null until setAutoID
     * runs again. No Context is needed to set or read it.
     */
    private static String autoID01;
    public static void setAutoID(String ID){
        autoID01 = ID;
    }

    public static String getAutoID(){
        return autoID01;
    }

    /**
     * Maps caller-chosen keys to text. put replaces the value of an existing key, so adding the
     * same key twice keeps only the latest value.
     */
    private static Map<String, String> autoNoticText = new HashMap<>();
    public static void setPhoneNum(Context context,String phoneNum){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setPhoneNum",phoneNum).commit();
    }

    /**
     * Returns null when no number was ever saved, so callers must check for null before using the
     * result.
     */
    public static String getPhoneNum(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setPhoneNum",null);
    }

    /**
     * A null key or value is ignored, so this method never puts null into the map.
     */
    public static void addNoticTextAutoList(String key,String value){
        if(key == null || value == null)
            return;
        autoNoticText.put(key,value);
    }

    /**
     * A null key is ignored, and removing a key that is not present changes nothing.
     */
    public static void removeNoticTextAutoList(String key){
        if(key == null)
            return;
        autoNoticText.remove(key);
    }

    /**
     * Returns the map itself, not a copy. Changes made through the result skip the null checks in
     * addNoticTextAutoList and are seen by every other caller.
     */
    public static Map<String, String> getNoticTextAutoList() {
        return autoNoticText;
    }

    /**
     * This map is independent of autoNoticText but follows the same add and remove rules.
     */
    private static Map<String, String> autoScreenText = new HashMap<>();

    public static void addScreenTextAutoList(String key,String value){
        if(key == null || value == null)
            return;
        autoScreenText.put(key,value);
    }

    public static void removeScreenTextAutoList(String key){
        if(key == null)
            return;
        autoScreenText.remove(key);
    }

    /**
     * This also returns the live map, so edits through the result change the shared state
     * directly.
     */
    public static Map<String, String> getScreenTextAutoList() {
        return autoScreenText;
    }
    /*
    设置经纬度和地址字符串
    * */
    private static double longitude01;
    /**
     * Longitude and latitude are plain static doubles that read 0.0 until set. Because 0.0 is also
     * a valid coordinate, a zero value alone does not show whether a location was stored.
     */
    public static void SetLongtitude(double longitude){
        longitude01 = longitude;
    }

    public static double GetLongtitude(){
        return longitude01;
    }

    private static double latitude01;
    public static void setLatitude(double latitude){
        latitude01 = latitude;
    }

    public static double GetLatitude(){
        return latitude01;
    }

    /**
     * city01 and locationDetail01 start as "", but their setters accept null, after which the
     * getters return null.
     */
    private static String city01 = "";
    public static void SetLocationName(String name){
        city01 = name;
    }

    public static String GetLocationName(){
        return city01;
    }

    private static String locationDetail01 = "";
    public static void SetLocationDetail(String detail){
        locationDetail01 = detail;
    }

    public static String GetLocationDetail(){
        return locationDetail01;
    }

    public static void setFisrtTip(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip",show).commit();
    }

    public static boolean getFisrtTip(Context context){
        // Reads true until setFisrtTip stores false.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFisrtTip",true);
    }

    /**
     * The ID is stored under the key "getUserID", even though this is the setter, and the getter
     * reads the same key. Changing that string would lose every stored ID, and the getter would
     * then return null.
     */
    public static void setUserID(Context context,String userID){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("getUserID",userID).commit();
    }
    public static String getUserID(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("getUserID",null);
    }

    /**
     * Uses its own key, "getUserIDNoSD", independent of getUserID. Both return null until written.
     */
    public static void setUserIDNoSD(Context context,String userID){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("getUserIDNoSD",userID).commit();
    }
    public static String getUserIDNoSD(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("getUserIDNoSD",null);
    }

    /**
     * Persists the flag first, then shows or hides the FloatNotic notification through
     * NoEnumManager, so the notification follows the new value at once. getFloatNotic only reads
     * the flag and does not touch the notification.
     */
    public static void setFloatNotic(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFloatNotic",show).commit();
        if(show)
            NoEnumManager.getInstance().show(NEnum.FloatNotic);
        else NoEnumManager.getInstance().hide(NEnum.FloatNotic);
    }
    public static boolean getFloatNotic(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFloatNotic",false);
    }

    public static void setShareFen(Context context,int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setShareFen",num).commit();
    }

    /**
     * Returns -1 until a value is written. -1 marks "never written" only as long as no caller
     * stores -1 itself.
     */
    public static int getShareFen(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setShareFen",-1);
    }

    /**
     * The flag is kept per version: version "3.1" uses key "setFirstVersionData3.1". Any version
     * string never written reads true, so each new version reports a first run until false is
     * stored for it.
     */
    public static void setFirstVersionData(Context context,String version,boolean first){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFirstVersionData"+version,first).commit();
    }

    public static boolean getFirstVersionData(Context context, String version){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFirstVersionData"+version,true);
    }

    public static void setKnowRecord(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord",show).commit();
    }

    public static boolean getKnowRecord(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setKnowRecord",false);
    }

    public static void setHandClickTime(Context context,int time){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setHandClickTime",time).commit();
    }
    /*
    每次手势动作停多久
    * */
    public static int getHandClickTime(Context context){
        // Falls back to 1000 when no value has been stored.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setHandClickTime",1000);
    }


    public static void setRecentBackFile(Context context,String fileName){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setRecentBackFile",fileName).commit();
    }

    public static String getRecentBackFile(Context context){
        // Returns "" rather than null when no file name has been stored.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setRecentBackFile","");
    }

    /*
    是否显示分享
    * */
    public static void setShowShare(Context context,boolean show){
        // A null context skips the write without any error.
        if(context == null)
            return;
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShowShare",show).commit();
    }

    public static boolean getShowShare(Context context){
        // A null context gives false, the same as the unset default.
        if(context == null)
            return false;
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShowShare",false);
    }

    public static void setShowViewTip(Context context,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShowViewTip",show).commit();
    }

    public static boolean getShowViewTip(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShowViewTip",false);
    }

    public static void setADType(Context context, int type){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setADType",type).commit();
    }

    public static int getADType(Context context){
        // Reads 1 until set. getNormalDelayTime below also falls back to 1.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setADType",1);
    }

    public static void setNormalDelayTime(Context context, int delay){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setNormalDelayTime",delay).commit();
    }

    public static int getNormalDelayTime(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setNormalDelayTime",1);
    }

    /**
     * The count is kept per ID: ID "X" uses key "setADDayNumX". An ID that was never written reads
     * 1.
     */
    public static void setADDayNum(Context context, String ID,int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setADDayNum"+ID,num).commit();
    }

    public static int getADDayNum(Context context, String ID){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setADDayNum"+ID,1);
    }

    public static void setShowAuto(Context context, String ID,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShowAuto"+ID,show).commit();
    }

    /**
     * The flag is kept per ID and reads true for any ID that has not been written.
     */
    public static boolean getShowAuto(Context context, String ID){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShowAuto"+ID,true);
    }

    public static void setTrackClick(Context context, int value){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setTrackClick",value).commit();
    }

    public static int getTrackClick(Context context){
        // Falls back to 60 when nothing is stored.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setTrackClick",60);
    }

    /*
    是否屏蔽好友和群聊
    * */
    public static void setFriendGroup(Context context, boolean show){
        // A null context drops the write. getFriendGroup then returns false, matching its default.
        if(context == null)
            return;
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFriendGroup",show).commit();
    }

    public static boolean getFriendGroup(Context context){
        if(context == null)
            return false;
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFriendGroup",false);
    }



    public static void setNowADNum(Context context, int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setNowADNum",num).commit();
    }

    public static int getNowADNum(Context context){
        // Reads 1 until set.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setNowADNum",1);
    }

    /**
     * The count is kept per ID and reads 10000 until written: ID "P2" uses key "setPushNumP2".
     */
    public static void setPushNum(Context context, String ID,int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setPushNum"+ID,num).commit();
    }

    public static int getPushNum(Context context, String ID){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setPushNum"+ID,10000);
    }

    public static void setAutoBackEdit(Context context, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setAutoBackEdit",show).commit();
    }

    public static boolean getAutoBackEdit(Context context){
        // Reads true until false is stored.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setAutoBackEdit",true);
    }

    public static void setWxNickName(Context context, String nickName){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setWxNickName",nickName).commit();
    }

    public static String getWxNickName(Context context){
        // The nickname and the image below both default to "", so callers need no null check for
        // them.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setWxNickName","");
    }

    public static void setWxImg(Context context, String img){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setWxImg",img).commit();
    }

    public static String getWxImg(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setWxImg","");
    }

    public static void setLoveAction(Context context, String ID,boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setLoveAction"+ID,show).commit();
    }

    /**
     * The flag is kept per ID and reads false for any ID not yet written.
     */
    public static boolean getLoveAction(Context context, String ID){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setLoveAction"+ID,false);
    }

    public static void setVerView(Context context, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setVerView",show).commit();
    }

    public static boolean getVerView(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setVerView",false);
    }

    public static void setShakeVoice(Context context, boolean show){
        // The key carries the suffix "00", and the getter reads true when nothing is stored.
        // Renaming the key would bring that default back for every user.
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShakeVoice00",show).commit();
    }

    public static boolean getShakeVoice(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShakeVoice00",true);
    }

    /**
     * After storing the flag, this re-shows the ShakeNotic notification whenever getShakeShowNotic
     * is on, whatever the new value is. That check reads MyApp.getContext(), not the passed
     * context. When the notification setting is off, nothing is shown or hidden.
     */
    public static void setShakePower(Context context, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShakePower",show).commit();
        if(DataUtil.getShakeShowNotic(MyApp.getContext()))
            NoEnumManager.getInstance().show(NEnum.ShakeNotic);
    }

    public static boolean getShakePower(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShakePower",false);
    }

    /**
     * Writes the flag, then shows or hides ShakeNotic to match it. setShakePower reads this stored
     * flag to decide whether to refresh that notification.
     */
    public static void setShakeShowNotic(Context context, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShakeShowNotic",show).commit();
        if(show)
            NoEnumManager.getInstance().show(NEnum.ShakeNotic);
        else NoEnumManager.getInstance().hide(NEnum.ShakeNotic);

    }

    public static boolean getShakeShowNotic(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShakeShowNotic",false);
    }

    public static void setShakeNum(Context context, int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setShakeNum00",num).commit();
    }

    public static int getShakeNum(Context context){
        // The key carries the suffix "00", and the value falls back to 500 when unset.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setShakeNum00",500);
    }

    public static void setMenuBig(Context context, int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setMenuBig",num).commit();
    }

    public static int getMenuBig(Context context){
        // setMenuBig and setMenuAlaph both store ints that read 50 until set.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setMenuBig",50);
    }

    public static void setMenuAlaph(Context context, int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setMenuAlaph",num).commit();
    }

    public static int getMenuAlaph(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setMenuAlaph",50);
    }


    public static void setCloseAllVibrate(Context context, boolean close){
        // Stored in "VoiceData_1" under "setCloseAllVibrateNew". getCloseAllVibrate returns true
        // for a fresh install until false is written.
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setCloseAllVibrateNew",close).commit();
    }

    public static boolean getCloseAllVibrate(Context context){
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setCloseAllVibrateNew",true);
    }


    public static void setLockStop(Context context, boolean lock){
        // The key "setLockStop01" is in "VoiceData_1", and getLockStop reads true until set.
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setLockStop01",lock).commit();
    }

    public static boolean getLockStop(Context context){
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setLockStop01",true);
    }

    public static void setHideFloat(Context context, boolean hideFloat){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setHideFloat",hideFloat).commit();
    }

    public static boolean getHideFloat(Context context){
        // Reads false until set.
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setHideFloat",false);
    }

    public static void setFront(Context context, boolean frontShow){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setFront",frontShow).commit();
    }

    public static boolean getFront(Context context){
        // Stored in "DataUtil_1", not "VoiceData_1" like its neighbours, and reads false until
        // set.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setFront",false);
    }

    /**
     * A public mutable field with no accessor. It holds null until a caller assigns it, and no
     * method here resets it.
     */
    public static AppInfoBean nowNoicBean = null;

    public static void setClickView(Context context, boolean click){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setClickView",click).commit();
    }

    public static boolean getClickView(Context context){
        // Reads true until set.
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setClickView",true);
    }

    /**
     * The key "setFloatPoint" in "VoiceData_1" is distinct from the "setFreePoint" keys used by
     * setFreePoint. It reads 50 until set.
     */
    public static void setFloatPoint(Context context, int size){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putInt("setFloatPoint",size).commit();
    }

    public static int getFloatPoint(Context context){
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getInt("setFloatPoint",50);
    }


    public static void setTrackImgString(Context context, String imgString){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putString("setTrackImgString",imgString).commit();
    }

    public static String getTrackImgString(Context context){
        // Returns "" when no image string is stored.
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getString("setTrackImgString","");
    }

    public static void setPauseCall(Context context, boolean call){
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setPauseCall",call).commit();
    }

    public static boolean getPauseCall(Context context){
        // Reads true until false is written.
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setPauseCall",true);
    }

    public static void setPauseLayoutX(Context context,int x){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setPauseLayoutX",x).commit();
    }

    public static int getPauseLayoutX(Context context){
        // An unset X reads 0.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setPauseLayoutX",0);
    }

    public static void setPauseLayoutY(Context context,int y){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setPauseLayoutY",y).commit();
    }

    public static int getPauseLayoutY(Context context){
        // An unset Y falls back to half of MyApp.mHeight, worked out on every call: a height of
        // 1920 gives 960. If mHeight is still 0 at that moment, the result is 0.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setPauseLayoutY",MyApp.mHeight/2);
    }

    /*
    设置是否显示悬浮球
    * */
    public static void setShowFloat(Context context, boolean show){
        // Persists to "VoiceData_1", then shows or hides the menu float through FEnum, so the
        // stored flag and the visible menu change together. getShowFloat reads false until first
        // set.
        context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).edit().putBoolean("setShowFloat",show).commit();
        if(show)
            FEnum.show(FEnum.menu);
        else FEnum.hide(FEnum.menu);
    }

    public static boolean getShowFloat(Context context){
        return context.getSharedPreferences("VoiceData_1",Context.MODE_PRIVATE).getBoolean("setShowFloat",false);
    }

    /**
     * Starts at -1, and no method in this class reads or changes it, so its value comes only from
     * direct assignment.
     */
    public static int mInsertNum = -1;


    /**
     * When YYPerUtils.hasSD() is true, the value goes through FileUtils.savePoint and preferences
     * are not written. Otherwise it lands in "VoiceData_1" under "setFreePoint" plus ID. It uses
     * MyApp.getInstance() instead of a passed Context.
     */
    public static void setFreePoint(String ID,int x){
        if(YYPerUtils.hasSD()){
            FileUtils.savePoint(ID,x);
        }else{
            MyApp.getInstance().getSharedPreferences("VoiceData_1",0).edit().putInt("setFreePoint"+ID,x).commit();
        }

    }

    public static int getFreePoint(String ID){
        // The 3 assigned here is replaced in both branches, so the result comes from the chosen
        // source. When hasSD() is true, any value saved to preferences earlier, while hasSD() was
        // false, is not consulted.
        int num = 3;
        if(YYPerUtils.hasSD()){
            num = FileUtils.getPoint(ID);
        }else{
            num = MyApp.getInstance().getSharedPreferences("VoiceData_1",0).getInt("setFreePoint"+ID,3);
        }
        return num;
    }

    public static void setGDTRewardNum(Context context,int num){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum",num).commit();
    }

    public static int getGDTRewardNum(Context context){
        // Reads 1 until set.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getInt("setGDTRewardNum",1);
    }

    /**
     * Both public fields start as null and are assigned directly by whatever code uses them.
     */
    public static String ocrResult;

    public static ActionBean mCopyAction;

    public static void setDenyList(Context context, String list){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setDenyList",list).commit();
    }

    public static String getDenyList(Context context){
        // Returns "" when no deny list is stored. The list is a single string that callers must
        // split or parse.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setDenyList","");
    }

    public static void setShowNotic(Context context, boolean show){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setShowNotic",show).commit();
    }

    public static boolean getShowNotic(Context context){
        // Reads true until false is written.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setShowNotic",true);
    }

    public static void setShakeData(Context context, String data){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("setShakeData",data).commit();
    }

    public static String getShakeData(Context context){
        // A null context returns "" instead of the default JSON, so callers parsing the result
        // must accept an empty string.
        if(context == null)
            return "";
        // When nothing is stored, the fallback is a JSON text for one action object with fields
        // such as actionID, actionName, actionType, delay, enable, sortNum and useTime. Callers
        // receive it as a string and parse it themselves.
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("setShakeData","{\"actionID\":\"Action20190822155430\",\"actionName\":\"微信扫一扫\",\"actionType\":\"tool_wx_sao\",\"createTime\":\"2019-08-22 15:54:30\",\"delay\":0,\"enable\":true,\"sortNum\":0,\"useTime\":0}");
    }

    /*
    记账数据
    * */

    public static void setAccountingNum(Context context, String ID,int show){
        // Always writes the per-ID preference, then, when storage access is available, also passes
        // the count as text to FileUtils.saveOCRNum. That call receives no ID.
        context.getSharedPreferences("DataUtil_1",0).edit().putInt("setAccountingNum"+ID,show).commit();
        if(YYPerUtils.hasSD())
            FileUtils.saveOCRNum(""+show);
    }

    public static int getAccountingNum(Context context, String ID){
        int num = 0;
        // When storage access is available, the result comes from one fixed file, so ID plays no
        // part and every ID reads the same number; a missing file leaves 0. Without storage
        // access, the per-ID preference is read, defaulting to 0.
        if(YYPerUtils.hasSD()){
            // with storage access the count is read from the file on external storage
            File file = new File(Environment.getExternalStorageDirectory()+"/AndroidData","skzxing.jar");
            if(file.exists()){
                num = MathUtils.parseInt(FileUtils.getFileString(file));
            }
        }else{
            num = context.getSharedPreferences("DataUtil_1",0).getInt("setAccountingNum"+ID,0);
        }
        return num;
    }
}
