/*
 * Holds one daily entry parsed from JSON by Gson. Each annotated field is bound to the key named
 * in its @SerializedName, while isPraise, isFakeData and _id have no key and are set only through
 * setters or constructors. The getters box the primitive fields into Integer or Long, and the
 * matching setters unbox their arguments. Callers therefore see object types even where the stored
 * value can never be null.
 */
package com.wz.platform.belnetor.bean;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BelneTorDailyBean implements Serializable {
    /**
     * Java serialization compares this value on reading, so changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 7128901818431316006L;
    @SerializedName("id")
    @Expose
    private String dailyId;//签到id
    @SerializedName("type")
    @Expose
    private int type;//类型
    @SerializedName("body")
    @Expose
    private String body; //正文内容
    @SerializedName("title")
    @Expose
    private String title; //标题
    @SerializedName("time")
    @Expose
    private long time;//时间值
    @SerializedName("author")
    @Expose
    private String author;//作者
    @SerializedName("praise_num")
    @Expose
    private int praiseNum;//赞数量
    /**
     * Bound to the JSON key style_new, not style.
     */
    @SerializedName("style_new")
    @Expose
    private int style;//样式
    @SerializedName("img")
    @Expose
    private String img;//图片
    /**
     * Read from img_new and kept apart from img, so the two image fields can differ.
     */
    @SerializedName("img_new")
    @Expose
    private String newImg;//新图片
    /**
     * Declared as Integer, so it stays null when the key is absent, while the int fields above
     * default to 0.
     */
    @SerializedName("is_today")
    @Expose
    private Integer isToday;//是否是当日

    private int isPraise;//是否已经点赞
    /**
     * Starts false and is changed only by setFakeData; neither constructor sets it and toString
     * leaves it out.
     */
    private boolean isFakeData = false;//是否是假数据
    /**
     * Long so it can be null, which is its value after the no-arg constructor.
     */
    private Long _id;

    public BelneTorDailyBean() {
    }

    public String getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public String getDailyId() {
        return dailyId;
    }

    public String getImg() {
        return img;
    }

    /**
     * Autoboxes the int field, so this returns 0 rather than null when never set.
     */
    public Integer getIsPraise() {
        return isPraise;
    }

    public Integer getIsToday() {
        return isToday;
    }

    public String getNewImg() {
        return newImg;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public Integer getStyle() {
        return style;
    }

    public Long getTime() {
        return this.time;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return this.type;
    }

    public boolean isFakeData() {
        return isFakeData;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public void setFakeData(boolean isFakeData) {
        this.isFakeData = isFakeData;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Unboxes into an int field, so passing null throws NullPointerException; the same holds for
     * setPraiseNum, setStyle, setTime and setType.
     */
    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Unlike the other Integer setters this stores the value as given, so null is kept.
     */
    public void setIsToday(Integer isToday) {
        this.isToday = isToday;
    }

    public void setNewImg(String newImg) {
        this.newImg = newImg;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Lists every field except isFakeData.
        return "BelneTorDailyBean{" +
                "_id=" + _id +
                ", dailyId='" + dailyId + '\'' +
                ", time=" + time +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", style=" + style +
                ", type=" + type +
                ", author='" + author + '\'' +
                ", newImg='" + newImg + '\'' +
                ", img='" + img + '\'' +
                ", praiseNum=" + praiseNum +
                ", isToday=" + isToday +
                ", isPraise=" + isPraise +
                '}';
    }

    public BelneTorDailyBean(Long _id) {
        this._id = _id;
    }

    /**
     * time, style, type, praiseNum and isPraise are unboxed here, so a null for any of them throws
     * NullPointerException; _id, isToday and the strings may be null.
     */
    public BelneTorDailyBean(Long _id, String dailyId, Long time, String title, String body, Integer style, Integer type, String author, Integer praiseNum, Integer isPraise, Integer isToday, String img, String newImg) {
        this._id = _id;
        this.dailyId = dailyId;
        this.time = time;
        this.title = title;
        this.body = body;
        this.style = style;
        this.type = type;
        this.author = author;
        this.praiseNum = praiseNum;
        this.isPraise = isPraise;
        this.isToday = isToday;
        this.img = img;
        this.newImg = newImg;
    }
}
