/*
 * Builds a TalvavanUserInFo from a JSON text with a new Gson for each call, matching keys by
 * SerializedName.
 */
package com.velviria.talvavan.login.http;

import com.google.gson.Gson;

/** Reads the auth server's user JSON. */
public final class TalvavanUserParser {
    private TalvavanUserParser() {
    }

    public static TalvavanUserInFo parseUserInfo(String json) {
        return new Gson().fromJson(json, TalvavanUserInFo.class);
    }
}
