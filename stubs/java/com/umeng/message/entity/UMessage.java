// Stand-in for Umeng push's message (com.umeng.umsdk push, not on Maven Central): the fields the app reads, built
// from the message's JSON. No message ever arrives from a server here; a test may build one.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public int builder_id;
    public boolean play_lights;
    public boolean play_vibrate;
    public boolean play_sound;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            builder_id = body.optInt("builder_id");
            play_lights = body.optBoolean("play_lights");
            play_vibrate = body.optBoolean("play_vibrate");
            play_sound = body.optBoolean("play_sound");
        }
        JSONObject extras = raw.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() { return raw; }
}
