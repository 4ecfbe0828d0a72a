/*
 * Holds the settings of one browser page as plain fields with getters and setters, and carries
 * them across an Intent as a Parcelable. The parcel form is positional: writeToParcel writes the
 * thirteen strings, then the six booleans as one byte each, then the orientation int. The Parcel
 * constructor reads them back in that same order.
 */
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page is opened with: its address and title, and the app, user and pay settings that the page's
 * JS bridge hands back to it. Passed to the browser activity and fragment as the extra
 * "com_velviria_web_intent_params".
 */
public class WebIntentParams implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild an instance from a parcel,
     * for example when the browser screen reads its extra.
     */
    public static final Creator<WebIntentParams> CREATOR = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel in) {
            return new WebIntentParams(in);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };

    private String mUrl;
    private String mTitle;
    private String mAppId;
    private String mAppName;
    private String mAppSpell;
    private String mAppPackage;
    private String mChannel;
    private String mProductId;
    private String mUserId;
    private String mCouponAppId;
    private String mCouponRule;
    /**
     * Starts at "100" and is the value getCallJsOption returns, so every answer to the page
     * carries it unless it is set otherwise.
     */
    private String mOnlinePayVersion = "100";
    private String mPayVersion;
    private boolean isgm;
    private boolean hiddenPrice;
    /**
     * isNeedHead and isWxV3 start true and the other flags start false. These defaults hold only
     * for a new instance; a parcelled instance takes whatever values were written.
     */
    private boolean isNeedHead = true;
    private boolean isLeft;
    private boolean useAndroidM;
    private boolean isWxV3 = true;
    /** An ActivityInfo screen orientation; unspecified unless set. */
    private int mOrientation = -1;

    public WebIntentParams() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same place in both, or every later field is read from the wrong bytes.
     */
    protected WebIntentParams(Parcel in) {
        mUrl = in.readString();
        mTitle = in.readString();
        mAppId = in.readString();
        mAppName = in.readString();
        mAppSpell = in.readString();
        mAppPackage = in.readString();
        mChannel = in.readString();
        mProductId = in.readString();
        mUserId = in.readString();
        mCouponAppId = in.readString();
        mCouponRule = in.readString();
        mOnlinePayVersion = in.readString();
        mPayVersion = in.readString();
        // Each flag is stored as one byte: true is written as 1, and any nonzero byte reads back
        // as true.
        isgm = in.readByte() != 0;
        hiddenPrice = in.readByte() != 0;
        isNeedHead = in.readByte() != 0;
        isLeft = in.readByte() != 0;
        useAndroidM = in.readByte() != 0;
        isWxV3 = in.readByte() != 0;
        // Read last, to match its write after the six flag bytes.
        mOrientation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset strings are still null
        // after the round trip.
        dest.writeString(mUrl);
        dest.writeString(mTitle);
        dest.writeString(mAppId);
        dest.writeString(mAppName);
        dest.writeString(mAppSpell);
        dest.writeString(mAppPackage);
        dest.writeString(mChannel);
        dest.writeString(mProductId);
        dest.writeString(mUserId);
        dest.writeString(mCouponAppId);
        dest.writeString(mCouponRule);
        // If this was set to null it arrives as null, not as "100", because the read in the Parcel
        // constructor replaces the field's default.
        dest.writeString(mOnlinePayVersion);
        dest.writeString(mPayVersion);
        dest.writeByte((byte) (isgm ? 1 : 0));
        dest.writeByte((byte) (hiddenPrice ? 1 : 0));
        dest.writeByte((byte) (isNeedHead ? 1 : 0));
        dest.writeByte((byte) (isLeft ? 1 : 0));
        dest.writeByte((byte) (useAndroidM ? 1 : 0));
        dest.writeByte((byte) (isWxV3 ? 1 : 0));
        dest.writeInt(mOrientation);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getUrl() { return mUrl; }

    public void setUrl(String url) { mUrl = url; }

    public String getTitle() { return mTitle; }

    public void setTitle(String title) { mTitle = title; }

    public String getAppId() { return mAppId; }

    public void setAppId(String appId) { mAppId = appId; }

    public String getAppName() { return mAppName; }

    public void setAppName(String appName) { mAppName = appName; }

    public String getAppSpell() { return mAppSpell; }

    public void setAppSpell(String appSpell) { mAppSpell = appSpell; }

    public String getAppPackage() { return mAppPackage; }

    public void setAppPackage(String appPackage) { mAppPackage = appPackage; }

    public String getChannel() { return mChannel; }

    public void setChannel(String channel) { mChannel = channel; }

    public String getProductId() { return mProductId; }

    public void setProductId(String productId) { mProductId = productId; }

    public String getUserId() { return mUserId; }

    public void setUserId(String userId) { mUserId = userId; }

    public String getCouponAppId() { return mCouponAppId; }

    public void setCouponAppId(String couponAppId) { mCouponAppId = couponAppId; }

    public String getCouponRule() { return mCouponRule; }

    public void setCouponRule(String couponRule) { mCouponRule = couponRule; }

    /** The version that every answer to the page carries: the online pay version. */
    public String getCallJsOption() { return mOnlinePayVersion; }

    public String getOnlinePayVersion() { return mOnlinePayVersion; }

    /**
     * This also changes getCallJsOption, which returns the same field.
     */
    public void setOnlinePayVersion(String onlinePayVersion) { mOnlinePayVersion = onlinePayVersion; }

    public String getPayVersion() { return mPayVersion; }

    public void setPayVersion(String payVersion) { mPayVersion = payVersion; }

    public boolean isgm() { return isgm; }

    public void setIsgm(boolean isgm) { this.isgm = isgm; }

    public boolean isHiddenPrice() { return hiddenPrice; }

    public void setHiddenPrice(boolean hiddenPrice) { this.hiddenPrice = hiddenPrice; }

    public boolean isNeedHead() { return isNeedHead; }

    public void setNeedHead(boolean needHead) { isNeedHead = needHead; }

    public boolean isLeft() { return isLeft; }

    public void setIsLeft(boolean left) { isLeft = left; }

    public boolean isUseAndroidM() { return useAndroidM; }

    public void setUseAndroidM(boolean useAndroidM) { this.useAndroidM = useAndroidM; }

    public boolean isWxV3() { return isWxV3; }

    public void setWxV3(boolean wxV3) { isWxV3 = wxV3; }

    public int getOrientation() { return mOrientation; }

    /**
     * Stored as given, with no range check; the parcel carries whatever int is set here.
     */
    public void setOrientation(int orientation) { mOrientation = orientation; }
}
