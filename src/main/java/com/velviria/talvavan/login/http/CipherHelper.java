package com.velviria.talvavan.login.http;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.util.EncryptUtils;

/**
 * The "ciphertext" field of the auth calls: the account fields gathered into one JSON text and
 * encoded with the SDK's EncryptUtils (the maker's key is not in the tree, so it is Base64).
 */
public final class CipherHelper {
    private CipherHelper() {
    }

    public static String encrypt(JSONObject fields) {
        return EncryptUtils.encrypt(fields.toString());
    }

    /** Gathers the account fields that go into one ciphertext. */
    public static class Builder {
        private final JSONObject fields = new JSONObject();

        private Builder put(String key, String value) {
            try {
                fields.put(key, value);
            } catch (JSONException ignored) {
                // keys are fixed names, values strings: put does not throw for them
            }
            return this;
        }

        public Builder phone(String phone) { return put("phone", phone); }
        public Builder email(String email) { return put("email", email); }
        public Builder account(String account) { return put("account", account); }
        public Builder password(String password) { return put("password", password); }
        public Builder passwordConfirmation(String password) { return put("password_confirmation", password); }

        public JSONObject build() {
            return fields;
        }
    }
}
