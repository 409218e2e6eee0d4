/*
 * Holds the settings of one action as plain mutable fields, each read and written through a
 * matching getter and setter with no checks. The same class carries fields for many kinds of
 * action (times, vibration, text lists, view limits, click points, nested action lists, random
 * ranges, coordinates), and a caller fills only the ones it needs. getRepeat is the one accessor
 * with logic: it reads an unset repeat count as 1. List, Rect and bean fields keep the very
 * objects the caller passes in.
 */
package com.drarovia.slsmartshake.APPShake;

import android.graphics.Rect;

import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.RemoteDevBean;
import com.drarovia.slsmartshake.Bean.SQL.VibraryBean;
import com.drarovia.slsmartshake.Bean.TextUserName;
import com.xiaoyi.intentsdklibrary.Bean.PointBean;

import java.util.List;

/**
 * 详情的bean
 */
public class DetailBean
{
    /**
     * Numeric fields start at 0, booleans at false and object fields at null, and no setter
     * validates its argument, so any range or unit rule has to be kept by the callers.
     */
    private int timeout;// 超时
    private int delayTime;// 延迟
    private AutoBean remoteAutoBean;// 远程脚本
    /**
     * The remote script and the remote device list are independent fields; nothing here checks
     * that they are set together.
     */
    private List<RemoteDevBean> remoteDevBeanList;// 远程设备
    // 日志等级
    private int logLevel;
    private int progress;
    // 是否包含跳转Action
    private boolean hasBreak;
    // 震动
    private VibraryBean vibrary01;
    /**
     * The two vibration settings and vibrarySign are stored separately, and this class does not
     * relate them to each other.
     */
    private VibraryBean vibrary02;
    private String vibrarySign;
    // 起止时间
    private String startTime;
    /**
     * Start and end times are kept as strings exactly as set; nothing here parses them or checks
     * that the start comes before the end.
     */
    private String endTime;
    // 用户名与文字的集合
    private List<TextUserName> mUserNameList;
    private List<String> mStringList;
    private boolean isPost;
    private String regex;
    private String bigSign;
    private String bigNum;
    // 是否选择了列表中的选项
    private boolean isChecked;
    // 视图限制
    private String viewLimitValue;
    /**
     * The limit type is an int and its value a string; the pair is stored without checking that
     * they match.
     */
    private int viewLimitType;
    // 视图的id
    private String viewID;
    // 点击位置的集合
    private List<PointBean> mPointBeanList;
    private boolean isOpen;
    private boolean isCover;
    // 启动app的名称
    private String appName;
    /**
     * The else list and the main list are separate, and neither is created here, so each reads
     * back null until its setter runs.
     */
    private List<ActionBean> mElseActionBeanList;
    private List<ActionBean> mActionBeanList;
    private int picLike;
    // 标题
    private String title;
    private String name;
    private String sign;
    // 文字内容
    private String text;
    private String imgString;
    private int value;
    // 随机数的最大值
    private int MaxNum;
    /**
     * Nothing keeps MinNum at or below MaxNum; setting a maximum of 5 and a minimum of 10 reads
     * back 5 and 10 unchanged.
     */
    private int MinNum;
    // 重复次数
    private int repeat;
    /**
     * The Rect is stored by reference, and android.graphics.Rect is mutable, so edits made to the
     * passed object after setRect show through getRect.
     */
    private Rect mRect;
    private int druation;
    private int offsetX;
    private int offsetY;
    // 脚本的id
    private String autoID;
    // 包名
    private String packName;
    // 提示语句
    private String msg;
    /**
     * gotoAction is independent of hasBreak; setting one does not set the other.
     */
    private ActionBean gotoAction;
    /**
     * Two coordinate pairs kept apart from mRect, the offsets and the point list.
     */
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;

    /**
     * Leaves every field at its default, so a fresh instance returns 0, false or null from each
     * getter except getRepeat, which returns 1.
     */
    public DetailBean()
    {
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public int getDelayTime()
    {
        return delayTime;
    }

    public void setDelayTime(int delayTime)
    {
        this.delayTime = delayTime;
    }

    public AutoBean getRemoteAutoBean()
    {
        return remoteAutoBean;
    }

    public void setRemoteAutoBean(AutoBean remoteAutoBean)
    {
        this.remoteAutoBean = remoteAutoBean;
    }

    public List<RemoteDevBean> getRemoteDevBeanList()
    {
        return remoteDevBeanList;
    }

    public void setRemoteDevBeanList(List<RemoteDevBean> remoteDevBeanList)
    {
        this.remoteDevBeanList = remoteDevBeanList;
    }

    public int getLogLevel()
    {
        return logLevel;
    }

    public void setLogLevel(int logLevel)
    {
        this.logLevel = logLevel;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public boolean isHasBreak()
    {
        return hasBreak;
    }

    public void setHasBreak(boolean hasBreak)
    {
        this.hasBreak = hasBreak;
    }

    public VibraryBean getVibrary01()
    {
        return vibrary01;
    }

    public void setVibrary01(VibraryBean vibrary01)
    {
        this.vibrary01 = vibrary01;
    }

    public VibraryBean getVibrary02()
    {
        return vibrary02;
    }

    public void setVibrary02(VibraryBean vibrary02)
    {
        this.vibrary02 = vibrary02;
    }

    public String getVibrarySign()
    {
        return vibrarySign;
    }

    public void setVibrarySign(String vibrarySign)
    {
        this.vibrarySign = vibrarySign;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public List<TextUserName> getUserNameList()
    {
        return mUserNameList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getUserNameList;
     * the other list setters behave the same way.
     */
    public void setUserNameList(List<TextUserName> mUserNameList)
    {
        this.mUserNameList = mUserNameList;
    }

    public List<String> getStringList()
    {
        return mStringList;
    }

    public void setStringList(List<String> mStringList)
    {
        this.mStringList = mStringList;
    }

    public boolean isPost()
    {
        return isPost;
    }

    /**
     * The getter is isPost and the setter setPost, so JavaBeans-style introspection sees a
     * property named post; isChecked, isOpen and isCover follow the same pattern.
     */
    public void setPost(boolean post)
    {
        isPost = post;
    }

    public String getRegex()
    {
        return regex;
    }

    public void setRegex(String regex)
    {
        this.regex = regex;
    }

    public String getBigSign()
    {
        return bigSign;
    }

    public void setBigSign(String bigSign)
    {
        this.bigSign = bigSign;
    }

    public String getBigNum()
    {
        return bigNum;
    }

    public void setBigNum(String bigNum)
    {
        this.bigNum = bigNum;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public void setChecked(boolean checked)
    {
        isChecked = checked;
    }

    public String getViewLimitValue()
    {
        return viewLimitValue;
    }

    public void setViewLimitValue(String viewLimitValue)
    {
        this.viewLimitValue = viewLimitValue;
    }

    public int getViewLimitType()
    {
        return viewLimitType;
    }

    public void setViewLimitType(int viewLimitType)
    {
        this.viewLimitType = viewLimitType;
    }

    public String getViewID()
    {
        return viewID;
    }

    public void setViewID(String viewID)
    {
        this.viewID = viewID;
    }

    public List<PointBean> getPointBeanList()
    {
        return mPointBeanList;
    }

    public void setPointBeanList(List<PointBean> pointBeanList)
    {
        this.mPointBeanList = pointBeanList;
    }

    public boolean isOpen()
    {
        return isOpen;
    }

    public void setOpen(boolean open)
    {
        isOpen = open;
    }

    public boolean isCover()
    {
        return isCover;
    }

    public void setCover(boolean cover)
    {
        isCover = cover;
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public List<ActionBean> getElseActionBeanList()
    {
        return mElseActionBeanList;
    }

    public void setElseActionBeanList(List<ActionBean> elseActionBeanList)
    {
        this.mElseActionBeanList = elseActionBeanList;
    }

    public List<ActionBean> getActionBeanList()
    {
        return mActionBeanList;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList)
    {
        this.mActionBeanList = actionBeanList;
    }

    public int getPicLike()
    {
        return picLike;
    }

    public void setPicLike(int picLike)
    {
        this.picLike = picLike;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getImgString()
    {
        return imgString;
    }

    public void setImgString(String imgString)
    {
        this.imgString = imgString;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public int getMaxNum()
    {
        return MaxNum;
    }

    /**
     * The field name starts with a capital letter, but the accessors follow the usual pattern, so
     * bean property names come out as maxNum and minNum.
     */
    public void setMaxNum(int maxNum)
    {
        MaxNum = maxNum;
    }

    public int getMinNum()
    {
        return MinNum;
    }

    public void setMinNum(int minNum)
    {
        MinNum = minNum;
    }

    /**
     * Zero doubles as unset, so a stored 0 can never be read back: setRepeat(0) gives 1,
     * setRepeat(5) gives 5, and a negative value such as -2 passes through unchanged.
     */
    public int getRepeat()
    {
        // 未设置时按1次
        return repeat == 0 ? 1 : repeat;
    }

    /**
     * Stores the raw value; the 0-to-1 mapping happens only on read, so the field itself can still
     * hold 0.
     */
    public void setRepeat(int repeat)
    {
        this.repeat = repeat;
    }

    public Rect getRect()
    {
        return mRect;
    }

    public void setRect(Rect rect)
    {
        mRect = rect;
    }

    public int getDruation()
    {
        return druation;
    }

    public void setDruation(int druation)
    {
        this.druation = druation;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(int offsetX)
    {
        this.offsetX = offsetX;
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
    }

    public String getAutoID()
    {
        return autoID;
    }

    public void setAutoID(String autoID)
    {
        this.autoID = autoID;
    }

    public String getPackName()
    {
        return packName;
    }

    public void setPackName(String packName)
    {
        this.packName = packName;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * Holds a single action reference, separate from both action lists; the getter returns the
     * same object that was set.
     */
    public ActionBean getGotoAction()
    {
        return gotoAction;
    }

    public void setGotoAction(ActionBean gotoAction)
    {
        this.gotoAction = gotoAction;
    }

    public int getPointX0()
    {
        return pointX0;
    }

    public void setPointX0(int pointX0)
    {
        this.pointX0 = pointX0;
    }

    public int getPointY0()
    {
        return pointY0;
    }

    public void setPointY0(int pointY0)
    {
        this.pointY0 = pointY0;
    }

    public int getPointX1()
    {
        return pointX1;
    }

    public void setPointX1(int pointX1)
    {
        this.pointX1 = pointX1;
    }

    public int getPointY1()
    {
        return pointY1;
    }

    public void setPointY1(int pointY1)
    {
        this.pointY1 = pointY1;
    }
}
