package oms.mmc.util;

import android.text.TextUtils;

/**
 * Stores three encrypted values under fixed keys in KeyValueStore.
 */
public class DeviceStorage extends KeyValueStore {

    public static void setPrimaryValue(String mPrimary) {
        // The value is not written if encryption returns null, so the stored value stays
        // unchanged.
        mPrimary = CipherUtils.encrypt(mPrimary);
        if (mPrimary != null) {
            KeyValueStore.putString("68wBK3EPrfrXWwxFrKRo0g==", mPrimary);
        }
    }

    public static String getPrimaryValue() {
        // The "empty" default marks an absent key and gives null, while a stored empty string
        // gives "".
        String v = KeyValueStore.getString("68wBK3EPrfrXWwxFrKRo0g==", "empty");
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        if ("empty".equals(v)) {
            return null;
        }
        return CipherUtils.decrypt(v);
    }

    public static void setSecondaryValue(String mSecondary) {
        mSecondary = CipherUtils.encrypt(mSecondary);
        if (mSecondary != null) {
            KeyValueStore.putString("cA5oZE96yEaHhFaXKZItLA==", mSecondary);
        }
    }

    public static String getSecondaryValue() {
        // Same absent-versus-empty rule as the primary value.
        String v = KeyValueStore.getString("cA5oZE96yEaHhFaXKZItLA==", "empty");
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        if ("empty".equals(v)) {
            return null;
        }
        return CipherUtils.decrypt(v);
    }

    public static void setTertiaryValue(String mTertiary) {
        mTertiary = CipherUtils.encrypt(mTertiary);
        if (mTertiary != null) {
            KeyValueStore.putString("F69iqpNgzid8/VqAJdx3Zw==", mTertiary);
        }
    }

    public static String getTertiaryValue() {
        // No absent-key marker here: a missing key passes "" to decrypt.
        String v = KeyValueStore.getString("F69iqpNgzid8/VqAJdx3Zw==", "");
        return CipherUtils.decrypt(v);
    }
}
