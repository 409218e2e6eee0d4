package com.drarovia.slsmartshake.Bean;

import com.drarovia.slsmartshake.Bean.SQL.ActionBean;

/**
 * EventBus request to MyApp to run one action on its own.
 */
public class DoActionBean {
    private ActionBean actionBean;

    public DoActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }
}
