/*
 * Holds one person's name, gender code, birthday string and two flags (example data, exact hour),
 * and moves them between Android components as a Parcelable. Values come in through the
 * constructors or through setters that return this so calls can chain. The Parcel constructor
 * reads the fields back in the order writeToParcel writes them: example flag, name, gender,
 * birthday, exact-hour flag. Changing that order in one method without the other makes every later
 * field read the wrong bytes.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JieYiClientData implements Parcelable {
    /**
     * 是否为模拟数据
     */
    private boolean mIsExample;
    /**
     * 姓名
     */
    private String mName;
    /**
     * 性别
     */
    private int gender;
    /**
     * 生辰
     */
    private String birthday;

    /**
     * 是否为精准时间
     */
    private boolean isExactHour;

    public JieYiClientData() {

    }

    /**
     * Both flags default to false here, so the instance counts as real data with an inexact hour.
     */
    public JieYiClientData(String name, int gender, String birthDay) {
        this(name, gender, birthDay, false, false);
    }

    public JieYiClientData(String name, int gender, String birthDay, boolean isExactHour, boolean isExample) {
        mIsExample = isExample;

        mName = name;
        this.gender = gender;
        birthday = birthDay;
        this.isExactHour = isExactHour;
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order. Any nonzero byte reads back as
     * true.
     */
    public JieYiClientData(Parcel in) {
        mIsExample = in.readByte() != 0;
        mName = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        isExactHour = in.readByte() != 0;
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances from a Parcel. The
     * array factory serves typed Parcelable arrays.
     */
    public static final Creator<JieYiClientData> CREATOR = new Creator<JieYiClientData>() {
        @Override
        public JieYiClientData createFromParcel(Parcel in) {
            return new JieYiClientData(in);
        }

        @Override
        public JieYiClientData[] newArray(int size) {
            return new JieYiClientData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, which the Parcel constructor turns back with
        // its != 0 checks.
        dest.writeByte((byte) (mIsExample ? 1 : 0));
        dest.writeString(mName);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeByte((byte) (isExactHour ? 1 : 0));
    }

    public boolean getIsExample() {
        return mIsExample;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return mName;
    }

    public boolean getIsExactHour() {
        return isExactHour;
    }

    @Override
    public String toString() {
        return "JieYiClientData{" +
                "mIsExample=" + mIsExample +
                ", mName='" + mName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", isExactHour=" + isExactHour +
                '}';
    }

    /**
     * Each setter returns this, so a caller can write new
     * JieYiClientData().setName(n).setGender(g).setBirthday(b) in one expression.
     */
    public JieYiClientData setIsExample(boolean mIsExample) {
        this.mIsExample = mIsExample;
        return this;
    }

    public JieYiClientData setName(String mName) {
        this.mName = mName;
        return this;
    }

    public JieYiClientData setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public JieYiClientData setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public JieYiClientData setIsExactHour(boolean isExactHour) {
        this.isExactHour = isExactHour;
        return this;
    }
}
