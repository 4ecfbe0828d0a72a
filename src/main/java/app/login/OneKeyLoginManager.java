/*
 * Drives a one-tap phone-number login through one process-wide instance. Callers set the page
 * listener and result callback, then call login, which applies uiConfig or a default configuration
 * from buildConfig and then starts the phone request. Default drawables and colors are loaded on
 * the first build and kept for later calls. Codes other than 1000 go to the per-call
 * ErrorCallback, while type-1 events reach the shared LoginResultCallback 200 ms later.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import o2.c_2;

import analytics.Analytics;
import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.FyLogger;

/**
 * 一键登录管理器
 */
public class OneKeyLoginManager {

    /**
     * 其他方式登录按钮的上边距（dp）
     */
    private static final int PHONE_MARGIN_TOP_OFFSET = 400;

    /**
     * Pieces of the consent text given to p2 in buildConfig; the last argument is prefix + app
     * name + suffix, so an app named Foo yields 并授权 Foo 获取本机号码.
     */
    private static final String PRIVACY_PREFIX = "同意";
    private static final String PRIVACY_MIDDLE = "和";
    private static final String PRIVACY_EXTRA_1 = "、";
    private static final String PRIVACY_EXTRA_2 = "、";
    private static final String PRIVACY_CUSTOM_OPERATOR_PREFIX = "并授权 ";
    private static final String PRIVACY_CUSTOM_OPERATOR_SUFFIX = " 获取本机号码";

    /**
     * 统计事件 key
     */
    private final String requestEventKey;
    private final String successEventKey;
    private final String failEventKey;

    /**
     * Read when the delayed runnable runs, not when login is called, so a callback replaced in
     * between gets the result; if null at that moment the result is dropped.
     */
    private LoginResultCallback resultCallback;

    /**
     * UI 界面自定义
     */
    private n2.e pageListener;
    private c_2 uiConfig;

    /**
     * 关闭按钮图片
     */
    private Drawable closeDrawable;

    /**
     * 登录按钮背景
     */
    private Drawable loginButtonBackground;

    /**
     * 勾选框图片
     */
    private Drawable checkboxDrawable;


    /**
     * 应用图标
     */
    private Drawable logoDrawable;

    /**
     * 文本颜色
     */
    private int primaryTextColor = 0;

    /**
     * 文本按钮颜色
     */
    private int buttonTextColor = 0;

    /**
     * 其他登录方式文字颜色
     */
    private int otherLoginTextColor = 0;


    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization creates it only once even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    }
    public static OneKeyLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Scales dp by screen density and adds 0.5 before truncating to round to nearest, e.g. density
     * 1.5 and 15 dp gives 22.5 + 0.5 = 23 px.
     */
    private int dp2px(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    private OneKeyLoginManager() {
        this.requestEventKey = "shanyan_request";
        this.successEventKey = "shanyan_request_success";
        this.failEventKey = "shanyan_request_fail";
    }

    /**
     * 设置UI界面的回调
     */
    public OneKeyLoginManager setPageListener(n2.e listener) {
        // Must be set before login, because buildConfig hands it to the other-login button when
        // building; a config built earlier keeps the old listener.
        this.pageListener = listener;
        return this;
    }

    /**
     * 设置结果回调
     */
    public OneKeyLoginManager setResultCallback(LoginResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    /**
     * Fills each unset style field once and keeps it for later builds; a color of 0, which is also
     * transparent black, counts as unset and is replaced. checkboxDrawable is passed as it stands.
     */
    private c_2.b_2 buildConfig(Activity activity) {

        if (closeDrawable == null) {
            closeDrawable = ContextCompat.getDrawable(activity, oms.mmc.shanyan.R.drawable.shanyan_close);
        }

        if (loginButtonBackground == null) {
            loginButtonBackground = ContextCompat.getDrawable(activity, oms.mmc.shanyan.R.drawable.shanyan_login_btn_bg);
        }

        if (logoDrawable == null) {
            logoDrawable = AppInfoUtils.getAppIcon(activity);
        }

        if (primaryTextColor == 0) {
            primaryTextColor = Color.parseColor("#000000");
        }

        if (buttonTextColor == 0) {
            buttonTextColor = Color.parseColor("#FFFFFF");
        }

        if (otherLoginTextColor == 0) {
            otherLoginTextColor = Color.parseColor("#000000");
        }

        // A null or empty name becomes an empty string, so the consent text never contains the
        // word null.
        String appName = AppInfoUtils.getAppName(activity);
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }

        //其他登录方式 按钮
        TextView loginViaOtherLoginButton = new TextView(activity);
        loginViaOtherLoginButton.setText("其他方式登录");
        loginViaOtherLoginButton.setTextColor(otherLoginTextColor);
        loginViaOtherLoginButton.setPadding(0, 30, 0, 30);
        loginViaOtherLoginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams loginViaOtherLoginLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The offset is in dp and converted here, e.g. density 3 gives 400 × 3 + 0.5 = 1200.5,
        // truncated to 1200 px; the padding above is raw pixels.
        loginViaOtherLoginLayoutParams.setMargins(0, dp2px(activity, PHONE_MARGIN_TOP_OFFSET), 0, 0);
        loginViaOtherLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginViaOtherLoginButton.setLayoutParams(loginViaOtherLoginLayoutParams);
        return new c_2.b_2().f2(Color.parseColor("#ffffff"))
                .i2("")
                .j2(Color.parseColor("#000000"))
                .h2(closeDrawable) // 关闭按钮图片

                .S1(false)

                .R1(checkboxDrawable)
                .g2(10)

                .c2(logoDrawable) // 应用logo
                .e2(90)
                .a2(90)
                .d2(70)
                .b2(false)

                .l2(primaryTextColor)
                .k2(200)
                .m2(20)

                .X1( "    本机号码一键登录    ") // 一键登录
                .Y1(buttonTextColor) // 按钮文字颜色
                .V1(loginButtonBackground) // 按钮背景
                .W1(330)
                .Z1( 18)
                .U1(45)

                .O1(loginViaOtherLoginButton, false, false, pageListener) //  其他方式登录

                .Q1(Color.parseColor("#000000"), Color.parseColor("#4876FF")) //隐私协议 文字颜色 、协议颜色

                .n2(30)
                .o2(false)
                .T1(false)
                .p2(PRIVACY_PREFIX, PRIVACY_MIDDLE, PRIVACY_EXTRA_1, PRIVACY_EXTRA_2, PRIVACY_CUSTOM_OPERATOR_PREFIX + appName + PRIVACY_CUSTOM_OPERATOR_SUFFIX)
                .s2(Color.parseColor("#000000"))
                .r2(245)
                .q2(true);
    }


    /**
     * 注册事件回调并发起一键登录请求
     * <p>
     * 返回码不是 1000 时，通过错误回调提示手机号获取失败，并记录失败事件
     */
    private void startPhoneRequest(Activity activity, ErrorCallback callback) {
        // The listener is registered before the request below starts; only type-1 events are
        // forwarded, each after a 200 ms delay, and other types are ignored.
        j2.a_2.b().d(new n2.a_2() {
            @Override
            public void a(int type, final int code, final String message) {
                if (type == 1) {
                    // new Handler() binds to the Looper of the thread delivering the event, so
                    // that thread must have one, and onResult runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (resultCallback != null) {
                                resultCallback.onResult(code, message);

                            }
                        }
                    }, 200);
                }
            }
        });
        j2.a_2.b().c(true, new n2.d_2() {
            @Override
            public void a(int code, String message) {
                FyLogger.debug(code + "---" + message);
                // Only code 1000 counts as success; any other code sends a fixed message to
                // callback, which must therefore be non-null, and logs the failure event labelled
                // with the returned message.
                if (code != 1000) {
                    callback.onFail("手机号获取失败");
                    Analytics.onEventWithLabel(activity, "shanyan_request_fail", message);
                }
            }
        }, new n2.c_2() {
        });

    }


    /**
     * 调用一键登录方法的接口
     *
     * @param activity 一键登录界面的Activity
     * @param callback 提供登录错误时的回调接口
     */
    public void login(Activity activity, ErrorCallback callback) {
        // The configuration is applied before the request starts so the login page uses it; the
        // request event is logged only after the request has been started.
        if(uiConfig == null){
            j2.a_2.b().e(buildConfig(activity).P1());
        }else {
            j2.a_2.b().e(uiConfig);
        }
        startPhoneRequest(activity, callback);
        Analytics.onEvent(activity, "shanyan_request");
    }


    public interface ErrorCallback {
        void onFail(String message);
    }

    /**
     * 登录结果回调
     */
    public interface LoginResultCallback {
        void onResult(int code, String result);
    }


}
