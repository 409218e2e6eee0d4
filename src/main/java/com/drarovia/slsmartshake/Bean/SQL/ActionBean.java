package com.drarovia.slsmartshake.Bean.SQL;

/**
 * One action of a binding or an automation. It has no table of its own: it is stored as Gson JSON
 * (one in BindBean through ActionBeanOne_Converter, a list in AutoBean through
 * ActionBeanList_Converter), and copy/paste goes through the same JSON, so every field is a plain
 * serialized field.
 */
public class ActionBean {

    private String actionID;
    // Name of an AcData.ActionEnum constant.
    private String actionType;
    private String actionName;
    private String actionRemark;
    // The automation this action belongs to.
    private String autoID;
    private int delayTime;
    // true: delayTime is in milliseconds, false: in seconds.
    private boolean msUnit;
    private int sortNum;
    private String createTime;
    private boolean enable;
    // true: the action needs the accessibility service.
    private boolean isAs;
    // Gson JSON of APPShake.DetailBean.
    private String jsonDetail;
    private String caseValue;

    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID, int delayTime, boolean msUnit, int sortNum, String createTime, boolean enable, boolean isAs, String jsonDetail, String caseValue) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.msUnit = msUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.jsonDetail = jsonDetail;
        this.caseValue = caseValue;
    }

    public ActionBean() {
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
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

    public String getAutoID() {
        return autoID;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isMsUnit() {
        return msUnit;
    }

    public void setMsUnit(boolean msUnit) {
        this.msUnit = msUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }

    public String getCaseValue() {
        return caseValue;
    }
}
