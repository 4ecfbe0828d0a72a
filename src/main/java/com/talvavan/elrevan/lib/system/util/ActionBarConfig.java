package com.talvavan.elrevan.lib.system.util;

/** The action-bar screens' configuration that the application hands out (PageTracker.getConfig). */
public class ActionBarConfig {
}
