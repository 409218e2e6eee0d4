/*
 * Holds one GROUP_BEAN row: a row ID that stays null until GroupBeanDao inserts the bean and
 * writes the generated ID back, and the group ID text.
 */
package com.drarovia.slsmartshake.Bean.SQL;

/**
 * A group of automations. "666" is the built-in "no group" ID (AutoBeanSqlUtil).
 */
public class GroupBean {

    private Long id;
    private String groupID;

    public GroupBean(Long id, String groupID) {
        this.id = id;
        this.groupID = groupID;
    }

    public GroupBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
