package oms.mmc.push.lock.constants;

/**
 * The lock-screen records' import types (a push, or the app's own local notification) and their actions.
 */
public final class ScreenLockConstants {

    /** How long a loaded local-notify config is kept before it is read again. */
    public static final long LOCAL_NOTIFY_CACHE_TIME = 24 * 60 * 60 * 1000L;

    private ScreenLockConstants() {
    }

    public static final class ImportType {
        public static final String Push = "push";
        public static final String LocalNotify = "local_notify";

        private ImportType() {
        }

        public static boolean isPushType(String importType) {
            return Push.equals(importType);
        }

        public static boolean isLocalType(String importType) {
            return LocalNotify.equals(importType);
        }
    }

    public enum ActionCode {
        OpenUrl("1"),
        OpenInnerModule("2");

        private final String code;

        ActionCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public static boolean isOpenUrl(String code) {
            return OpenUrl.code.equals(code);
        }

        public static boolean isOpenInnerModule(String code) {
            return OpenInnerModule.code.equals(code);
        }
    }
}
