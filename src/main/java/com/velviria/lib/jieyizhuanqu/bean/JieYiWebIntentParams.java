/*
 * Bundles settings for opening a web page tied to online payment: URL and title, product, order
 * and pay-point identifiers, user profile values, per-channel pay switches, and a nested
 * MMCPayController.ServiceContent. It is a Parcelable, so an instance can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the same 28 fields in the
 * same order and types. Any field added to one of them must go into the other at the same
 * position. Declared defaults hold only for the no-argument constructor, because the Parcel
 * constructor overwrites every field with the values that were written.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import oms.mmc.pay.MMCPayController;

public class JieYiWebIntentParams implements Parcelable {

    public static final Creator<JieYiWebIntentParams> CREATOR = new Creator<JieYiWebIntentParams>() {
        @Override
        public JieYiWebIntentParams createFromParcel(Parcel in) {
            return new JieYiWebIntentParams(in);
        }

        @Override
        public JieYiWebIntentParams[] newArray(int size) {
            return new JieYiWebIntentParams[size];
        }
    };
    /**
     * Public key name for this type. Nothing in this class reads it.
     */
    public static final String JIEYI_WEB_INTENT_PARAMS = "jieyi_web_intent_params";


    /**
     * Defaults to false and is the first value written to the Parcel.
     */
    private boolean isgm = false;

    private String mUrl;
    /**
     * Kept as a String, so "200" is passed through as text and is never parsed here.
     */
    private String mOnlinePayVersion = "200";      // 支付接口版本号
    /**
     * Default app identifier, used unless a caller sets another.
     */
    private String mAppSpell = "MMCSDK";
    private String mTitle;
    private String mProductId;
    /**
     * Defaults to true for new instances.
     */
    private boolean isWxV3 = true;
    private String mAppName;
    private String mUserName;
    /**
     * Numeric birthday, 0 until set. It is separate from mBirthdayStr, and nothing here keeps the
     * two in step.
     */
    private long mBirthday = 0;
    private String mEmail;
    /**
     * Plain int code with a default of 0. Its meaning is decided by whoever reads it.
     */
    private int mGender = 0;
    private String mOnlinePayPoint;
    /**
     * Stored and returned as the same array reference.
     */
    private String[] mServerIdsForOnline;
    private String mChannel;
    private String mOrderIdKey;
    /**
     * Int type code, 0 until set, passed through unchanged.
     */
    private int mOnlineType;  //类型
    private boolean useAndroidM = false;
    private boolean hiddenPrice = false;
    /**
     * The public fields here can be assigned directly as well as through their setters, and both
     * routes change the same value. serviceContent must be Parcelable because writeToParcel nests
     * it with writeParcelable.
     */
    public MMCPayController.ServiceContent serviceContent;
    /**
     * Ali, Wx and Union pay start enabled, while Gm pay starts disabled.
     */
    public boolean enableAliPay = true;
    public boolean enabWxPay = true;
    public boolean enabUnionPay = true;
    public boolean enabGmPay = false;
    private boolean isNeedHead = true;//是否需要头信息，默认为需要。
    private String nwVersion;
    private String mBirthdayStr;
    /**
     * Kept as an int rather than a boolean, and passed through as given.
     */
    private int isNoHour;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getOnlinePayVersion() {
        return mOnlinePayVersion;
    }

    public void setOnlinePayVersion(String mOnlinePayVersion) {
        this.mOnlinePayVersion = mOnlinePayVersion;
    }

    public String getAppSpell() {
        return mAppSpell;
    }

    public void setAppSpell(String mAppSpell) {
        this.mAppSpell = mAppSpell;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public boolean isWxV3() {
        return isWxV3;
    }

    public void setWxV3(boolean wxV3) {
        isWxV3 = wxV3;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int mGender) {
        this.mGender = mGender;
    }

    public String getOnlinePayPoint() {
        return mOnlinePayPoint;
    }

    public void setOnlinePayPoint(String mOnlinePayPoint) {
        this.mOnlinePayPoint = mOnlinePayPoint;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this object's state.
     */
    public String[] getServerIdsForOnline() {
        return mServerIdsForOnline;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that array show up here.
     */
    public void setServerIdsForOnline(String[] mServerIdsForOnline) {
        this.mServerIdsForOnline = mServerIdsForOnline;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    public String getOrderIdKey() {
        return mOrderIdKey;
    }

    public void setOrderIdKey(String mOrderIdKey) {
        this.mOrderIdKey = mOrderIdKey;
    }

    public int getOnlineType() {
        return mOnlineType;
    }

    public void setOnlineType(int mOnlineType) {
        this.mOnlineType = mOnlineType;
    }

    public boolean isUseAndroidM() {
        return useAndroidM;
    }

    public boolean isHiddenPrice() {
        return hiddenPrice;
    }

    public void setHiddenPrice(boolean hiddenPrice) {
        this.hiddenPrice = hiddenPrice;
    }

    public void setUseAndroidM(boolean useAndroidM) {
        this.useAndroidM = useAndroidM;
    }

    public void setServiceContent(MMCPayController.ServiceContent serviceContent) {
        this.serviceContent = serviceContent;
    }

    public MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }

    public void setEnableAliPay(boolean enableAliPay) {
        this.enableAliPay = enableAliPay;
    }

    public void setEnabWxPay(boolean enabWxPay) {
        this.enabWxPay = enabWxPay;
    }

    public void setEnabUnionPay(boolean enabUnionPay) {
        this.enabUnionPay = enabUnionPay;
    }

    public boolean isEnableAliPay() {
        return enableAliPay;
    }

    public boolean isEnabWxPay() {
        return enabWxPay;
    }

    public boolean isEnabUnionPay() {
        return enabUnionPay;
    }

    public void setEnabGmPay(boolean enabGmPay) {
        this.enabGmPay = enabGmPay;
    }

    public boolean isEnabGmPay() {
        return enabGmPay;
    }

    public boolean isNeedHead() {
        return isNeedHead;
    }

    public void setNeedHead(boolean needHead) {
        isNeedHead = needHead;
    }

    public String getNwVersion() {
        return nwVersion;
    }

    public void setNwVersion(String nwVersion) {
        this.nwVersion = nwVersion;
    }

    public String getBirthdayStr() {
        return mBirthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        mBirthdayStr = birthdayStr;
    }

    public int getIsNoHour() {
        return isNoHour;
    }

    public void setIsNoHour(int isNoHour) {
        this.isNoHour = isNoHour;
    }

    /**
     * Accessor for isgm. Its name does not follow the getX or isX pattern used for the other
     * fields.
     */
    public boolean isgm() {
        return isgm;
    }

    public void setIsgm(boolean isgm) {
        this.isgm = isgm;
    }

    /**
     * Arrays.toString prints the server ids' contents instead of the array's identity, and prints
     * "null" when the array is unset.
     */
    @Override
    public String toString() {
        return "JieYiWebIntentParams{" +
                "isgm=" + isgm +
                ", mUrl='" + mUrl + '\'' +
                ", mOnlinePayVersion='" + mOnlinePayVersion + '\'' +
                ", mAppSpell='" + mAppSpell + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mProductId='" + mProductId + '\'' +
                ", isWxV3=" + isWxV3 +
                ", mAppName='" + mAppName + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mBirthday=" + mBirthday +
                ", mEmail='" + mEmail + '\'' +
                ", mGender=" + mGender +
                ", mOnlinePayPoint='" + mOnlinePayPoint + '\'' +
                ", mServerIdsForOnline=" + Arrays.toString(mServerIdsForOnline) +
                ", mChannel='" + mChannel + '\'' +
                ", mOrderIdKey='" + mOrderIdKey + '\'' +
                ", mOnlineType=" + mOnlineType +
                ", useAndroidM=" + useAndroidM +
                ", hiddenPrice=" + hiddenPrice +
                ", serviceContent=" + serviceContent +
                ", enableAliPay=" + enableAliPay +
                ", enabWxPay=" + enabWxPay +
                ", enabUnionPay=" + enabUnionPay +
                ", enabGmPay=" + enabGmPay +
                ", nwVersion='" + nwVersion + '\'' +
                ", mBirthdayStr='" + mBirthdayStr + '\'' +
                ", isNoHour=" + isNoHour +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. Booleans go out as 1 or 0 bytes, strings may be null, and
     * the long, ints and array each use their matching Parcel call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isgm ? 1 : 0));
        dest.writeString(mUrl);
        dest.writeString(mOnlinePayVersion);
        dest.writeString(mAppSpell);
        dest.writeString(mTitle);
        dest.writeString(mProductId);
        dest.writeByte((byte) (isWxV3 ? 1 : 0));
        dest.writeString(mAppName);
        dest.writeString(mUserName);
        dest.writeLong(mBirthday);
        dest.writeString(mEmail);
        dest.writeInt(mGender);
        dest.writeString(mOnlinePayPoint);
        // Parcel writes the length and then each element. A null array is written so that
        // createStringArray gives back null.
        dest.writeStringArray(mServerIdsForOnline);
        dest.writeString(mChannel);
        dest.writeString(mOrderIdKey);
        dest.writeInt(mOnlineType);
        dest.writeByte((byte) (useAndroidM ? 1 : 0));
        dest.writeByte((byte) (hiddenPrice ? 1 : 0));
        // Writes the nested object with its class name so readParcelable can rebuild it, and
        // passes flags through. A null serviceContent reads back as null.
        dest.writeParcelable(serviceContent, flags);
        dest.writeByte((byte) (enableAliPay ? 1 : 0));
        dest.writeByte((byte) (enabWxPay ? 1 : 0));
        dest.writeByte((byte) (enabUnionPay ? 1 : 0));
        dest.writeByte((byte) (enabGmPay ? 1 : 0));
        dest.writeByte((byte) (isNeedHead ? 1 : 0));
        dest.writeString(nwVersion);
        dest.writeString(mBirthdayStr);
        dest.writeInt(isNoHour);
    }

    /**
     * Leaves all declared defaults in place, for example pay version "200" and Gm pay off.
     */
    public JieYiWebIntentParams() {
    }

    /**
     * Must read the same types in the same order as writeToParcel. A missing or extra read shifts
     * every field after it.
     */
    public JieYiWebIntentParams(Parcel in) {
        isgm = in.readByte() != 0;
        mUrl = in.readString();
        mOnlinePayVersion = in.readString();
        mAppSpell = in.readString();
        mTitle = in.readString();
        mProductId = in.readString();
        isWxV3 = in.readByte() != 0;
        mAppName = in.readString();
        mUserName = in.readString();
        mBirthday = in.readLong();
        mEmail = in.readString();
        mGender = in.readInt();
        mOnlinePayPoint = in.readString();
        // Builds a new array from the Parcel data, not the sender's instance.
        mServerIdsForOnline = in.createStringArray();
        mChannel = in.readString();
        mOrderIdKey = in.readString();
        mOnlineType = in.readInt();
        useAndroidM = in.readByte() != 0;
        hiddenPrice = in.readByte() != 0;
        // Uses the ServiceContent class's loader so the nested object's class can be resolved when
        // it is unparcelled.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        enableAliPay = in.readByte() != 0;
        enabWxPay = in.readByte() != 0;
        enabUnionPay = in.readByte() != 0;
        enabGmPay = in.readByte() != 0;
        isNeedHead = in.readByte() != 0;
        nwVersion = in.readString();
        mBirthdayStr = in.readString();
        isNoHour = in.readInt();
    }
}
