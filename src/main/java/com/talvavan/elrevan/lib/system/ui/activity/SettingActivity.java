/*
 * The settings ("more") screen for the app. It shows the signed-in user's avatar and nickname and
 * routes taps on its rows to web pages, other activities or helper services, logging an analytics
 * event for most taps. A login broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. On each login or logout broadcast it refreshes the profile and copies or clears the
 * account token and ids in LoginStateStore. Several rows depend on whether the Application reports
 * isGmVersion. Remote config values from ApiClient choose URLs and whether the follow entry
 * appears.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import account.AccountHelper;

import cbg.CbgHelper;
import com.wz.platform.home.util.LoginSyncHelper;
import loginstate.LoginStateStore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.talvavan.mingdeng.MingDengService;
import com.talvavan.elrevan.lib.system.bean.ElrevanOnlineBean;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

import config.ApiClient;

import analytics.AnalyticsEvents;

import image.ImageLoader;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ActionBarBrower;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.XueTangActivity;
import oms.mmc.fortunetelling.independent.elrevan.YunChengSettingActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanFeedBackActivity;
import oms.mmc.fortunetelling.independent.elrevan.commpent.ChannelProvider;
import com.wz.platform.base.util.WebJumpHelper;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.fu.order.OrderRecorder;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.fu.utils.LingFuManager;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.NewController;
import oms.mmc.widget.NewTextView;

import toast.ToastUtil;


import util.AppStoreHelper;
import oms.mmc.util.FyLogger;

import tracker.ClickEventTracker;

/**
 * This activity is the single click listener for every row; onClick tells the rows apart only by
 * view id, so a row whose view never gets setOnClickListener(this) never reaches its branch.
 */
public class SettingActivity extends ElreVanBaseActionBarActivity implements OnClickListener {
	/**
	 * The Application cast to ChannelProvider, assigned near the end of onCreate; onClick reads it
	 * to choose GM or non-GM URLs and screens.
	 */
	public ChannelProvider proConfig;
	/**
	 * These badge controllers come from the two NewTextView rows in initOrderControllers, and
	 * onClick uses them to hide the badge, so initOrderControllers must run before either row can
	 * be tapped.
	 */
	public NewController zaixianController, orderController;

	/**
	 * Request code matched in onActivityResult; only a RESULT_OK for this code opens the home
	 * screen.
	 */
	public final int REQUEST_LOGIN = 1001;
	public LinearLayout testLayout;
	public AppCompatImageView avatarView;
	public TextView nicknameView;

	public EditText testInput;
	public Button testGoButton;


	/**
	 * For request 1001 with RESULT_OK this starts ElreVanHomeActivity with the extra "fromBuyAll"
	 * set to true; every other result is only passed to super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(this, ElreVanHomeActivity.class);
			intent.putExtra("fromBuyAll", true);
			startActivity(intent);
		}
	}

	/**
	 * Reads the persisted clicked flag for each key and, when it is set, swaps the badge for a
	 * transparent drawable, so a badge stays hidden on later visits once onClick has stored the
	 * same key with setClicked. The keys here must match the ones in onClick.
	 */
	public final void initOrderControllers() {
		NewTextView tv = findViewById(R.id.elrevan_plug_setting_order_tv);
		orderController = tv.getNewController();
		if (NewController.isClicked(this, "setting_order_click")) {
			orderController.setNewIcon(R.drawable.oms_mmc_transparent);
		}

		NewTextView tvZaixian = findViewById(R.id.elrevan_plug_settin_zaixian_tv);
		zaixianController = tvZaixian.getNewController();
		if (NewController.isClicked(this, "setting_zaixian_click")) {
			zaixianController.setNewIcon(R.drawable.oms_mmc_transparent);
		}
	}

	/**
	 * Returns true to opt this screen into the base class's action bar mode.
	 */
	@Override
	public boolean isMmcActionBarMode() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered on the application context and marked not exported, so other
		// apps cannot deliver this action to it; onDestroy must unregister it from that same
		// context.
		ContextCompat.registerReceiver(getApplicationContext(), loginReceiver, new IntentFilter("mmc.talvavan.login.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
		setContentView(R.layout.elrevan_plug_activity_setting);
		setTitleRes(R.string.elrevan_plug_top_right_more);

		avatarView = findViewById(R.id.iv_avatar);
		nicknameView = findViewById(R.id.tv_nickname);
		findViewById(R.id.elrevan_login).setOnClickListener(this);

		findViewById(R.id.elrevan_plug_setting_order).setOnClickListener(this);

		findViewById(R.id.elrevan_plug_setting_online_order).setOnClickListener(this);



		// The URL test box is looked up in every build, but only debug builds make it visible; its
		// button is wired below either way.
		testInput = findViewById(R.id.ed_text);
		testLayout = findViewById(R.id.ll_test);
		testGoButton = findViewById(R.id.btn_text_go);
		// URL test entry is only shown in debug builds
		if (FyLogger.isDebug) {
			testLayout.setVisibility(View.VISIBLE);
		} else {
			testLayout.setVisibility(View.GONE);
		}

		findViewById(R.id.elrevan_plug_setting_about_us).setOnClickListener(this);
		// When showAds is true the feedback row is hidden; its listener is still set on the next
		// line.
		if (showAds) {
			findViewById(R.id.elrevan_plug_setting_feelback).setVisibility(View.GONE);
		}
		findViewById(R.id.elrevan_plug_setting_feelback).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_main_zhe).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_notify).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_pinfen).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_zaixian).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_xuetang).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_main_shouhou).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_description).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_order_jieyi).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_order_dade).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_order_qfmd).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_order_cbg).setOnClickListener(this);

		testGoButton.setOnClickListener(this);
		// The Application must implement ChannelProvider, or this cast throws ClassCastException.
		proConfig = (ChannelProvider) getApplication();
		// These three run after all views are found because they write into the avatar, nickname,
		// badge and follow-entry views.
		initOrderControllers();
		updateProfileView();
		loadWechatEntry();
		// Page-view event, sent once per creation of this activity.
		EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), AnalyticsEvents.SETTING_PAGE_EVENT, AnalyticsEvents.SETTING_PAGE_LABEL);
	}

	@Override
	public void onDestroy() {
		if (loginReceiver != null) {
			// Unregisters from the application context, matching the registerReceiver call in
			// onCreate.
			getApplicationContext().unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	/**
	 * A broadcast is handled only when its "talvavan_login_pkg" extra equals this app's package
	 * name. The profile is then refreshed. A login type of 1 or 3 counts as login and 2 as logout.
	 * Any other value, including the default 0 when the extra is missing, only refreshes the
	 * profile.
	 */
	public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) return;
			String loginPkg = intent.getStringExtra("talvavan_login_pkg");
			if (TextUtils.isEmpty(loginPkg) || !loginPkg.equals(context.getPackageName())) {
				return;
			}
			refreshProfile(SettingActivity.this);
			int loginType = intent.getIntExtra("talvavan_login_type", 0);
			if (loginType == 1 || loginType == 3) {//登录的
				// On login, the token, user id and user center id are copied from AccountHelper
				// into LoginStateStore, then MingDengService and LingFuManager are told to sync
				// for the new user.
				LoginSyncHelper.INSTANCE.syncLogin();
				LoginStateStore.Companion.getInstance(getActivity()).setLogin(true);
				LoginStateStore.Companion.getInstance(getActivity()).setToken(AccountHelper.getInstance().getToken());
				LoginStateStore.Companion.getInstance(getActivity()).setUserId(AccountHelper.getInstance().getUserId());
				LoginStateStore.Companion.getInstance(getActivity()).setUserCenterId(AccountHelper.getInstance().getUserInfo().getUserCenterId());
				MingDengService.getInstance().onUserLogin(getActivity());
				LingFuManager.getInstance().sync(SettingActivity.this);
			} else if (loginType == 2) {
				// On logout, LoginStateStore is reset to logged out with empty strings for token
				// and ids, and orders saved by OrderRecorder are cleared.
				LoginSyncHelper.INSTANCE.clearLogin();
				LoginStateStore.Companion.getInstance(getActivity()).setLogin(false);
				LoginStateStore.Companion.getInstance(getActivity()).setToken("");
				LoginStateStore.Companion.getInstance(getActivity()).setUserId("");
				LoginStateStore.Companion.getInstance(getActivity()).setUserCenterId("");
				OrderRecorder.clearOrders(SettingActivity.this);
			}
		}
	};

	/**
	 * Static entry point used by the receiver; it only delegates to updateProfileView on the given
	 * activity.
	 */
	public static void refreshProfile(SettingActivity activity) {
		activity.updateProfileView();
	}

	/**
	 * Logs the login state as the label "true" or "false". When logged out, the round avatar gets
	 * an empty URL so the male placeholder shows, and the nickname shows the login tip. When
	 * logged in, the avatar is reloaded only for a non-empty URL, so an empty one leaves the
	 * previous image. The nickname is set as returned. If getUserInfo returns null, both views are
	 * left unchanged.
	 */
	public final void updateProfileView() {
		boolean hasLogin = AccountHelper.getInstance().isLogin();
		EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), AnalyticsEvents.LOGIN_STATE_EVENT, String.valueOf(hasLogin));
		if (!hasLogin) {
			ImageLoader.getInstance().loadRoundImage(getActivity(), "", avatarView, 20, R.drawable.elrevan_plug_male);
			nicknameView.setText(R.string.elrevan_plug_setting_login_tips);
		} else {
			TalvavanUserInFo talvavanUserInFo = AccountHelper.getInstance().getUserInfo();
			if (talvavanUserInFo != null) {
				String avatar = talvavanUserInFo.getAvatar();
				if (!TextUtils.isEmpty(avatar)) {
					ImageLoader.getInstance().loadRoundImage(getActivity(), avatar, avatarView, 20, R.drawable.elrevan_plug_male);
				}
				String nickname = talvavanUserInFo.getNickName();
				nicknameView.setText(nickname);
			}
		}
	}

	public final void loadWechatEntry() {
		// The config key depends on showAds. The value read with a null default is parsed into
		// ElrevanOnlineBean.
		String onlineKey = showAds ? "517_GM_Setting_Follow_Wechat" : "488_CN_Setting_Follow_Wechat";
		final ElrevanOnlineBean onlineBean = ResponseParser.getInstance().parse(ApiClient.getInstance().getValue(this, onlineKey, null), ElrevanOnlineBean.class);
		// The follow row is shown and wired only when the bean parsed and isOpenUrl is true;
		// otherwise this method leaves the row as the layout defines it.
		if (onlineBean != null && onlineBean.isOpenUrl()) {
			LinearLayout wechatLayout = findViewById(R.id.elrevan_plug_setting_about_weixin);
			TextView wechatTv = findViewById(R.id.tv_wechat);
			wechatLayout.setVisibility(View.VISIBLE);
			//服从服务器下发的配置
			if (onlineBean.getTitles() != null) {
				// Only the first server title is used as the row text; a null titles list keeps
				// the layout text.
				wechatTv.setText(onlineBean.getTitles().get(0));
			}
			wechatLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap opens the first server URL through a chooser titled with the browser
					// tip string. Any exception from parsing or starting the activity is caught,
					// and the tap then has no visible effect.
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(onlineBean.getUrls().get(0)));
						startActivity(Intent.createChooser(intent, getString(R.string.elrevan_tips_chose_browser)));
					} catch (Exception e){

					}

				}
			});
		}
	}

	/**
	 * A logged-in user gets a user-center event and the user center; anyone else gets the login
	 * screen. Neither path uses REQUEST_LOGIN.
	 */
	public final void toggleLogin() {
		if (AccountHelper.getInstance().isLogin()) {
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(SettingActivity.this, AnalyticsEvents.USER_CENTER_EVENT, AnalyticsEvents.USER_CENTER_LABEL);
			AccountHelper.getInstance().getLoginManager().openUserCenter(getActivity(), false);
		} else {
			AccountHelper.getInstance().getLoginManager().openLogin(getActivity());
		}
	}



	public final void openOnlineService() {
		//进入在线测算
		String url = ApiClient.getInstance().getValue(getActivity(), "V486_online_url", "");
		if (TextUtils.isEmpty(url)) {
			url = "https://touch.fatecompass.example/collect?channel=appzxcs_az_111116_cbl";
		}
		// Builds the web params with false, unlike openOnlineConsult, which passes true.
		WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(false);
		params.setUrl(url);
		params.setTitle(getString(R.string.elrevan_plug_setting_zaixian));
		WebBrowserActivity.goBrowser(getActivity(), params);
		EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.ONLINE_CALC_EVENT, StatParams.ONLINE_CALC_LABEL);
	}

	public final void openOnlineConsult() {
		WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
		// Here the fallback URL is passed straight to getValue as its default instead of being
		// checked afterwards.
		params.setUrl(ApiClient.getInstance().getValue(this, "GM530_ZAIXIAN_URL", "https://hd.consulthub.example/cslist/index?channel=app_gm_20600000570833_jieyi"));
		params.setTitle(getString(R.string.elrevan_plug_setting_zaixian));
		WebBrowserActivity.goBrowser(getActivity(), params);
		// Logs the same online-calculation event as openOnlineService, so the two paths are not
		// told apart in analytics.
		EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.ONLINE_CALC_EVENT, StatParams.ONLINE_CALC_LABEL);
	}

	public final void reportBackClick() {
		EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(SettingActivity.this, AnalyticsEvents.BACK_EVENT, AnalyticsEvents.BACK_LABEL);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home button logs a back event before finishing and returns true to
		// consume the item; other items go to super.
		if (item.getItemId() == android.R.id.home) {
			reportBackClick();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// This shared Intent carries only the "title" extra for the ActionBarBrower branches;
		// other branches build their own intents or ignore it.
		Intent intent = new Intent();
		if (id == R.id.elrevan_plug_setting_about_us) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("关于我们").build().send();
			intent.putExtra("title", getString(R.string.elrevan_plug_setting_about_us));
			// GM builds open the about page with a lang query parameter; other builds open it
			// without one.
			if (proConfig.isGmVersion()) {
				ActionBarBrower.goBrowser(this, "https://m.fatecompass.example/Index/aboutus?lang=zh-tw", intent);
			} else {
				ActionBarBrower.goBrowser(this, "https://m.fatecompass.example/Index/aboutus", intent);
			}
		} else if (id == R.id.elrevan_plug_setting_dashi) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("大师亲算").build().send();
			intent.putExtra("title", getString(R.string.elrevan_plug_setting_qingsuan));
			// 大师亲算
			ActionBarBrower.goBrowser(this, "http://m.starlight.example/Qinsuan/index2", intent);
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.MASTER_CALC_EVENT, StatParams.MASTER_CALC_LABEL);
		} else if (id == R.id.elrevan_plug_setting_xuetang) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("知识学堂").build().send();
			//知识学堂
			startActivity(new Intent(this, XueTangActivity.class));
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.XUETANG_EVENT, StatParams.XUETANG_LABEL);
		} else if (id == R.id.elrevan_plug_setting_feelback) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("意见反馈").build().send();
			// Only GM builds open the feedback screen; in other builds a tap just sends the click
			// event.
			if (proConfig.isGmVersion()) {
				startActivity(new Intent(this, ElreVanFeedBackActivity.class));
			}
		} else if (id == R.id.elrevan_plug_setting_main_zhe) {
			//点击免责声明
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("免责声明").build().send();
			intent.putExtra("title", getString(R.string.elrevan_plug_setting_main_zhe));
			if (proConfig.isGmVersion()) {
				ActionBarBrower.goBrowser(this, "https://m.fatecompass.example/Index/pronouncement?lang=zh-tw", intent);
			} else {
				ActionBarBrower.goBrowser(this, "https://m.fatecompass.example/Index/pronouncement", intent);
			}
		} else if (id == R.id.elrevan_plug_setting_notify) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("配置每日运程提醒").build().send();
			startActivity(new Intent(this, YunChengSettingActivity.class));
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.NOTIFY_SETTING_EVENT, StatParams.NOTIFY_SETTING_LABEL);
		} else if (id == R.id.elrevan_plug_setting_pinfen) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("评价应用").build().send();
			// GM builds open the store page for a fixed package id, while others use this app's
			// own package name.
			if (((ChannelProvider) getActivity().getApplication()).isGmVersion()) {
				AppStoreHelper.openStore(getActivity(), "market://details?id=oms.mmc.fortunetelling.gmpay.lingdongziwei2");
			} else {
				AppStoreHelper.openStore(getActivity(), "market://details?id=" + getPackageName());
			}
		} else if (id == R.id.elrevan_plug_setting_zaixian) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("专业测算").build().send();
			// "在线测算";
			if (((ChannelProvider) getActivity().getApplication()).isGmVersion()) {
				openOnlineConsult();
			} else {
				openOnlineService();
			}
			NewController.setClicked(this, "setting_zaixian_click");
			zaixianController.setNewIcon(R.drawable.oms_mmc_transparent);
		} else if (id == R.id.elrevan_plug_setting_order_jieyi) {
			// 在线测算订单
			startActivity(new Intent(this, JieyiOrderActivity.class));
		} else if (id == R.id.elrevan_plug_setting_order) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("我的订单").build().send();
			// 我的订单
			startActivity(new Intent(this, ElreVanOrderActivity.class));
			// Stores the same key that initOrderControllers reads, so the order badge stays hidden
			// on later visits.
			NewController.setClicked(this, "setting_order_click");
			orderController.setNewIcon(R.drawable.oms_mmc_transparent);
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.MY_ORDER_EVENT, StatParams.MY_ORDER_LABEL);
		} else if (id == R.id.elrevan_plug_setting_main_shouhou) {
			//帮助中心
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("帮助中心").build().send();
			WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
			// The help center opens with buildWebParams(true) and no explicit title, unlike the
			// ActionBarBrower rows.
			params.setUrl("https://support.helpdesk.example/client?k=YOUR_SERVICE_KEY&wp=1qtype=34066");
			WebBrowserActivity.goBrowser(this, params);
		} else if (id == R.id.elrevan_plug_setting_description) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("版本说明").build().send();
			Intent intentVersion = new Intent(this, ElrevanVersionActivity.class);
			startActivity(intentVersion);
		} else if (id == R.id.elrevan_plug_setting_online_order) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("在线测算订单").build().send();
			// 在线测算订单
			startActivity(new Intent(this, OnlineOrderActivity.class));
		} else if (id == R.id.elrevan_login) {
			ClickEventTracker.getInstance().newClickEvent().setModule("更多").setName("用户登录").build().send();
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.LOGIN_EVENT, StatParams.LOGIN_LABEL);
			toggleLogin();
		} else if (id == R.id.btn_text_go) {
			// The debug test input is trimmed; an empty result shows a toast and returns, and any
			// other text is opened as a URL as typed.
			String url = testInput.getText().toString().trim();
			if (TextUtils.isEmpty(url)) {
				ToastUtil.show(this, "请输入具体内容");
				return;
			}
			WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
			params.setUrl(url);
			WebBrowserActivity.goBrowser(this, params);
		} else if (id == R.id.elrevan_plug_setting_order_dade) {
			//大德订单
			FuNavigator.openMyLingFu(this, true);
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.DADE_ORDER_EVENT, StatParams.DADE_ORDER_LABEL);
		} else if (id == R.id.elrevan_plug_setting_order_qfmd) {
			// Opens the MingDeng order list with an empty string as the second argument.
			MingDengService.getInstance().openOrders(this,"");
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.QFMD_ORDER_EVENT, StatParams.QFMD_ORDER_LABEL);
		} else if (id == R.id.elrevan_plug_setting_order_cbg) {
			//测八字
			CbgHelper.openMine(this);
			EventLogger.EventTrackerHolder.INSTANCE.getInstance().onEvent(getActivity(), StatParams.CBG_ORDER_EVENT, StatParams.CBG_ORDER_LABEL);
		}
	}


}
