package oms.mmc.viewpaper.model;

import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app that the guide's last page recommends: {"appName", "imgUrl" (its logo)}; the logo once loaded.
 */
public class GuideModel {
    private String appName;
    private String imgUrl;
    private Drawable drawableLogo;

    /**
     * The recommendation at position (1 for the first) of the JSON list, or the JSON object itself; null when the
     * JSON holds none.
     */
    public static GuideModel newIntance(String json, int position) {
        try {
            String text = json.trim();
            JSONObject item = text.startsWith("[") ? new JSONArray(text).optJSONObject(position - 1) : new JSONObject(text);
            if (item == null) {
                return null;
            }
            GuideModel model = new GuideModel();
            model.appName = item.optString("appName");
            model.imgUrl = item.optString("imgUrl");
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Drawable getDrawableLogo() {
        return drawableLogo;
    }

    public void setDrawableLogo(Drawable drawableLogo) {
        this.drawableLogo = drawableLogo;
    }
}
