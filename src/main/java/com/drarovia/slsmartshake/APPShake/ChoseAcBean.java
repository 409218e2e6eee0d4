/*
 * Mutable data holder for one choosable action type: its group, ActionEnum, name, remark, an int
 * image value, three boolean flags, an int Android OS value, and an optional icon string and
 * Drawable. The constructor sets everything except the icon string and Drawable, which stay null
 * until their setters are called. Each getter returns the field unchanged, and no value is
 * validated.
 */
package com.drarovia.slsmartshake.APPShake;

import android.graphics.drawable.Drawable;

public class ChoseAcBean {
    private AcData.GroupEnum groupType;
    private AcData.ActionEnum actionType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private int AndroidOS;
    private boolean hasDetail;
    private String autoIconString;
    private Drawable mDrawable;

    /**
     * Copies every argument as is. Nothing checks nulls or the group and type enums against each
     * other.
     */
    public ChoseAcBean(AcData.GroupEnum groupType, AcData.ActionEnum actionType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.groupType = groupType;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        // The field is capitalised, so it differs from the parameter only by case and needs no
        // "this." prefix.
        AndroidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public String getAutoIconString() {
        return autoIconString;
    }

    public void setAutoIconString(String autoIconString) {
        this.autoIconString = autoIconString;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public AcData.GroupEnum getGroupType() {
        return groupType;
    }

    public void setGroupType(AcData.GroupEnum groupType) {
        this.groupType = groupType;
    }

    public AcData.ActionEnum getActionType() {
        return actionType;
    }

    public void setActionType(AcData.ActionEnum actionType) {
        this.actionType = actionType;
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
}
