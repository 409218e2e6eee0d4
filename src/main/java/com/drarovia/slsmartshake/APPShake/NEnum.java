/*
 * Pairs each notification kind with a display name and a fixed notification id; NoEnumManager
 * passes the id to the notification SDK and uses the constant name in its preference key.
 */
package com.drarovia.slsmartshake.APPShake;

/**
 * 发送消息枚举
 */
public enum NEnum {
    /**
     * 悬浮球通知
     */
    FloatNotic("悬浮球通知", 6004),
    /**
     * 摇一摇通知
     */
    ShakeNotic("摇一摇通知", 6005),

    ;
    private String name;
    private int noticID;

    NEnum(String name, int noticId) {
        this.name = name;
        this.noticID = noticId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoticID() {
        return noticID;
    }

    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }
}
