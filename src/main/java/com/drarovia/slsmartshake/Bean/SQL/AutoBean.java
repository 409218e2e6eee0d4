/*
 * Holds the fields of one AUTO_BEAN row as plain getter and setter pairs with no logic of their
 * own. AutoBeanDao builds instances through the full constructor when it reads a row. When it
 * writes a row, it reads the fields back through the getters and turns actionList into JSON text
 * on the way. The id stays null until the entity is inserted; at that point the DAO writes the
 * generated row ID into it.
 */
package com.drarovia.slsmartshake.Bean.SQL;

import java.util.List;

/**
 * One saved automation: an ordered list of actions run together. Stored by AutoBeanDao, with
 * actionList kept as JSON text through ActionBeanList_Converter. Copying goes through Gson
 * (AuAdapter.copyAuto), so every field here is a plain serialized field.
 */
public class AutoBean {

    /**
     * Null means the entity is not stored yet. The DAO then leaves the key unbound so SQLite picks
     * a new ID, and after the insert it sets this field from the row ID.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two rows can never share the same autoID.
     */
    private String autoID;
    private String autoType;
    private String autoName;
    private String autoIcon;
    private String autoRemark;
    private String groupID;
    private String groupName;
    /**
     * Primitive, so it is never null. A bean made with the empty constructor has 0 here and false
     * in the three flags below, and those defaults are what get written if the fields are never
     * set.
     */
    private int repeatNum;
    private boolean isAs;
    private boolean isEnable;
    private boolean isTop;
    private String time;
    private String userID;
    private String password;
    /**
     * Written as a NOT NULL integer; nothing in this class limits its range or keeps it unique.
     */
    private int sortNum;
    // Spare text slot; its only caller passes null.
    private String jsonDetail;
    /**
     * Held by reference. A null list is stored as SQL NULL, while an empty list is stored as the
     * JSON text [] and reads back as an empty list.
     */
    private List<ActionBean> actionList;

    /**
     * The parameter order equals the column order that AutoBeanDao.readEntity passes. Many String
     * parameters sit side by side, so swapping two of them would still compile but would put the
     * values into the wrong fields.
     */
    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIcon, String autoRemark, String groupID, String groupName, int repeatNum, boolean isAs, boolean isEnable, boolean isTop, String time, String userID, String password, int sortNum, String jsonDetail, List<ActionBean> actionList) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.autoRemark = autoRemark;
        this.groupID = groupID;
        this.groupName = groupName;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.isEnable = isEnable;
        this.isTop = isTop;
        this.time = time;
        this.userID = userID;
        this.password = password;
        this.sortNum = sortNum;
        this.jsonDetail = jsonDetail;
        this.actionList = actionList;
    }

    /**
     * Leaves every reference field null and every primitive at 0 or false.
     */
    public AutoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return this.autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoType() {
        return this.autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getAutoName() {
        return this.autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getAutoIcon() {
        return this.autoIcon;
    }

    public void setAutoIcon(String autoIcon) {
        this.autoIcon = autoIcon;
    }

    public String getAutoRemark() {
        return this.autoRemark;
    }

    public void setAutoRemark(String autoRemark) {
        this.autoRemark = autoRemark;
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

    /**
     * Named getIsAs rather than isAs; AutoBeanDao calls the getter and setter by these exact
     * names.
     */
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

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getJsonDetail() {
        return this.jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean and
     * are saved on its next write.
     */
    public List<ActionBean> getActionList() {
        return this.actionList;
    }

    public void setActionList(List<ActionBean> actionList) {
        this.actionList = actionList;
    }
}
