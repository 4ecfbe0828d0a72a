/*
 * Opens web pages inside a hosted fragment and gives other screens static ways to launch it. Most
 * goBrowser overloads end in goBrowser(Context, WebIntentParams), which forces the orientation
 * value, ignores a missing URL, adds a new-task flag for non-activity contexts, and opens the
 * store helper with the URL if the launch throws. The FragmentActivity overload instead launches
 * for a result and passes the outcome to a callback. While open, the activity can listen for login
 * broadcasts through a receiver that onDestroy unregisters, and it can set up its top-bar right
 * button from a JSON string sent by the page.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import calravio.talvavan.com.lib.model.CalraVioEntity;

import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;

import user.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.MaterialManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

import oms.mmc.actresult.core.ActivityResultLaunchKt;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.utils.LoginUtils;
import oms.mmc.util.BaseClickListener;
import oms.mmc.util.FyLogger;
import oms.mmc.fortunetelling.independent.elrevan.fragment.WebBrowserFragment;
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.BaseWebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager;
import oms.mmc.fu.utils.LingFuManager;
import oms.mmc.web.WebIntentParams;

import org.json.JSONObject;

import util.AppStoreHelper;

public class WebBrowserActivity extends BaseWebBrowserActivity {

    /**跳转到首页某个具体菜单**/
    public static final String KEY_MAIN_TO_MENU_ID = "key_main_to_menu_id";
    /**
     * Set only by registerLoginReceiver and null until then, so onDestroy checks for null before
     * unregistering.
     */
    private BroadcastReceiver mLoginReceiver;

    /**
     * 这里使用的是已经封装好的 WebBrowser
     *
     * @see #goBrowser(Context, String, String, String)
     */
    @Deprecated
    public static void goBrowser(Context context, String url) {
        // Passes an empty isLeft, so the page is not left-aligned, because only the text "true" in
        // any letter case parses as true.
        goBrowser(context, url, "");
    }

    /**
     * 返回的 Fragment 的实现
     */
    public WebBrowserFragment getWebBrowserFragment(WebIntentParams param) {
        return WebBrowserFragment.newInstance(param);
    }

    @Override
    public void initEvent(WebIntentParams param) {
      // Stored in the inherited field before it is attached, so the base class can reach the same
      // fragment instance it hosts.
      webFragment = getWebBrowserFragment(param);
        loadRootFragment(R.id.com_velviria_frame_container, webFragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra counts as false.
        boolean isShowAd = intent.getBooleanExtra("isshowad",false);

        requestAds(isShowAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Needed because the receiver exists only if registerLoginReceiver was called, and
        // unregistering one that was never registered would throw.
        if (mLoginReceiver != null) {
            unregisterReceiver(mLoginReceiver);
        }
    }

    /**
     * Listens for the login action with a receiver that is not exported, so broadcasts from other
     * apps are not delivered. A broadcast is used only if its package extra equals this app's
     * package. The callback then gets the login type, which is 0 when the extra is missing, and
     * the user session is registered. Only types 1 and 3 continue with the login check and the
     * sync below.
     */
    public void registerLoginReceiver(final Function1<Integer, Unit> callback) {
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                final String loginPackage = intent.getStringExtra("talvavan_login_pkg");

                if (TextUtils.isEmpty(loginPackage)) {
                    return;
                }

                // Broadcasts that name another package, or no package at all, return above or here
                // without calling the callback.
                if (loginPackage.equals(context.getPackageName())) {

                    int typeResult = intent.getIntExtra("talvavan_login_type", 0);
                    // Every matching broadcast reaches the callback, whatever its type, before the
                    // type-specific work below.
                    callback.invoke(typeResult);
                    UserSession.getInstance().register(WebBrowserActivity.this);

                    // 是否登录
                    if (typeResult == 1
                            || typeResult == 3) {
                        // On a successful login check, builds a VIP config for this activity and
                        // passes it to startPurchaseIfOrderSet.
                        LoginUtils.checkLoginResult(WebBrowserActivity.this, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean success) {
                                if (success) {
                                    VIPManager vipMgr = new VIPManager();
                                    vipMgr.startPurchaseIfOrderSet(vipMgr.createConfig(WebBrowserActivity.this));
                                }
                                return null;
                            }
                        });
                        // Runs right after checkLoginResult is called and does not wait for its
                        // callback, so it runs whether or not the check succeeds.
                        LingFuManager.getInstance().sync(WebBrowserActivity.this);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("mmc.talvavan.login.action");
        ContextCompat.registerReceiver(this, mLoginReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Expects JSON shaped like {"name": ..., "data": {...}}. An empty or missing name hides only
     * the button and leaves the right layout as it was. Otherwise the layout is placed on the
     * right with margins of 30dp right and 7dp left, and the button shows the name in white 14sp
     * text. Malformed JSON throws before any view changes, and the exception is only printed.
     */
    public void setTopBtnAction(String jsonStr) {
        try {
            Button button = getTopBarView().getRightButton();
            final View layout = getTopBarView().getRightLayout();

            JSONObject object = new JSONObject(jsonStr);
            final String name = object.optString("name","");
            final JSONObject data = object.optJSONObject("data");

            if(TextUtils.isEmpty(name)){
                button.setVisibility(View.GONE);
            }else {
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
                layoutParams.rightMargin= AutoSizeUtils.dp2px(this,30f);
                layoutParams.leftMargin= AutoSizeUtils.dp2px(this,7f);
                layout.setLayoutParams(layoutParams);
                button.setVisibility(View.VISIBLE);
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                button.setTextColor(ContextCompat.getColor(this, R.color.oms_mmc_white));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                button.setText(name);
                button.setOnClickListener(new BaseClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Without a data object, the button still shows but clicking it does
                        // nothing.
                        if (data == null)
                            return;
                        // The material is parsed at click time, not during setup. If parsing
                        // returns null, no material opens.
                        CalraVioEntity.MaterialBean bean = ResponseParser.getInstance().parse(data.toString(),CalraVioEntity.MaterialBean.class);
                        if(bean!=null)
                            MaterialManager.getInstance().openMaterial(WebBrowserActivity.this,bean);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void goBrowser(Context context, String url, Intent intent) {
        // The Intent argument is not used. Title and isLeft are null, so isLeft parses to false.
        goBrowser(context, url, null, null);
    }

    /**
     * 跳转到一个新的已经封装好的 WebBrowser 页面
     */
    public static void goBrowser(Context context, String url, String isLeft) {
        goBrowser(context, url, isLeft, null);
    }


    public static void goBrowser(Context context, String url, String isLeft, String title) {
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setTitle(title);
        // For example, "true" or "TRUE" gives true, while null or "yes" gives false.
        params.setIsLeft(Boolean.parseBoolean(isLeft));
        goBrowser(context, params);
    }


    public static void goBrowser(Context ctx, WebIntentParams intentParams) {
        if (intentParams != null) {
            // Overrides any orientation the caller set, for every launch that goes through this
            // method.
            intentParams.setOrientation(3);
        }

        String url = intentParams != null ? intentParams.getUrl() : null;

        // Null params or an empty URL end the call without launching or logging anything.
        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(ctx, WebBrowserActivity.class);
            // Starting an activity from a non-activity context, such as the application, needs a
            // new task.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("com_velviria_web_intent_params", intentParams);
            try {
                // If the start throws, for example because the activity is not declared in the
                // manifest, the failure is logged and the store helper is opened with the same
                // URL.
                ctx.startActivity(intent);
            } catch (Exception e) {
                FyLogger.w("是否忘记在manifest里声明 <activity name=\"WebBrowserActivity\" />", e);
                AppStoreHelper.openStore(ctx, intentParams.getUrl());
            }
        }
    }
    /**
     * Unlike the Context overload, this one needs non-null intentParams and leaves the orientation
     * as the caller set it. The launch goes through the result helper, which hands the callback an
     * Integer and an Intent when the page returns. An empty URL does nothing.
     */
    public static void goBrowser(final FragmentActivity ctx, WebIntentParams intentParams, final Function2<Integer,Intent,Unit> callback) {
        String url = intentParams.getUrl();

        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(ctx, WebBrowserActivity.class);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("com_velviria_web_intent_params", intentParams);
            try {
                // If registering or launching throws, the same log-and-store fallback as above is
                // used.
                ActivityResultLaunchKt.registerForActivityResult(ctx, intent, callback);
            } catch (Exception e) {
                FyLogger.w("是否忘记在manifest里声明 <activity name=\"WebBrowserActivity\" />", e);
                AppStoreHelper.openStore(ctx, intentParams.getUrl());
            }
        }
    }
}
