package oms.mmc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's text cipher: the pay SDK's header encoding (PayApi's cipher mode, which nothing in the app turns on)
 * and DeviceStorage's stored values. The maker's key for it is not in the tree, so the text goes Base64-encoded.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return text == null ? null : new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
