package com.drarovia.slsmartshake.Bean;

/**
 * EventBus request to analyse the current screen's layout.
 */
public class ResloveViewBean {
}
