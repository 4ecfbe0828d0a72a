package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 紫微课堂的一门课 */
public class ElreVanClassroomCourseDataBean implements Serializable {
    private String title;
    private String image;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
