package oms.mmc.luck_lijichi.lijichi.model.bean;

import com.google.gson.annotations.SerializedName;

/** One saved 立极尺 reading: the floor plan picture, its note and the compass's turn on it. */
public class HistoryRecord {
    private int id;
    @SerializedName("house_name")
    private String houseName;
    @SerializedName("img")
    private String picUrl;
    private float degrees;
    @SerializedName("precise_degrees")
    private String preciseDegrees;

    public int getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getImgUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public float getDegrees() {
        return degrees;
    }

    public String getPreciseDegrees() {
        return preciseDegrees;
    }
}
