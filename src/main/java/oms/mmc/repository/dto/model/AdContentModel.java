package oms.mmc.repository.dto.model;

/** One entry of a configured block: its picture and text, and what a tap opens. */
public class AdContentModel {
    private String id;
    private String title;
    private String img;
    private String contentType;
    private String content;
    private String trackPoint;
    private String extend;
    private boolean enableClick = true;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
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
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
    public boolean isEnableClick() { return enableClick; }
    public void setEnableClick(boolean enableClick) { this.enableClick = enableClick; }
}
