package com.drarovia.slsmartshake.Bean;

/**
 * EventBus request to the automation editor for its current action list.
 */
public class SendMsgGetActionListBean {
}
