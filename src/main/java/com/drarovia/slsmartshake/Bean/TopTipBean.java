package com.drarovia.slsmartshake.Bean;

/**
 * EventBus run tip of the running automation, shown in the pause bar or as a toast.
 */
public class TopTipBean {
    private String tip;

    public TopTipBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
