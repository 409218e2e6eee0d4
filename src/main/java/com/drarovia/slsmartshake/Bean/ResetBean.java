package com.drarovia.slsmartshake.Bean;

/**
 * EventBus notice that the IDs were reset.
 */
public class ResetBean {
}
