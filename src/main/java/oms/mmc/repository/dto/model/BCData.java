/*
 * Serializable bean for one configured entry. The three display switches start true; width and
 * height are read through getters that take a fallback; the parsed JSON holder is transient, so it
 * is not serialized and is null after deserialization.
 */
package oms.mmc.repository.dto.model;

import java.io.Serializable;

import model.json.JsonHolder;

/**
 * One server-configured entry (a splash, dialog, banner, floating or navigation item): its
 * picture, what a tap opens (contentType + content), and display switches. extendStr holds
 * extra settings as JSON; json caches them once parsed.
 */
public class BCData implements Serializable {
    private String title;
    private String img;
    private String contentType;
    private String content;
    private String trackPoint;
    private String extendStr;
    /**
     * Zero or below counts as unset, and getWidthDp and getHeightDp then return the caller's
     * fallback.
     */
    private int widthDp;
    private int heightDp;
    /**
     * These switches start true, so a close button shows and a back press or an outside touch
     * dismisses unless the data turns them off.
     */
    private boolean closeButtonShow = true;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    /**
     * Transient, so it is left out of serialization and comes back null.
     */
    private transient JsonHolder json;

    public BCData() {
    }

    /**
     * Builds an entry in code from its tap target alone; every other field keeps its default.
     */
    public BCData(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTrackPoint() { return trackPoint; }
    public void setTrackPoint(String trackPoint) { this.trackPoint = trackPoint; }
    public String getExtendStr() { return extendStr; }
    public void setExtendStr(String extendStr) { this.extendStr = extendStr; }
    public JsonHolder getJson() { return json; }
    public void setJson(JsonHolder json) { this.json = json; }
    public boolean isCloseButtonShow() { return closeButtonShow; }
    public void setCloseButtonShow(boolean show) { this.closeButtonShow = show; }
    public boolean isDismissOnBackPressed() { return dismissOnBackPressed; }
    public void setDismissOnBackPressed(boolean dismiss) { this.dismissOnBackPressed = dismiss; }
    public boolean isDismissOnTouchOutside() { return dismissOnTouchOutside; }
    public void setDismissOnTouchOutside(boolean dismiss) { this.dismissOnTouchOutside = dismiss; }
    public void setWidthDp(int widthDp) { this.widthDp = widthDp; }
    public void setHeightDp(int heightDp) { this.heightDp = heightDp; }

    /** The configured width in dp, or [fallback] when none is set. */
    public int getWidthDp(int fallback) { return widthDp > 0 ? widthDp : fallback; }

    /**
     * Follows the same rule as the width: heightDp 0 with fallback 300 gives 300, while heightDp
     * 120 gives 120.
     */
    public int getHeightDp(int fallback) { return heightDp > 0 ? heightDp : fallback; }
}
