/*
 * Keeps three string values in SpUtils, each under its own fixed key, encrypting with EncryptUtils
 * before writing and decrypting on reading. When encryption returns null the value is not written,
 * so any earlier stored value stays. The primary and secondary getters return null when the key
 * was never stored, "" for an empty stored string, and otherwise the decrypted text. The tertiary
 * getter defaults to "" and always passes the result to decrypt.
 */
package oms.mmc.util;

import android.text.TextUtils;

import com.wz.platform.base.util.SpUtils;

/**
 * Stores three encrypted values under fixed keys in SpUtils.
 */
public class DeviceStorage extends SpUtils {

    public static void setPrimaryValue(String mPrimary) {
        mPrimary = EncryptUtils.encrypt(mPrimary);
        if (mPrimary != null) {
            SpUtils.putString("68wBK3EPrfrXWwxFrKRo0g==", mPrimary);
        }
    }

    public static String getPrimaryValue() {
        // The "empty" default is the marker for a key that was never written.
        String v = SpUtils.getString("68wBK3EPrfrXWwxFrKRo0g==", "empty");
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        if ("empty".equals(v)) {
            return null;
        }
        return EncryptUtils.decrypt(v);
    }

    public static void setSecondaryValue(String mSecondary) {
        mSecondary = EncryptUtils.encrypt(mSecondary);
        if (mSecondary != null) {
            SpUtils.putString("cA5oZE96yEaHhFaXKZItLA==", mSecondary);
        }
    }

    public static String getSecondaryValue() {
        String v = SpUtils.getString("cA5oZE96yEaHhFaXKZItLA==", "empty");
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        if ("empty".equals(v)) {
            return null;
        }
        return EncryptUtils.decrypt(v);
    }

    public static void setTertiaryValue(String mTertiary) {
        mTertiary = EncryptUtils.encrypt(mTertiary);
        if (mTertiary != null) {
            SpUtils.putString("F69iqpNgzid8/VqAJdx3Zw==", mTertiary);
        }
    }

    public static String getTertiaryValue() {
        String v = SpUtils.getString("F69iqpNgzid8/VqAJdx3Zw==", "");
        return EncryptUtils.decrypt(v);
    }
}
