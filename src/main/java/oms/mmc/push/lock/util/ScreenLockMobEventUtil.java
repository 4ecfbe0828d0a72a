/*
 * Sends lock-screen analytics events: each MobEvent constant becomes an event name, and
 * getTargetImportType turns a record's import type into the label sent with it.
 */
package oms.mmc.push.lock.util;

import analytics.Analytics;
import oms.mmc.push.lock.constants.ScreenLockConstants;

/**
 * The lock screen's statistics events, labelled with the record's import type.
 */
public final class ScreenLockMobEventUtil {

    private ScreenLockMobEventUtil() {
    }

    public enum MobEvent {
        SCREEN_LOCK_DISPLAY_PUSH_IMAGE_SUCCESS,
        SCREEN_LOCK_DISPLAY_PUSH_IMAGE_EXCEPTION_READY_LAST_PUSH_INFO_IS_NULL,
        USER_SLIDE_UNLOCK_SUCCESS,
        USER_SLIDE_UNLOCK_EXCEPTION,
        USER_SLIDE_UNLOCK_EXCEPTION_PUSH_INFO_IS_NULL
    }

    public static final class MobEventType {
        private MobEventType() {
        }

        /** The event's label: push, local notify, or unknown. */
        public static String getTargetImportType(String importType) {
            // The push check comes first, so a type that both checks accept is labelled "push".
            if (ScreenLockConstants.ImportType.isPushType(importType)) {
                return "push";
            }
            if (ScreenLockConstants.ImportType.isLocalType(importType)) {
                return "local_notify";
            }
            return "unknown";
        }
    }

    public static void onScreenLockEvent(MobEvent event, String label) {
        // The event name is the constant lowercased after "screen_lock_", so
        // USER_SLIDE_UNLOCK_SUCCESS is sent as "screen_lock_user_slide_unlock_success"; renaming a
        // constant renames the event.
        Analytics.onEvent("screen_lock_" + event.name().toLowerCase(), label);
    }
}
