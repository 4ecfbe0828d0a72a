package login;

import app.home.paytabs.PushMessageListener;

/**
 * Stand-in for the sign-in SDK's configuration (the sign-in service is not rebuilt): it keeps
 * what the app sets.
 */
public class LoginConfig {
    private String appId;
    private String productId;
    private String loginAppKey;
    private String loginAppSecret;
    private String clientKey;
    private PushMessageListener pushListener;
    private boolean debug;

    public LoginConfig setAppId(String appId) { this.appId = appId; return this; }
    public LoginConfig setProductId(String productId) { this.productId = productId; return this; }
    public LoginConfig setLoginAppKey(String loginAppKey) { this.loginAppKey = loginAppKey; return this; }
    public LoginConfig setLoginAppSecret(String loginAppSecret) { this.loginAppSecret = loginAppSecret; return this; }
    public LoginConfig setClientKey(String clientKey) { this.clientKey = clientKey; return this; }
    public LoginConfig setPushListener(PushMessageListener pushListener) { this.pushListener = pushListener; return this; }
    public LoginConfig setDebug(boolean debug) { this.debug = debug; return this; }
}
