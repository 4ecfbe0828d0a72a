/*
 * Builds and sends the login module's HTTP requests (uuid, SMS and email codes, registration,
 * third-party account lookup and registration, login, password reset, profile update, binding,
 * cancellation, token refresh and startup reporting) through HttpClient, and hands each response
 * to the caller's RequestCallback. Every URL comes from buildUrlWithHost, and every request gets
 * signed headers from PayApi.buildAuthHeaders built from the same host, the request's own method
 * and the same path string. The static sandbox flag is shared state read each time a URL or header
 * is built, switching both scheme and host. Most operations come as a short public method that
 * passes true to a flag variant, where true packs sensitive fields into one "ciphertext" parameter
 * via CipherHelper and false sends them as plain parameters.
 */
package com.velviria.talvavan.login.http;

import app.pay.api.RequestParams;
import util.SimChecker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.utils.HttpErrorUtil;

import app.pay.ToastHelper;
import app.pay.api.PayApi;
import http.HttpClient;
import callback.RequestCallback;
import push.ServiceConfig;
import net.sydalor.CallbackResult;
import oms.mmc.util.VisitorManager;
import user.UserSession;

/**
 * AuthApi
 *
 * 通用登录模块API封装
 *
 */
public class AuthApi {

    /**
     * Read by buildUrlWithHost, getApiHost and getReportHost each time a request is built, so
     * changing it affects only requests created afterwards; the default false gives https and the
     * non-sandbox hosts.
     */
    public static boolean sandbox;


    /**
     * 获取uuid
     *
     * @param context
     * @param callback
     */
    public static void getUuid(Context context, final RequestCallback callback) {
        // GET with no parameters; the body returned through the callback is handed back untouched,
        // and its uuid is what sendSmsCode and fetchVerifyCode accept as their uuid parameter.
        GetRequest<String> request = HttpClient.get(buildUrl("/auth/uuid"));
        // The path passed for signing must be exactly the path passed to buildUrl, and the method
        // string is read from the request itself so the signature always matches the verb actually
        // sent.
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/uuid"));
        request.execute(callback);
    }

    /**
     * 发送短信验证码
     *
     * @param context
     * @param uuid         uuid
     * @param verifyCode   验证码
     * @param phone        电话号码
     * @param isLocalPhone 是否本地电话号码
     * @param callback     回调
     */
    public static void sendSms(Context context, final String uuid, final String verifyCode, String phone, final boolean isLocalPhone, final RequestCallback callback) {
        // Passes config=true, so the phone number leaves the device only inside the encrypted
        // ciphertext parameter.
        sendSmsCode(context, uuid, verifyCode, phone, isLocalPhone, true, callback);
    }


    /**
     * config picks how the phone travels: true wraps it with CipherHelper into "ciphertext", false
     * sends it as plain "phone"; isPhone only decides the phone_type label.
     */
    public static void sendSmsCode(Context context, String uuid, String verifyCode, String phone, boolean isPhone, boolean config, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/sms"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/sms"));
        if (!config) {
            request.params("phone", phone);
        } else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().phone(phone).build()));
        }
        // phone_type is always sent; for example isPhone=false yields phone_type=oversea whatever
        // the number looks like.
        request.params("phone_type", isPhone ? "mainland" : "oversea");

        // uuid and verifyCode are optional: TextUtils.isEmpty is true for both null and "", so
        // either case omits the parameter instead of sending an empty value.
        if (!TextUtils.isEmpty(uuid)) {
            request.params("uuid", uuid);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            request.params("verify_code", verifyCode);
        }
        request.execute(callback);

    }

    /**
     * 发送邮箱验证码验证
     *
     * @param mail     邮箱
     * @param callback 回调
     */
    public static void sendEmailVerify(String mail, final RequestCallback callback) {
        // Always takes the encrypted path (config=true) for the address.
        sendEmailVerifyEx(mail, true, callback);
    }

    /**
     * Same plain-versus-ciphertext switch as sendSmsCode, but only the email field is involved and
     * nothing else is attached.
     */
    public static void sendEmailVerifyEx(String mail, boolean config, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/email"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/email"));

        if (!config) {
            request.params("email", mail);
        } else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().email(mail).build()));
        }

        request.execute(callback);
    }

    /**
     * 提交工单
     *
     * @param context      上下文
     * @param phone        电话号码
     * @param question     问题
     * @param thirdUserInFo 第三方登录信息
     * @param callback     回调
     */
    public static void submitWorkInfo(Context context, String phone, String question, ThirdUserInFo thirdUserInFo, final RequestCallback callback) {
        // Delegates with config=true, so the contact phone goes inside ciphertext while the
        // question text stays plain.
        submitWorkInfoEx(context, phone, question, thirdUserInFo, true, callback);
    }

    /**
     * Posts a support request; the phone is the only field that switches between plain and
     * encrypted form, remark and the platform fields are always plain.
     */
    public static void submitWorkInfoEx(Context context, String phone, String question, ThirdUserInFo thirdUserInFo, boolean config, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/work"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/work"));

        if (!config) {
            request.params("phone", phone);
        } else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().phone(phone).build()));
        }

        request.params("remark", question);
        // Extra context is fetched from the session's handler and attached only when it returns
        // something non-empty.
        String info = UserSession.getInstance().getHandler().getWorkInfo(context);
        if (!TextUtils.isEmpty(info)) {
            request.params("info", info);
        }
        // Platform codes map to a type: 2 gives qq, 1 gives wechat plus union_id, 3 gives sina; a
        // null thirdUserInFo or any other code, such as 4 or 5, falls to type=other with no
        // open_id at all.
        if (thirdUserInFo != null && thirdUserInFo.getPlatform() == 2) {
            request.params("open_id", thirdUserInFo.getOpenid());
            request.params("type", "qq");
        } else if (thirdUserInFo != null && thirdUserInFo.getPlatform() == 1) {
            request.params("open_id", thirdUserInFo.getOpenid());
            request.params("union_id", thirdUserInFo.getUnionid());
            request.params("type", "wechat");
        } else if (thirdUserInFo != null && thirdUserInFo.getPlatform() == 3) {
            request.params("open_id", thirdUserInFo.getOpenid());
            request.params("type", "sina");
        } else {
            request.params("type", "other");
        }
        request.execute(callback);
    }


    /**
     * 账号注册
     * <p>
     * 需要验证邮箱或者电话
     *
     * @param context   上下文
     * @param account   邮箱或电话号码
     * @param code      验证码
     * @param password  密码
     * @param emailPass 是否是邮箱注册
     * @param callback  回调
     */
    public static void registerAccountSimple(Context context, final String account, final String code, String password, boolean emailPass, RequestCallback callback) {
        // Delegates with config=true; emailPass alone decides which registration endpoint is used.
        registerAccount(context, account, code, password, emailPass, true, callback);
    }

    public static void registerAccount(Context context, String account, String code, String password, boolean emailPass, boolean config, RequestCallback callback) {
        // emailPass=true registers by email at /auth/user and sends the password twice as
        // confirmation; false registers by phone at /auth/user/quick, the same path loginWithFlag
        // uses for phone login, with no confirmation field.
        if (emailPass) {
            PostRequest<String> request = HttpClient.post(buildUrl("/auth/user"));
            request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user"));
            if (!config) {
                request.params("email", account);
                request.params("password", password);
                request.params("password_confirmation", password);
            } else {
                request.params("ciphertext",
                        CipherHelper.encrypt(new CipherHelper.Builder()
                                .email(account)
                                .password(password)
                                .passwordConfirmation(password)
                                .build()));
            }
            // The verification code is sent plain in both encrypted and plain modes.
            request.params("code", code);
            // Visitor and product ids are looked up once for the check and again for the value,
            // and each is attached only when non-empty; the same block recurs in every
            // visitor-aware request below.
            if (!TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
                request.params("visitor_id", VisitorManager.getInstance().getVisitorId(context));
            }
            if (!TextUtils.isEmpty(VisitorManager.getInstance().getProductId(context))) {
                request.params("product_id", VisitorManager.getInstance().getProductId(context));
            }
            request.execute(callback);
        } else {
            PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/quick"));
            request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/quick"));
            if (!config) {
                request.params("phone", account);
                request.params("password", password);
            } else {
                request.params("ciphertext",
                        CipherHelper.encrypt(new CipherHelper.Builder()
                                .phone(account)
                                .password(password)
                                .build()));
            }
            // Same tail as the email branch: code plain, then the optional visitor and product
            // ids.
            request.params("code", code);
            if (!TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
                request.params("visitor_id", VisitorManager.getInstance().getVisitorId(context));
            }
            if (!TextUtils.isEmpty(VisitorManager.getInstance().getProductId(context))) {
                request.params("product_id", VisitorManager.getInstance().getProductId(context));
            }
            request.execute(callback);
        }
    }


    /**
     * 注册第三方登陆账号
     * <p>
     * 需要验证邮箱或者电话
     *
     * @param context       上下文
     * @param thirdUserInFo 第三方登陆信息
     * @param account       账号
     * @param code          验证码
     * @param callback      回调
     */
    public static void registerThirdUser(Context context, ThirdUserInFo thirdUserInFo, String account, String code, RequestCallback callback) {
        // Delegates with config=true so the bound email or phone is encrypted.
        registerThirdUserEx(context, thirdUserInFo, account, code, true, callback);
    }

    /**
     * thirdUserInFo is dereferenced without a null check, so callers must pass a non-null object.
     */
    public static void registerThirdUserEx(Context context, ThirdUserInFo thirdUserInFo, String account, String code, boolean config, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/third"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/third"));
        // Codes 1 to 5 map to wechat, qq, sina, facebook and google; only wechat also sends
        // union_id, and any other code sends no register_type.
        if (thirdUserInFo.getPlatform() == 2) {
            request.params("register_type", "qq");
        } else if (thirdUserInFo.getPlatform() == 1) {
            request.params("register_type", "wechat");
            request.params("union_id", thirdUserInFo.getUnionid());
        } else if (thirdUserInFo.getPlatform() == 3) {
            request.params("register_type", "sina");
        } else if (thirdUserInFo.getPlatform() == 4) {
            request.params("register_type", "facebook");
        } else if (thirdUserInFo.getPlatform() == 5) {
            request.params("register_type", "google");
        }

        // Profile fields from the third-party platform are always sent plain, whatever config
        // says.
        request.params("open_id", thirdUserInFo.getOpenid());
        request.params("nickname", thirdUserInFo.getNickName());
        request.params("avatar", thirdUserInFo.getAvatar());
        request.params("gender", thirdUserInFo.getGender());
        if (!config) {
            if (!TextUtils.isEmpty(account)) {
                if (account.contains("@")) {
                    request.params("email", account);
                } else {
                    request.params("phone", account);
                }
            }

            // The platform's own email is applied after the account, so when the account is also
            // an email both write the email field.
            if (!TextUtils.isEmpty(thirdUserInFo.getEmail()))
                request.params("email", thirdUserInFo.getEmail());
        } else {
            // In encrypted mode the same email-or-phone decision fills one builder, and a single
            // ciphertext is sent even if neither field was set.
            CipherHelper.Builder builder = new CipherHelper.Builder();

            if (!TextUtils.isEmpty(account)) {
                if (account.contains("@")) {
                    builder.email(account);
                } else {
                    builder.phone(account);
                }
            }

            if (!TextUtils.isEmpty(thirdUserInFo.getEmail()))
                builder.email(thirdUserInFo.getEmail());

            request.params("ciphertext", CipherHelper.encrypt(builder.build()));
        }

        // The code is optional here, unlike the other registration paths, and is omitted when
        // empty.
        if (!TextUtils.isEmpty(code))
            request.params("code", code);

        if (!TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
            request.params("visitor_id", VisitorManager.getInstance().getVisitorId(context));
        }
        if (!TextUtils.isEmpty(VisitorManager.getInstance().getProductId(context))) {
            request.params("product_id", VisitorManager.getInstance().getProductId(context));
        }
        request.execute(callback);
    }


    /**
     * 查询第三方登录信息
     *
     * @param context       上下文
     * @param thirdUserInFo 第三方登陆信息
     * @param callback      回调
     */
    public static void queryThirdUser(Context context, ThirdUserInFo thirdUserInFo, RequestCallback callback) {
        // Shares its path with registerThirdUserEx; the GET verb, which is also part of the signed
        // headers, is what makes it a lookup instead of a registration.
        GetRequest<String> request = HttpClient.get(buildUrl("/auth/user/third"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/third"));
        // Same platform mapping as registration, but union_id is never sent in this lookup.
        if (thirdUserInFo.getPlatform() == 2) {
            request.params("register_type", "qq");
        } else if (thirdUserInFo.getPlatform() == 1) {
            request.params("register_type", "wechat");
        } else if (thirdUserInFo.getPlatform() == 3) {
            request.params("register_type", "sina");
        } else if (thirdUserInFo.getPlatform() == 4) {
            request.params("register_type", "facebook");
        } else if (thirdUserInFo.getPlatform() == 5) {
            request.params("register_type", "google");
        }
        request.params("open_id", thirdUserInFo.getOpenid());

        if (!TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
            request.params("visitor_id", VisitorManager.getInstance().getVisitorId(context));
        }
        if (!TextUtils.isEmpty(VisitorManager.getInstance().getProductId(context))) {
            request.params("product_id", VisitorManager.getInstance().getProductId(context));
        }
        request.execute(callback);
    }

    /**
     * Authorised by the access_token header the caller supplies, not by the token held in
     * UserSession.
     */
    public static void getUserInfo(Context context, String accessToken, final RequestCallback callback) {
        GetRequest<String> request = HttpClient.get(buildUrl("/auth/user/info"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/info"));
        request.headers("access_token", accessToken);
        request.execute(callback);
    }

    /**
     * 登录
     *
     * @param context  上下文
     * @param phone    是否手机验证码登录
     * @param mail     账号
     * @param password 密码或验证码
     * @param callback 回调
     */
    public static void login(Context context, final boolean phone, String mail, String password, final RequestCallback callback) {
        // Delegates with flag=true; the password argument carries the SMS code when phone is true.
        loginWithFlag(context, phone, mail, password, true, callback);
    }

    /**
     * The path variable feeds both the URL and the signed headers, so they stay consistent
     * whichever login kind is chosen.
     */
    public static void loginWithFlag(Context context, final boolean phone, String mail, String password, boolean flag, final RequestCallback callback) {
        String path = "/auth/user/password";
        if (phone) {
            path = "/auth/user/quick";
        }
        PostRequest<String> request = HttpClient.post(buildUrl(path));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));

        // Plain mode sends phone+code for SMS login or account+password otherwise; encrypted mode
        // encrypts only the phone for SMS login, leaving the code plain, and encrypts account and
        // password together for password login.
        if (!flag) {
            if (phone) {
                request.params("phone", mail);
                request.params("code", password);
            } else {
                request.params("account", mail);
                request.params("password", password);
            }
        } else {
            if (phone) {
                request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().phone(mail).build()));
                request.params("code", password);
            } else {
                request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().account(mail).password(password).build()));
            }
        }

        if (!TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
            request.params("visitor_id", VisitorManager.getInstance().getVisitorId(context));
        }
        if (!TextUtils.isEmpty(VisitorManager.getInstance().getProductId(context))) {
            request.params("product_id", VisitorManager.getInstance().getProductId(context));
        }
        request.execute(callback);
    }


    /**
     * 重置密码
     *
     * @param context     上下文
     * @param accessToken access_token
     * @param code        验证码
     * @param password    密码
     * @param callback    回调
     */
    public static void resetPassword(Context context, String accessToken, String code, String password, final RequestCallback callback) {
        // Delegates with flag=true so the new password is encrypted.
        resetPasswordEx(context, accessToken, code, password, true, callback);
    }

    /**
     * Requires the caller's access_token header; the password is sent twice as its own
     * confirmation, and the code is always plain.
     */
    public static void resetPasswordEx(Context context, String accessToken, String code, String password, boolean flag, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/password/reset"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/password/reset"));
        request.headers("access_token", accessToken);
        if (!flag) {
            request.params("password", password);
            request.params("password_confirmation", password);
        } else {
            request.params("ciphertext",
                    CipherHelper.encrypt(new CipherHelper.Builder()
                            .password(password)
                            .passwordConfirmation(password)
                            .build()));
        }

        request.params("code", code);
        request.execute(callback);
    }

    /**
     * 更新用户信息
     *
     * @param context       上下文
     * @param accessToken   access_token
     * @param talvavanUserInFo 用户信息
     * @param callback      回调
     */
    public static void updateUserInfo(Context context, String accessToken, TalvavanUserInFo talvavanUserInFo, final RequestCallback callback) {
        // PUT replaces the profile fields on the server, so every field below is collected into
        // one HttpParams before sending.
        PutRequest<String> request = HttpClient.put(buildUrl("/auth/user/info"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/info"));
        request.headers("access_token", accessToken);
        HttpParams params = new HttpParams();
        // An empty or null nickname is replaced by a fixed default string so the field is never
        // blank.
        if (TextUtils.isEmpty(talvavanUserInFo.getNickName())) {
            params.put("nickname", "示例用户");
        } else {
            params.put("nickname", talvavanUserInFo.getNickName());
        }
        params.put("gender", talvavanUserInFo.getGender());
        params.put("birthday", talvavanUserInFo.getBirthday());
        // realname is taken from the nickname, not from a separate field, and gets the same
        // default when the nickname is empty.
        if (TextUtils.isEmpty(talvavanUserInFo.getNickName())) {
            params.put("realname", "示例用户");
        } else {
            params.put("realname", talvavanUserInFo.getNickName());
        }
        // These fields are put as they are, with no emptiness check, unlike nickname and avatar.
        params.put("marriage", talvavanUserInFo.getMarried());
        params.put("job", talvavanUserInFo.getWorkStatus());

        params.put("province", talvavanUserInFo.getProvince());
        params.put("city", talvavanUserInFo.getCity());
        params.put("area", talvavanUserInFo.getArea());

        // The avatar is the only field left out entirely when empty, so an empty value never
        // clears an existing one.
        if (!TextUtils.isEmpty(talvavanUserInFo.getAvatar())) {
            params.put("avatar", talvavanUserInFo.getAvatar());
        }

        params.put("birth_province", talvavanUserInFo.getBirthProvince());
        params.put("birth_city", talvavanUserInFo.getBirthCity());
        params.put("birth_area", talvavanUserInFo.getBirthArea());
        // All fields are collected in a separate HttpParams and passed through
        // RequestParams.build before being attached. A field added straight onto request
        // after this line would skip that step, so new fields belong in params above.
        request.params(RequestParams.build(params, true));

        request.execute(callback);
    }

    /**
     * 绑定电话号码
     *
     * @param context     上下文
     * @param phone       电话号码
     * @param code        验证码
     * @param callback    回调
     */
    public static void bindPhone(Context context, String phone, String code, final RequestCallback callback) {
        // Delegates with flag=true so the phone is encrypted.
        bindPhoneEx(context, phone, code, true, callback);
    }

    /**
     * Takes the access token from UserSession rather than a parameter, so a session must already
     * be logged in for the binding to be authorised.
     */
    public static void bindPhoneEx(Context context, String phone, String code, boolean flag, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/phone"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/phone"));
        request.headers("access_token", UserSession.getInstance().getAccessToken());
        if (!flag) {
            request.params("phone", phone);
        } else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().phone(phone).build()));
        }

        request.params("code", code);
        request.execute(callback);
    }


    /**
     * 绑定邮箱
     *
     * @param mail        邮箱
     * @param code        验证码
     * @param callback    回调
     */
    public static void bindEmail(String mail, String code, final RequestCallback callback) {
        // Delegates with flag=true so the email is encrypted.
        bindEmailEx(mail, code, true, callback);
    }

    /**
     * Same pattern as bindPhoneEx: session token in the header, the address plain or in
     * ciphertext, and the code always plain.
     */
    public static void bindEmailEx(String mail, String code, boolean flag, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/email"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/email"));
        request.headers("access_token", UserSession.getInstance().getAccessToken());
        if (!flag) {
            request.params("email", mail);
        } else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().email(mail).build()));
        }

        request.params("code", code);
        request.execute(callback);
    }

    /**
     * 注销账号
     *
     * @param mail     邮箱或电话号码
     * @param code     验证码
     * @param callback 回调
     */
    public static void cancelAccount(String mail, String code, final RequestCallback callback) {
        // Has no plain variant: the account is always encrypted, and mail must be non-null because
        // contains is called on it. No access token is attached, so the verification code is what
        // proves ownership.
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/cancellation"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/cancellation"));
        // '@' selects an email builder, otherwise a phone builder, mirroring the rule used in
        // registerThirdUserEx.
        request.params("ciphertext",
                CipherHelper.encrypt(mail.contains("@") ? new CipherHelper.Builder().email(mail).build() : new CipherHelper.Builder().phone(mail).build()));
        request.params("code", code);
        request.execute(callback);
    }


    /**
     * 更新token
     *
     * @param context       上下文
     * @param accessToken   access_token
     * @param refreshToken  refresh_token
     * @param requestCallback 回调
     */
    public static void refreshToken(Context context, String accessToken, String refreshToken, RequestCallback requestCallback) {
        // The current access token goes in the header and the refresh token in the body; the new
        // tokens come back only through requestCallback.
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/token"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/token"));
        request.headers("access_token", accessToken);
        request.params("refresh_token", refreshToken);
        request.execute(requestCallback);
    }


    public static void clearSession(Context context, String accessToken) {
    }

    /**
     * GET keyed by the uuid from getUuid.
     */
    public static void fetchVerifyCode(Context context, final String uuid, final RequestCallback callback) {
        GetRequest<String> request = HttpClient.get(buildUrl("/auth/verify/code"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/verify/code"));
        request.params("uuid", uuid);
        request.execute(callback);
    }

    /**
     * 根据电话号码重置密码
     *
     * @param context     上下文
     * @param account     账号
     * @param code        验证码
     * @param password    密码
     * @param callback    回调
     */
    public static void resetPasswordByPhone(Context context, String account, boolean phone, final String code, String password, final RequestCallback callback) {
        // Delegates with flag=true so account and password are encrypted together.
        resetPasswordByPhoneEx(context, account, phone, code, password, true, callback);
    }

    /**
     * Posts to the forget-password path without any access token; type=phone tells it which
     * channel issued the code.
     */
    public static void resetPasswordByPhoneEx(Context context, String account, boolean phone, final String code, String password, boolean flag, final RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/password/forget"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/password/forget"));
        if (!flag) {
            request.params("account", account);
            request.params("password", password);
        } else {
            request.params("ciphertext",
                    CipherHelper.encrypt(new CipherHelper.Builder()
                            .account(account)
                            .password(password)
                            .build()));
        }


        // type and code are always plain, outside the ciphertext.
        request.params("type", "phone");
        request.params("code", code);

        request.execute(callback);
    }

    /**
     * 根据邮箱重置密码
     *
     * @param context     上下文
     * @param account     邮箱账号
     * @param password    密码
     * @param code        验证码
     * @param callback    回调
     */
    public static void resetPasswordByEmail(final Context context, String account, String password, String code, final RequestCallback callback) {
        // Delegates with flag=true.
        resetPasswordByEmailChecked(context, account, password, code, true, callback);
    }

    /**
     * Runs in two steps: checkAccount must succeed before the reset request is built, and flag is
     * captured by the anonymous callback, so it must stay effectively final.
     */
    public static void resetPasswordByEmailChecked(final Context context, final String account, final String password, final String code, boolean flag, final RequestCallback callback) {

        checkAccount(context, account, new RequestCallback() {
            // Only after the account check succeeds is the forget-password request built; it
            // matches resetPasswordByPhoneEx except that type is email.
            @Override
            public void onSuccess(CallbackResult<String> callbackResult) {

                PostRequest<String> request = HttpClient.post(buildUrl("/auth/user/password/forget"));
                request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/password/forget"));

                if (!flag) {
                    request.params("account", account);
                    request.params("password", password);
                } else {
                    request.params("ciphertext",
                            CipherHelper.encrypt(new CipherHelper.Builder()
                                    .account(account)
                                    .password(password)
                                    .build()));
                }

                request.params("type", "email");
                request.params("code", code);

                request.execute(callback);
            }

            // On a failed check the error message is shown as a toast and the caller's callback is
            // never invoked, so callers must not wait on it for this case.
            @Override
            public void onError(CallbackResult<String> callbackResult) {
                ToastHelper.showToastText(context, HttpErrorUtil.getErrorInfo(callbackResult).getMsg());
            }
        });
    }


    /**
     * Delegates with flag=true so the queried account is encrypted.
     */
    public static void checkAccount(Context context, String account, RequestCallback callback) {
        checkAccountState(context, account, true, callback);
    }

    /**
     * GET whose only field is the account, either plain or in ciphertext.
     */
    public static void checkAccountState(Context context, String account, boolean flag, RequestCallback callback) {
        GetRequest<String> request = HttpClient.get(buildUrl("/auth/user/account/state"));
        request.headers(PayApi.buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/auth/user/account/state"));
        if (!flag) {
            request.params("account", account);
        }
        else {
            request.params("ciphertext", CipherHelper.encrypt(new CipherHelper.Builder().account(account).build()));
        }
        request.execute(callback);
    }

    /**
     * Affects all later URLs and host names; requests already built keep their values.
     */
    public static void setSandbox(boolean sandboxMode) {
        sandbox = sandboxMode;
    }

    /**
     * Fires two independent asynchronous requests without awaiting either; both success callbacks
     * are empty, so results are ignored and neither request depends on the other.
     */
    public static void reportStartup(Context context) {
        // NO_CACHE with a cache time of 2 means this report is sent fresh every time.
        reportUmeng(context, CacheMode.NO_CACHE, 2, new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> callbackResult) {
            }
        });
        fetchOrder(context, new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> callbackResult) {
            }
        });
    }

    /**
     * Goes to the reporting host rather than the API host, and that host is used for both the URL
     * and the signature.
     */
    public static void reportUmeng(Context context, CacheMode cacheMode, int time, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(buildUrlWithHost("/umeng_report", getReportHost()));
        request.headers(PayApi.buildAuthHeaders(getReportHost(), request.getMethod().toString(), "/umeng_report"));
        // The service token is optional and sent only when present, while the session's access
        // token is attached as a header in every case.
        String token = ServiceConfig.getToken(context);
        request.headers("access_token", UserSession.getInstance().getAccessToken());
        if (!TextUtils.isEmpty(token)) {
            request.params("token", token);
        }

        boolean installSim = SimChecker.isSimInstalled(context);
        // The SIM state is encoded as 1 or 0, and the device model comes from Build.MODEL.
        request.params("is_install_sim", installSim ? 1 : 0);
        request.params("device_name", Build.MODEL);

        // Caching is left to the caller; reportStartup passes NO_CACHE.
        request.cacheMode(cacheMode);
        request.cacheTime(time);

        request.execute(callback);
    }

    /**
     * For example, with sandbox=false "/auth/uuid" becomes https, then the API host, then the
     * path; every API request is built through here.
     */
    public static String buildUrl(String urlPath) {
        return buildUrlWithHost(urlPath, getApiHost());
    }

    public static String buildUrlWithHost(String urlPath, String host) {
        // Sandbox mode switches the scheme to http as well as the host, and urlPath must start
        // with '/' because no separator is inserted.
        return String.format("%s://%s%s", sandbox ? "http" : "https", host, urlPath);
    }

    /**
     * The host chosen here must be the one passed to buildAuthHeaders, so URL and signature agree.
     */
    public static String getApiHost() {
        if (sandbox) {
            return "sandbox-api.service.example";
        }
        return "api.service.example";
    }

    /**
     * Used only by reportUmeng.
     */
    public static String getReportHost() {
        if (sandbox) {
            return "sandbox-collection.service.example";
        }
        return "collection.service.example";
    }

    public static void getAgreement(Context context, RequestCallback callback) {
        GetRequest<String> get = HttpClient.get(buildUrl("/auth/common/agreement"));
        get.headers(PayApi.buildAuthHeaders(getApiHost(), get.getMethod().toString(), "/auth/common/agreement"));
        // Only the agreement of type cancel is ever requested here.
        get.params("type", "cancel");
        get.execute(callback);
    }

    /**
     * Sends only when the session holds an access token; otherwise nothing is sent and the
     * callback is never called.
     */
    public static void fetchOrder(Context context, RequestCallback callback) {
        PostRequest<String> post = HttpClient.post(buildUrl("/auth/order"));
        post.headers(PayApi.buildAuthHeaders(getApiHost(), post.getMethod().toString(), "/auth/order"));
        String at = UserSession.getInstance().getAccessToken();

        if (!TextUtils.isEmpty(at)) {
            post.headers("access_token", at);
            // The response is cached for the current day, so repeated calls on the same day can be
            // answered from cache.
            post.cacheMode(CacheMode.VALID_FOR_TODAY);
            post.cacheTime(2);
            post.execute(callback);
        }
    }
}
