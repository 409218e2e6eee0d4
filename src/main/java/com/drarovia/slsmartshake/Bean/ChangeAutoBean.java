package com.drarovia.slsmartshake.Bean;

/**
 * EventBus notice that the stored automations changed, so their lists reload.
 */
public class ChangeAutoBean {
    private boolean change;

    public ChangeAutoBean(boolean change) {
        this.change = change;
    }
}
