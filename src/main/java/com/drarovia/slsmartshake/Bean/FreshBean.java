package com.drarovia.slsmartshake.Bean;

/**
 * EventBus notice that the shake bindings changed, so MainActivity reloads its list.
 */
public class FreshBean {
}
