package apiresult;

import org.json.JSONObject;

/** Reads the treasure shop server's answer {"status":200,"content":{...}}. A body that is no JSON is a failure. */
public final class PageNavigator {
    private PageNavigator() {
    }

    public static ServiceConfig parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            return new ServiceConfig(json.optInt("status"), json.optString("content"));
        } catch (Exception e) {
            return new ServiceConfig(-1, "");
        }
    }
}
