/*
 * Shows a person's chart analysis as action-bar tabs over a ViewPager and sells locked sections
 * through a pay dialog. onCreate loads the person and chart, creates the PayHelper with
 * payCallback, fills the pager adapter with MingPanPageFragment or AnalysisPageFragment pages, and
 * opens the page for the requested gong index. gongOrder and toPagerIndex translate gong indexes
 * into page indexes for tabs, tips and contents. The static fragmentCache is trimmed after a
 * successful review and cleared in onDestroy. onResume checks a review timing kept in default
 * shared preferences and refreshes the current page when the check passes.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanActivity;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.commpent.BaseElreVanApplication;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayCallback;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayCancelListener;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayData;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayHelper;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayPurchaseListener;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.elrevan.ui.AnalysisPageFragment;
import oms.mmc.fortunetelling.independent.elrevan.util.AnalyticsConstants;
import oms.mmc.fortunetelling.independent.elrevan.ui.MingPanPageFragment;
import oms.mmc.fortunetelling.independent.elrevan.util.AdUtil;
import oms.mmc.fortunetelling.independent.elrevan.util.ReviewUtil;
import oms.mmc.widget.PayDialog;
import oms.mmc.widget.PayItem;

public class MingPanAnalysisDetailActivity extends BaseElreVanActivity {

	public String[] tabTitles;

	/**
	 * A single thread, so tasks from submitTask run one after another in submission order.
	 */
	public ExecutorService executor = Executors.newSingleThreadExecutor();
	public Future<?> pendingTask;

	public final void submitTask(Runnable runnable) {
		// Only the latest Future is kept, so onDestroy can cancel just that one while earlier
		// tasks still run.
		pendingTask = executor.submit(runnable);
	}

	public MingPan chart;
	public PersonInfo personInfo;

	/**
	 * Page i shows gong gongOrder[i]; the 13 entries give pages 0 to 12.
	 */
	static final int[] gongOrder = { 0, 1, 2, 3, 7, 5, 8, 4, 6, 10, 9, 11, 12 };

	private DailyPagerAdapter2015 pagerAdapter;

	ViewPager viewPager;

	private String personId;

	/**
	 * Static, so it is shared by every instance until onDestroy clears it; keys are page positions
	 * as strings, as the "12" lookup and refreshAfterReview show.
	 */
	static Map<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
	private PayHelper payHelper;
	public PayCallback payCallback = new ProviderListenerImpl(this);

	/**
	 * Keys must match onCreate's reads: "position" is a gong index, not a page, and "isflg" turns
	 * fullscreen on.
	 */
	public static Bundle createArguments(int gongIndex, String personId, boolean isflg) {
		Bundle extras = new Bundle();
		extras.putString("personid", personId);
		extras.putInt("position", gongIndex);
		extras.putBoolean("isflg", isflg);
		return extras;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.liunian_daily_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.elrevan_plug_liunian_share) {
			// The flag stops a second tap from starting another sound and share thread;
			// clearShareStarted is the only code shown that resets it.
			if(!shareStarted){
				shareStarted = true;
				// 分享
				MediaPlayer mp = MediaPlayer.create(this, R.raw.elrevan_plug_share);
				mp.setOnCompletionListener(new ShareCompletionListener2015(this));
				mp.start();
				Toast.makeText(this, R.string.elrevan_plug_app_share_tips, Toast.LENGTH_SHORT).show();
				new Thread(new ShareRunnable2015(this)).start();
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	boolean shareStarted = false;

	// 分享结束后允许再次分享
	static boolean clearShareStarted(MingPanAnalysisDetailActivity activity) {
		activity.shareStarted = false;
		return false;
	}

	/**
	 * Linear search of gongOrder, where a value not in it comes back as is. For example, 7 sits in
	 * slot 4 and returns 4, 4 sits in slot 7 and returns 7, and 13 or -1 return unchanged.
	 */
	private static int toPagerIndex(int gongIndex) {
		for (int i = 0; i < gongOrder.length; i++) {
			if (gongOrder[i] == gongIndex) {
				return i;
			}
		}
		return gongIndex;
	}

	private static String makeFragmentTag(int viewId, long index) {
		// Same pattern the support FragmentPagerAdapter uses for page tags, e.g.
		// "android:switcher:<pager id>:3" for index 3.
		return "android:switcher:" + viewId + ":" + index;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// getExtras is read with no null check, so this screen must be started with the bundle
		// from createArguments.
		boolean isflg = extras.getBoolean("isflg");
		if (isflg) {
			getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}

		personId = extras.getString("personid");
		personInfo = PersonProvider.getPerson(this, personId);
		setTitleText(getString(R.string.elrevan_plug_top_title, personInfo.name));
		chart = MingGongFactory.getInstance(this).getMingPan(this, personInfo.lunarDate, personInfo.gender);
		int position = extras.getInt("position");
		setContentView(R.layout.elrevan_plug_activity_liunian_detail);
		// The helper gets the saved state and payCallback here, before any pay dialog can be
		// shown.
		payHelper = (PayHelper) getPayHelperFactory().create(this);
		payHelper.onCreate(savedInstanceState);
		payHelper.callback = payCallback;

		pagerAdapter = new DailyPagerAdapter2015(this, getPersonInfo(), fragmentManager);
		tabTitles = getResources().getStringArray(R.array.elrevan_plug_result_title);

		viewPager = (ViewPager) findViewById(R.id.viewpager_layout);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pagerAdapter);

		Resources resource = getResources();
		// The order of adding fixes indexes 0 to 4, with the dashi list last at 4; getTips and
		// getContents depend on this order.
		tipLists.add(resource.getStringArray(R.array.elrevan_pay_tips_hunyin));
		tipLists.add(resource.getStringArray(R.array.elrevan_pay_tips_shiyue));
		tipLists.add(resource.getStringArray(R.array.elrevan_pay_tips_caiyun));
		tipLists.add(resource.getStringArray(R.array.elrevan_pay_tips_jiankang));
		tipLists.add(resource.getStringArray(R.array.elrevan_pay_tip_dashi));

		contentLists.add(resource.getStringArray(R.array.elrevan_pay_content_hunyin));
		contentLists.add(resource.getStringArray(R.array.elrevan_pay_content_shiyue));
		contentLists.add(resource.getStringArray(R.array.elrevan_pay_content_caiyun));
		contentLists.add(resource.getStringArray(R.array.elrevan_pay_content_jiankang));
		contentLists.add(resource.getStringArray(R.array.elrevan_pay_content_dashi));

		ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		Resources res = getResources();
		int[] menuGongPositon = res.getIntArray(R.array.elrevan_plug_mingpan_menu_gong_position);
		String[] fenxiTitles = res.getStringArray(R.array.elrevan_plug_mingpan_menu_analysis);

		ActionBar.Tab fragmentTab;
		DailyTabListener2015 dailyTabListener = new DailyTabListener2015(this);

		// Each pass adds one tab. pagerIndex picks both the title and the gong; for index 4,
		// toPagerIndex gives 7, so tab 4 shows fenxiTitles[7] and gong menuGongPositon[7].
		for (int index = 0; index < menuGongPositon.length; index++) {

			int pagerIndex = toPagerIndex(index);
			int realIndex = menuGongPositon[pagerIndex];
			fragmentTab = bar.newTab();
			fragmentTab.setText(fenxiTitles[pagerIndex]);
			fragmentTab.setTabListener(dailyTabListener);
			bar.addTab(fragmentTab);

			// Gong 12 gets one AnalysisPageFragment only when the cache has no "12" entry, and
			// gong 13 gets a tab but no page, so tab and page counts can differ.
			if (realIndex == 12 || realIndex == 13) {
				// 特殊的两个，分析页面
				if (realIndex == 12 && this.fragmentCache.get("12") == null) {
					// 单独出现一个分析
					Bundle args = AnalysisPageFragment.createArguments(personId, "");
					String fragmentTag = makeFragmentTag(viewPager.getId(), index);
					pagerAdapter.addPage(AnalysisPageFragment.class, args, fragmentTag);
				}

			} else {
				// Every other gong gets a MingPanPageFragment tagged with its loop index.
				Bundle args = MingPanPageFragment.createArguments(personId, realIndex, "");
				String fragmentTag = makeFragmentTag(viewPager.getId(), index);
				pagerAdapter.addPage(MingPanPageFragment.class, args, fragmentTag);

			}
		}
		AnalyticsConstants.showSetup(this, fragmentManager, "mingpan_analysis_setup2.0.6",AnalyticsConstants.ANALYSIS_SETUP);
		// The requested gong index becomes a page only after all pages exist; 12 from the menu's
		// button maps to page 12.
		viewPager.setCurrentItem(toPagerIndex(position));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so results reach only the pay helper.
		payHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the helper, interrupts the last background task, then empties the static cache
		// so a later instance rebuilds its pages.
		payHelper.release();
		if (pendingTask != null)
			pendingTask.cancel(true);
		fragmentCache.clear();
	}

	/**
	 * 判断是否已经购买<br>
	 * 如果购买返回true，否则返回false
	 * 
	 * @return true 已经购买，否则为false
	 */
	final public boolean isPaid() {
		return ((BaseElreVanApplication) getApplication()).isPaid();
	}

	private List<String[]> contentLists = new ArrayList<String[]>();

	public final PersonInfo getPersonInfo() {
		// Reloads from the provider using the stored personId whenever the field is null.
		if (personInfo == null) {
			personInfo = PersonProvider.getPerson(this, personId);
		}
		return personInfo;
	}

	public final String[] getTips(int position) {
		// Index 4 reads the fifth list directly because toPagerIndex(4) is 7, past the five lists;
		// indexes 0 to 3 map to themselves through gongOrder.
		if (position == 4)
			return tipLists.get(position);
		else
			return tipLists.get(toPagerIndex(position));
	}

	public final String[] getContents(int position) {
		// Same mapping as getTips, applied to contentLists.
		if (position == 4)
			return contentLists.get(position);
		else
			return contentLists.get(toPagerIndex(position));
	}

	public final void showPayDialog() {
		int index = 0;
		// Reloaded on each call so the paid flags below match the latest unlock state.
		PersonInfo person = PersonProvider.getPerson(this, personId);
		PayHelper helper = payHelper;
		MobclickAgent.onEvent(this, "show_pay_dialog", "MingpanFenXing");
		helper.payDialog = new PayDialog(this, R.style.dialog);
		helper.payDialog.setTitle(R.string.elrevan_plug_pay_dialog_title);
		String message = getString(R.string.elrevan_plug_pay_dialog_message, person.name);
		SpannableString spannableMessage = new SpannableString(message);
		// 高亮显示名字
		spannableMessage.setSpan(new ForegroundColorSpan(((Activity) helper.context).getResources()
				.getColor(R.color.elrevan_pay_multi_dialog_color)), 17, person.name.length() + 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(spannableMessage);
		if (!AdUtil.isAdFree(this)) {
			PayDialog dialog = helper.payDialog;
			int hideAdText = R.string.elrevan_plug_pay_dialog_hidead;
			dialog.hideAdView.setText(hideAdText);
			helper.payDialog.hideAdView.setVisibility(View.VISIBLE);
		}
		helper.payDialog.messageView.setText(builder);
		Resources resources = getResources();
		String[] itemTitles = resources.getStringArray(R.array.elrevan_plug_pay_item_title);
		// Clearing the list makes the first branch run, so the items are rebuilt on every call.
		helper.payItems = null;
		if (helper.payItems == null) {
			helper.payItems = new ArrayList<>();
			float[] prices = helper.useOriginalPrice ? PayHelper.ORIGINAL_PRICES : PayHelper.PRICES;
			// index counts slots and picks the title, while itemIndex picks key, price, code and
			// original price; if slot 0 held 3, the first item uses itemTitles[0] with
			// PAY_KEY_ITEMS[3] and prices[3].
			for (; index < PayHelper.PAY_ITEM_INDEXES.length; index++) {
				int itemIndex = PayHelper.PAY_ITEM_INDEXES[index];
				String payKey = PayData.PAY_KEY_ITEMS[itemIndex];
				float price = prices[itemIndex];
				int payCode = PayData.PAY_KEY_CODE[itemIndex];
				boolean paid = person.isUnlocked(payKey);
				PayItem payItem = new PayItem(itemTitles[index], price, paid, payCode);
				// originalPrice always comes from ORIGINAL_PRICES, even when price came from
				// PRICES.
				payItem.originalPrice = PayHelper.ORIGINAL_PRICES[itemIndex];
				helper.payItems.add(payItem);
			}
		} else {
			for (; index < helper.payItems.size(); index++) {
				PayItem payItem = helper.payItems.get(index);
				int itemIndex = PayHelper.PAY_ITEM_INDEXES[index];
				payItem.paid = person.isUnlocked(PayData.PAY_KEY_ITEMS[itemIndex]);
				payItem.updated = true;
			}
		}
		helper.payDialog.setOnCancelListener(new PayCancelListener(helper));
		helper.payDialog.setLockIcons(resources.getDrawable(R.drawable.elrevan_plug_pay_lock),
				resources.getDrawable(R.drawable.elrevan_plug_pay_unlock));
		helper.payDialog.setItems(helper.payItems);
		// The same useOriginalPrice flag that chose the item prices also chooses the total.
		helper.payDialog.totalPrice = helper.useOriginalPrice ? PayHelper.ORIGINAL_TOTAL_PRICE : PayHelper.TOTAL_PRICE;
		helper.payDialog.setButtonText(resources.getString(R.string.elrevan_plug_pay_button_multi_text));
		helper.payDialog.setMoneyText(resources.getString(R.string.elrevan_plug_pay_money_item));
		helper.payDialog.purchaseListener = new PayPurchaseListener(helper, person, this);
		helper.payDialog.show();
	}

	public List<String[]> tipLists = new ArrayList<String[]>();

	public final void refreshAfterReview() {
		// Removes the current page's cache entry before notifying the adapter, so that page has no
		// cached fragment during the refresh.
		fragmentCache.remove(String.valueOf(viewPager.getCurrentItem()));
		pagerAdapter.notifyDataSetChanged();
		initWindow();
	}

	@Override
	public void onResume() {
		super.onResume();
		// No check is needed once "hunyin_ganqing" is unlocked or a review is already recorded.
		if (getPersonInfo().isUnlocked("hunyin_ganqing") || ReviewUtil.isReviewed(this))
			return;
		// Only page 2 runs the review timing check.
		boolean isReViewSetup = viewPager.getCurrentItem() == 2;
		if (isReViewSetup) {
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_go_markeying", false)) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
				Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
				long end = System.currentTimeMillis();
				// key_end is committed first and then read back below together with key_start.
				editor.putLong("key_end", end).commit();

				// 判断超过了平级多长时间
				boolean isReView = false;
				SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
				// A missing key_start defaults to now, which gives a gap near zero and so a
				// failure.
				long startTime = p.getLong("key_start", System.currentTimeMillis());
				long endTime = p.getLong("key_end", System.currentTimeMillis());
				Calendar start = Calendar.getInstance();
				start.setTimeInMillis(startTime);
				Calendar endT = Calendar.getInstance();
				endT.setTimeInMillis(endTime);
				long t = endTime - startTime;
				// The check needs at least 20000 ms: start 1000000 and end 1025000 give 25000 and
				// pass, while a 15000 gap fails.
				if (t >= (DateUtils.SECOND_IN_MILLIS * 20)){
					isReView = true;
					PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_pingjia", isReView).commit();
				}
				if (isReView) {
					Toast.makeText(MingPanAnalysisDetailActivity.this, R.string.elrevan_plug_pingjia_sucess, Toast.LENGTH_SHORT).show();
					//布局刷新
					refreshAfterReview();
				} else {
					// On failure the pending review flag is cleared through ReviewUtil before the
					// failure toast.
					ReviewUtil.setReviewPending(this, false);
					Toast.makeText(MingPanAnalysisDetailActivity.this, R.string.elrevan_plug_pingjia_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
