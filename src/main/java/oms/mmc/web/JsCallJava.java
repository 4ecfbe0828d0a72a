package oms.mmc.web;

/**
 * What a web page may ask of the app. {@link MMCJsCallJava} hands the page's calls here; each answer goes
 * back to the page's callback function named in the call.
 */
public interface JsCallJava {
    String getAppInfo(String backCall);

    String getUserInfo(String backCall);

    String getLastUserInfoFromApp(String backCall);

    String MMCOnlineGetUserInfo(String key, String backCall);

    String MMCGetCommonParams(String backCall);

    String getDeviceInfo(String backCall);

    void MMCLogin(String callback);

    void MMCLogout();

    void MMCShare(String json, String shareCallback);

    void MMCGoto(String json, String backCall);
}
