package com.drarovia.slsmartshake.Bean;

import com.drarovia.slsmartshake.Bean.SQL.AutoBean;

/**
 * EventBus request to MyApp about the running automation: 101 start autoBean, 102 pause,
 * 103 resume, 104 stop (autoBean null for all but 101).
 */
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        this.autoBean = autoBean;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
