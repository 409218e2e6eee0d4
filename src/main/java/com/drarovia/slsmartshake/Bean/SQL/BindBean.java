/*
 * Holds the fields of one shake binding as plain getter and setter pairs. It carries a single
 * actionBean instead of a list and has no user, password or spare-text fields. The class has no
 * logic; storage, conversion and backup all work on it from outside.
 */
package com.drarovia.slsmartshake.Bean.SQL;

/**
 * One shake binding: a single action run by the shake. Stored by BindBeanDao, with actionBean
 * kept as JSON text through ActionBeanOne_Converter. Backups are the Gson JSON of a list of these.
 */
public class BindBean {

    /**
     * Null until the entity is stored; an object built with the empty constructor starts out null
     * here.
     */
    private Long id;
    private String bindID;
    private String bindType;
    private String bindName;
    private String bindIcon;
    private String bindRemark;
    private String groupID;
    private String groupName;
    /**
     * With the empty constructor, this count and the three flags below start at 0 or false. They
     * cannot be null, so those defaults are what the getters return until set.
     */
    private int repeatNum;
    private boolean isAs;
    private boolean isEnable;
    private boolean isTop;
    private String time;
    /**
     * A plain int with no range or uniqueness kept by this class.
     */
    private int sortNum;
    /**
     * Held by reference. The getter hands back this same object, so changing it changes the
     * binding.
     */
    private ActionBean actionBean;

    /**
     * Parameters run in field order. Several String parameters sit side by side, so callers must
     * keep the positions straight, because swapped values still compile.
     */
    public BindBean(Long id, String bindID, String bindType, String bindName, String bindIcon, String bindRemark, String groupID, String groupName, int repeatNum, boolean isAs, boolean isEnable, boolean isTop, String time, int sortNum, ActionBean actionBean) {
        this.id = id;
        this.bindID = bindID;
        this.bindType = bindType;
        this.bindName = bindName;
        this.bindIcon = bindIcon;
        this.bindRemark = bindRemark;
        this.groupID = groupID;
        this.groupName = groupName;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.isEnable = isEnable;
        this.isTop = isTop;
        this.time = time;
        this.sortNum = sortNum;
        this.actionBean = actionBean;
    }

    public BindBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBindID() {
        return this.bindID;
    }

    public void setBindID(String bindID) {
        this.bindID = bindID;
    }

    public String getBindType() {
        return this.bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getBindName() {
        return this.bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindIcon() {
        return this.bindIcon;
    }

    public void setBindIcon(String bindIcon) {
        this.bindIcon = bindIcon;
    }

    public String getBindRemark() {
        return this.bindRemark;
    }

    public void setBindRemark(String bindRemark) {
        this.bindRemark = bindRemark;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public boolean getIsAs() {
        return this.isAs;
    }

    public void setIsAs(boolean isAs) {
        this.isAs = isAs;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public ActionBean getActionBean() {
        return this.actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }
}
