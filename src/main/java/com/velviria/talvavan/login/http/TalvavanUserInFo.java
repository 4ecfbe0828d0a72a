/*
 * Holds the profile that TalvavanUserParser builds from the auth server's JSON through Gson. Each
 * field takes the value of the key in its SerializedName tag, so the Java name can differ from the
 * key, as with marriage, job and mobile. A key the JSON lacks leaves its field at the Java
 * default: null for strings, 0 for numbers, false for vip. Getters read every field, but setters
 * exist only for user id, nickname, avatar, gender and birthday.
 */
package com.velviria.talvavan.login.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The signed-in user's profile, as the auth server sends it (the "data" of /auth/user/info). */
public class TalvavanUserInFo implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_center_id")
    private String userCenterId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("email")
    private String email;
    /**
     * Kept as the server's number and given no meaning here; 0 is also what an absent key leaves.
     */
    @SerializedName("gender")
    private int gender;
    /**
     * Read as a long number; this class does not fix its unit.
     */
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("marriage")
    private int married;
    @SerializedName("job")
    private int workStatus;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    @SerializedName("birth_province")
    private String birthProvince;
    @SerializedName("birth_city")
    private String birthCity;
    @SerializedName("birth_area")
    private String birthArea;
    /**
     * Comes from the server with vipStartDate and vipEndDate; nothing here derives it from the two
     * dates.
     */
    @SerializedName("vip")
    private boolean vip;
    @SerializedName("vip_start_date")
    private long vipStartDate;
    @SerializedName("vip_end_date")
    private long vipEndDate;
    @SerializedName("account")
    private String account;
    /**
     * The JSON key is mobile while the field and getter use the name phone.
     */
    @SerializedName("mobile")
    private String phone;
    @SerializedName("score")
    private int score;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserCenterId() { return userCenterId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getEmail() { return email; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public long getBirthday() { return birthday; }
    public void setBirthday(long birthday) { this.birthday = birthday; }
    public int getMarried() { return married; }
    public int getWorkStatus() { return workStatus; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getArea() { return area; }
    public String getBirthProvince() { return birthProvince; }
    public String getBirthCity() { return birthCity; }
    public String getBirthArea() { return birthArea; }
    public boolean isVip() { return vip; }
    public long getVipStartDate() { return vipStartDate; }
    public long getVipEndDate() { return vipEndDate; }
    public String getAccount() { return account; }
    public String getPhone() { return phone; }
    public int getScore() { return score; }
}
