/*
 * Carries one third-party sign-in result as plain fields that its caller fills through setters
 * before passing it on. It has no JSON tags, and each of its seven fields has both a getter and a
 * setter.
 */
package com.velviria.talvavan.login.http;

import java.io.Serializable;

/**
 * A third-party sign-in's profile (platform 1 wechat, 2 qq, 3 sina, 4 facebook, 5 google), as the
 * sign-in service hands it to AuthApi's third-party calls.
 */
public class ThirdUserInFo implements Serializable {
    /**
     * An int code whose values the class comment lists; nothing here checks the range.
     */
    private int platform;
    /**
     * openid and unionid are kept as separate strings, and either stays null until set.
     */
    private String openid;
    private String unionid;
    private String nickName;
    private String avatar;
    private int gender;
    private String email;

    public int getPlatform() { return platform; }
    public void setPlatform(int platform) { this.platform = platform; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
