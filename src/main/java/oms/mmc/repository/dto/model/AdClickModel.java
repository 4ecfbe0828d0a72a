/*
 * Holds a configured entry's tap data; AdBlockModel and AdContentModel extend it, so blocks and
 * their entries share title, image, content type, content and tracking point.
 */
package oms.mmc.repository.dto.model;

/** What a tap on a configured entry opens, with the entry's title and tracking point. */
public class AdClickModel {
    private String title;
    private String img;
    private String contentType;
    private String content;
    private String trackPoint;
    /**
     * Starts true, so an entry is clickable unless its data sets it to false.
     */
    private boolean enableClick = true;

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
    public boolean isEnableClick() { return enableClick; }
    public void setEnableClick(boolean enableClick) { this.enableClick = enableClick; }
}
