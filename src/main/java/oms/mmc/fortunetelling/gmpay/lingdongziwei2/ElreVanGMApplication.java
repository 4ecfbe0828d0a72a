/*
 * Application entry point that sets up the app's third-party SDKs at startup and also acts as the
 * screen tracker and feature switch. onCreate runs push and routing setup in every process, but
 * billing, payment, analytics, attribution, HTTP, messaging and translation setup only in the main
 * process, with one batch of library setup handed to a thread pool through initLibrariesAsync.
 * Library debug flags come from the base class's isDebug, while logging choices follow
 * FyLogger.isDebug, which onCreate turns off before any of this setup runs. A lazily created
 * analytics Tracker is shared by setScreenName and sendScreenView.
 */
package oms.mmc.fortunetelling.gmpay.lingdongziwei2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import account.AccountHelper;

import bazi.BaZiLibConfig;

import billing.PriceHelper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.paypal.PayPalManager;
import com.talvavan.pay.paypal.PayPalPayHandler;
import com.talvavan.elrevan.lib.system.MyHttpLoggingInterceptor;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.utils.FastGlideImageLoader;
import com.talvavan.elrevan.lib.system.utils.SvgaPlayer;
import com.wz.platform.base.util.ProcessUtils;
import com.wz.platform.base.util.ThreadPools;
import com.lzy.okgo.cache.CacheMode;
import com.velviria.push.core.MMCPushAgent;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import kotlin.jvm.functions.Function2;

import googlepay.BillingInitListener;
import googlepay.PayResultHelper;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import kotlin.Unit;

import app.image.loader.GlideImageLoader;

import okhttp3.OkHttpClient;

import oms.mmc.bcpage.config.BCPageConfig;
import oms.mmc.fortunetelling.independent.base.core.ZiWeiBaseApplication;
import oms.mmc.fortunetelling.independent.elrevan.commpent.FeatureSwitch;
import app.home.paytabs.PushMessageListener;

import online.OnlineConfigManager;
import online.VipStatusChecker;

import paypallauncher.PaypalLauncher;


import app.util.AppContextHolder;
import report.CrashReporter;

import sdkmanager.SdkManager;

import service.TranslationManager;

import stats.AnalyticsOptions;
import stats.MemberManager;

import tracker.ScreenTracker;

import oms.mmc.util.FyLogger;

public class ElreVanGMApplication extends ZiWeiBaseApplication implements FeatureSwitch , ScreenTracker {

    /**
     * The context is not used; the text comes from the TranslationManager singleton for the given
     * language and key.
     */
    public static String getTranslation(Context context, String languageId, String key) {
        return TranslationManager.getInstance().getText(languageId, key);
    }

    /**
     * Builds the default pull-to-refresh header; the layout's primary colours are set before the
     * header is returned.
     */
    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

        //设置全局的Header构建器
        layout.setPrimaryColorsId(R.color.elrevan_white, android.R.color.white);
        return new ClassicsHeader(context);

    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        //指定为经典Footer
        return new ClassicsFooter(context);
    }

    /**
     * Returns a two-slot array holding the general device id and the MAC; slots stay null when
     * context is null or a lookup throws, because the exception is swallowed.
     */
    public static String[] getDeviceIds(Context context) {
        String[] deviceId = new String[2];
        try {
            if (context != null) {
                deviceId[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceId[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        return deviceId;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * MultiDex must be installed right after the base context is attached, before any class from a
     * secondary dex is loaded.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public final void initMobSdk() {
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true, null);
    }

    public final void initPaySdk() {
        // A successful billing initialisation triggers a VIP status check; a failed one does
        // nothing.
        PayResultHelper.init(isDebug, "oms.mmc.fortunetelling.gmpay.lingdongziweiv3", isDebug ? "" : "", new BillingInitListener() {
            @Override
            public void onInitFailed(Context context) {
            }
            @Override
            public void onInitSuccess(Context context) {
                VipStatusChecker.check();
            }
        });
        PayPalManager.getInstance().setPayHandler(new PayPalPayHandler() {
            // After the base handler runs, a caller that supplied a result callback gets the
            // for-result launch, otherwise a plain launch.
            @Override
            public void pay(FragmentActivity activity, String productId, Function2<Integer, Intent, Unit> resultHandler) {
                super.pay(activity, productId, resultHandler);
                if (resultHandler != null) {
                    PaypalLauncher.payForResult(activity, productId, "", resultHandler);
                } else {
                    PaypalLauncher.pay(activity, productId);
                }
            }
        });
    }

    public final void initPush() {
        MMCPushAgent.getInstance().register(this, "oms.mmc.fortunetelling.gmpay.lingdongziwei2");
        MMCPushAgent.getInstance().setCustomerMsgHandler(new PushMessageListener());
    }

    public final void initCrashReporting() {
        CrashReporter.init(this);
    }

    /**
     * Copies the base-class debug flag into each library's config; translation logging instead
     * follows FyLogger.isDebug, which onCreate sets to false just before calling this.
     */
    public final void syncConfigFlags() {
        BaZiLibConfig.debug = isDebug;
        BCPageConfig.isDebug = isDebug;
        flags.UserLibConfig.debug = isDebug;
        TranslationManager.getInstance().setLogEnabled(FyLogger.isDebug);
        TranslationManager.getInstance().setDebug(isDebug);
    }

    public final void initRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    public final void initTalvavanLib() {
        com.talvavan.elrevan.lib.system.utils.SvgaPlayer.init(this);
    }

    /**
     * Runs on a pool thread through initLibrariesAsync, so it overlaps the rest of onCreate; its
     * billing setup is therefore not ordered against initPaySdk on the main thread.
     */
    public void initLibraries() {
        tracking.TrackingManager.getInstance()
                .init(this, false)
                .setEventHandler(new trackingimpl.TrackEventHandler())
                .setEventListener(new trackingimpl.StatisticsListener());
        initMobSdk();
        initBilling();
        initRefreshLayout();
        imageload.ImageLoadManager.getInstance().setImageLoader(new FastGlideImageLoader());
        initCrashReporting();
        initTalvavanLib();
        oms.mmc.fortunetelling.independent.base.utils.PayController.init();
        imageloader.ImageLoader.getInstance().setImageLoader(new GlideImageLoader());
    }

    public final void initLibrariesAsync() {
        ThreadPools.getInstance().getExecutor().execute(this::initLibraries);
    }

    public final void initUmeng() {
        UMConfigure.setProcessEvent(true);
        // The device ids are only fetched and serialised when FyLogger.isDebug is set.
        if (FyLogger.isDebug) {
            String[] deviceIds = getDeviceIds(getApplicationContext());
            String msg = ResponseParser.toJson(deviceIds) + " ";
        }
    }

    /**
     * Every option is switched on, including debug mode, and the service list from getServices is
     * handed to the member manager.
     */
    public final void initAnalyticsDebug() {
        AnalyticsOptions analyticsInitParams = new AnalyticsOptions();
        analyticsInitParams.setLogEnabled(true);
        analyticsInitParams.setCrashEnabled(true);
        analyticsInitParams.setPageTrackEnabled(true);
        analyticsInitParams.setEventTrackEnabled(true);
        analyticsInitParams.setDebugMode(true);
        MemberManager.init(this, getServices(), "", member.UserManager.class, null, member.MemberCallback.class, analyticsInitParams);
    }


    public void setWebViewDataSuffix() {
        // From API 28, each process that uses WebView needs its own data directory, so a
        // process-name suffix is set in every process other than the main one, whose name equals
        // the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getProcessName(this).equals(getPackageName())) {
                // setDataDirectorySuffix throws once WebView has been used in the process, which
                // is why this runs early in onCreate and the exception is caught.
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created lazily by getTracker and reused afterwards.
     */
    private Tracker tracker;

    /**
     * Synchronized so that concurrent first calls create a single tracker; it is built from the
     * global_tracker XML with advertising id collection and automatic activity tracking.
     */
    public synchronized Tracker getTracker() {
        if (tracker != null) {
            return tracker;
        }
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker t = analytics.newTracker(R.xml.global_tracker);
        t.enableAdvertisingIdCollection(true);
        t.enableAutoActivityTracking(true);
        tracker = t;
        return t;

    }

    @Override
    public void setScreenName(String screenName) {
        getTracker().setScreenName(screenName);
    }

    @Override
    public void sendScreenView() {
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void initServices() {
        super.initServices();
        // Appends the user-center manager to the base class's service list, which getServices
        // exposes.
        getServices().add(usercenter.UserManager.class);
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Finds the running-process entry whose pid matches this process; null is returned for a
        // null context or when no entry matches.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so anything it sets is in place when the base class
        // initialises.
        appinit.AppInitializer.init(this);
        UMConfigure.setLogEnabled(false);
        super.onCreate();
        AppContextHolder.getInstance().setContext(getApplicationContext());
        // Push registration and ARouter happen in every process; the block below runs only in the
        // main process.
        initPush();

        setWebViewDataSuffix();

        ARouter.init(this);
        if (ProcessUtils.isMainProcess()) {
            // Debug logging is switched off before syncConfigFlags and the other setup below read
            // FyLogger.isDebug.
            FyLogger.setDebug(false);
            syncConfigFlags();

            preload.PreloadManager.init();
            online.UserManager.init();
            initLibrariesAsync();
            SdkManager.getInstance().init(this, "");
            SdkManager.getInstance().setLogEnabled(false);
            initAdjust();
            initAnalyticsDebug();
            initSdkAnalytics();
            initHttpClient();
            initPaySdk();
            initMmcServices();
            // The static instance is only assigned in the main process, after the SDK setup above.
            instance = this;
            initFirebase();
            initUmeng();
        }

        // Runs in every process, after the base class and the main-process setup.
        appinit.AppInitializer.INSTANCE.init(this);
    }

    public final void initAdjust() {
        String appToken = adjustconfig.AdjustKeys.appToken;
        // The sandbox environment is chosen only when FyLogger.isDebug is set; otherwise
        // production is used.
        String environment = FyLogger.isDebug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        if (FyLogger.isDebug) {
            config.setLogLevel(LogLevel.VERBOSE);
        }
        // The lifecycle callbacks apply to every activity created after this registration.
        registerActivityLifecycleCallbacks(new adjustlifecycle.AdjustLifecycleCallbacks());
    }

    public final void initMmcServices() {
        // Online config texts are resolved through getTranslation, that is, the TranslationManager
        // singleton.
        OnlineConfigManager.setTranslator((context, languageId, key) -> getTranslation(context, languageId, key));
        TranslationManager.getInstance().setAppId("YOUR_APP_ID");
        TranslationManager.getInstance().setGroupId("YOUR_APP_ID");
    }


    public final void initBilling() {
        // The config, purchase listener and user provider are all set on the manager before init
        // is called.
        gmbilling.BillingConfig config = new gmbilling.BillingConfig();

        config.setChannel("");
        config.setAppId("YOUR_APP_ID");
        config.setPublicKey(billingconfig.BillingKeys.PUBLIC_KEY);
        config.setSubscriptionSkus(billingconfig.BillingKeys.SUBSCRIPTION_SKUS);
        config.setInAppSkus(billingconfig.BillingKeys.IN_APP_SKUS);
        gmbilling.BillingManager.getInstance().setConfig(config);

        gmbilling.BillingManager.getInstance().setPurchaseListener(new oms.mmc.fu.utils.PurchaseListener() {
            @Override
            public void onPurchased(String productId, Purchase purchase, GmProductDetails productDetails) {
                // Purchases without product details are not logged, since the price and currency
                // come from the details.
                if (purchase != null && productDetails != null) {
                    Pair<String, Long> result = PriceHelper.getCurrencyAndPrice(productDetails);
                    String currencyCode = result.first;
                    long priceMicros = result.second;

                    // Prices arrive in micro-units, so dividing by one million gives the unit
                    // price; for example, 4,990,000 micros logs as 4.99 in the reported currency.
                    float price = priceMicros / 1000000f;

                    oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger.logPurchase(price, currencyCode, productId, purchase.getOrderId());
                }
            }
        });

        gmbilling.BillingManager.getInstance().setUserProvider(new billingconfig.BillingUserProvider());
        gmbilling.BillingManager.getInstance().init(this);
    }
    public final void initFirebase() {
        // Firebase is initialised before the messaging instance is requested.
        FirebaseApp.initializeApp(this);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Failed token requests are ignored; only a non-null token is logged.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        if (token != null) {
                            // Inside the anonymous listener, this refers to the listener, so the
                            // listener's class supplies the log tag.
                            FyLogger.log(this.getClass().getSimpleName(), token.toString());
                        }
                    }
                });
    }
    public final void initSdkAnalytics() {
        accountimpl.AccountCallback callback = new accountimpl.AccountCallback();
        AccountHelper.getInstance().setAccountCallback(callback);
        AccountHelper.getInstance().init(this);
    }
    public final void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        MyHttpLoggingInterceptor logging = new MyHttpLoggingInterceptor("");
        // Logging starts at NONE and is raised to full request and response bodies only when
        // FyLogger.isDebug is set.
        logging.setPrintLevel(MyHttpLoggingInterceptor.Level.NONE);
        if (FyLogger.isDebug) {
            logging.setPrintLevel(MyHttpLoggingInterceptor.Level.BODY);
        }
        logging.setColorLevel(Level.INFO);
        builder.addInterceptor(logging);

        // Read, write and connect timeouts are each 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new cookie.StoreCookieJar(new cookiestore.PersistentCookieStore(this)));

        // The socket factory and trust manager come as a pair from HttpsUtils and are passed to
        // the builder together.
        ssl.HttpsUtils.SSLParams platformSSLSocketFactory = ssl.HttpsUtils.getSslParams();
        builder.sslSocketFactory(platformSSLSocketFactory.sSLSocketFactory, platformSSLSocketFactory.trustManager);

        // OkGo gets the configured client, caching off, a cache time of 7,200,000 ms (two hours)
        // and up to three retries per request.
        com.lzy.okgo.OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(7200000L)
                .setRetryCount(3)
                .addCommonHeaders("", "")
                .addCommonParams("", "");

    }

}
