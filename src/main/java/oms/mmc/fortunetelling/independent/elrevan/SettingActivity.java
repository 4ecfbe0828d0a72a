/*
 * Settings screen whose rows all send clicks to one onClick, which branches on the view id. Web
 * rows put a "title" extra on a shared intent and open a browser activity. Other rows open
 * feedback or notification settings, rate the app, or open the treasury. The online and treasury
 * rows carry a "new" badge. ClickRecord decides whether it shows in onCreate, and a click records
 * itself and clears it. The Weixin row is wired only when the application allows it. Its delayed
 * check runs on a Timer that onDestroy cancels.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;

import config.ApiClient;
import oms.mmc.feedback.ui.BaseFeedbackActivity;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.commpent.BaseElreVanApplication;
import oms.mmc.fortunetelling.independent.elrevan.util.ClickRecord;
import oms.mmc.util.AppUtil;
import oms.mmc.widget.NewController;
import oms.mmc.widget.NewTextView;

/**
 *
 * 紫薇斗数 设置界面
 */
public class SettingActivity extends BaseElreVanActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One intent serves every branch that needs extras or a target class. The feedback branch
		// builds its own intent instead.
		Intent it = new Intent();
		if (id == R.id.elrevan_plug_setting_about_us) {
			it.putExtra("title", getString(R.string.elrevan_plug_setting_about_us));
			ActionBarBrower.goBrowser(this, "http://m.fortune.example/Index/aboutus", it);
		} else if (id == R.id.elrevan_plug_setting_dashi) {
			it.putExtra("title", getString(R.string.elrevan_plug_setting_qingsuan));
			ActionBarBrower.goBrowser(this, "http://m.fortune.example/Qinsuan/index2", it);
		} else if (id == R.id.elrevan_plug_setting_feelback) {
			// Umeng反馈
			Intent intent = new Intent(this,ElreVanFeedBackActivity.class);
			// Passes the stored conversation id as the "conversation_id" extra to the feedback
			// screen.
			String id2 = BaseFeedbackActivity.getConversationId(this);
			intent.putExtra("conversation_id", id2);
			startActivity(intent);
		}else if (id == R.id.elrevan_plug_setting_main_zhe) {
			it.putExtra("title", getString(R.string.elrevan_plug_setting_main_zhe));
			ActionBarBrower.goBrowser(this, "http://m.fortune.example/Index/pronouncement", it);
		} else if (id == R.id.elrevan_plug_setting_notify) {
			it.setClass(this, YunChengSettingActivity.class);
			startActivity(it);
		} else if (id == R.id.elrevan_plug_setting_pinfen) {
			AppUtil.rateApp(this);
		} else if(id == R.id.elrevan_plug_setting_baoku){
			// Uses the same time and click keys that onCreate passes to ClickRecord.isNew, so the
			// badge state survives later visits.
			ClickRecord.recordClick(this, "setting_baoku_time", "setting_baoku_click");
			mBaokuController.setNewIcon(R.drawable.oms_mmc_transparent);
			((BaseElreVanApplication)getApplication()).openBaoKu(this);
		}else if(id == R.id.elrevan_plug_setting_zaixian){
			String defaultUrl = "http://zxcs.fortune.example/homepage/?channel=zwds";
			// Reads "online_calculate_url" from remote config. A null result falls back to
			// defaultUrl on the next line.
			String onlineCalUrl = ApiClient.getInstance().getValue(this, "online_calculate_url", null);
			onlineCalUrl = onlineCalUrl == null?defaultUrl:onlineCalUrl;
			ClickRecord.recordClick(this, "setting_zaixian_time", "setting_zaixian_click");
			mZaixianController.setNewIcon(R.drawable.oms_mmc_transparent);
			it.putExtra("title", getString(R.string.elrevan_plug_setting_zaixian));
			ActionBarBrower.goBrowser(this, onlineCalUrl, it);
		}else if(id == R.id.elrevan_plug_setting_about_weixin){
			if(AppUtil.isWeixinInstalled(this)){
				//1.唤醒微信
				Intent launchIntent=getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
				// If no launch intent exists for the package, a true flag is written under the
				// getPrefKey name and a QR code page opens instead.
				if (launchIntent!=null) {
					startActivity(launchIntent);
					//2.检测微信的运行状态
					WeixinChecker checker = new WeixinChecker(this);
					
					if (mWeixinTimer == null) {
						mWeixinTimer = new Timer();
					}
					// Schedules a one-shot WeixinCheckTask 1000 ms after launching the app. The
					// timer is created on the first click and reused afterwards.
					mWeixinTimer.schedule(new WeixinCheckTask(this,checker), 1000);
				}else{
					getSharedPreferences(AppUtil.getPrefKey(this), MODE_PRIVATE)
					.edit()
					.putBoolean(AppUtil.getPrefKey(this),true)
					.commit();
					//微信二维码
					AppUtil.openUrl(SettingActivity.this, "http://weixin.qq.com/r/placeholder", true);
				}
			}else{
				Toast.makeText(this, "未安装微信", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elrevan_plug_activity_setting);
		setTitleRes(R.string.elrevan_plug_setting);
		findViewById(R.id.elrevan_plug_setting_about_us).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_dashi).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_feelback).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_main_zhe).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_notify).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_pinfen).setOnClickListener(this);
		findViewById(R.id.elrevan_plug_setting_zaixian).setOnClickListener(this);
		// The Weixin row only becomes visible and clickable when isWeixinHidden() is false;
		// ElreVanApplication always returns true.
		if(!((BaseElreVanApplication)getApplication()).isWeixinHidden()){
			findViewById(R.id.elrevan_plug_setting_about_weixin).setVisibility(View.VISIBLE);
			findViewById(R.id.elrevan_plug_setting_about_weixin).setOnClickListener(this);
		}
		findViewById(R.id.elrevan_plug_setting_baoku).setOnClickListener(this);
		getApplication();
		NewTextView mZaixianView = (NewTextView) findViewById(R.id.elrevan_plug_settin_zaixian_tv);
		mZaixianController = mZaixianView.getNewController();
		// If isNew returns false, the badge is swapped for the transparent drawable, which hides
		// it.
		boolean clickedZaixian = ClickRecord.isNew(this, "setting_zaixian_time", "setting_zaixian_click");
		if(!clickedZaixian){
			mZaixianController.setNewIcon(R.drawable.oms_mmc_transparent);
		}
		
		NewTextView mBaokuView = (NewTextView) findViewById(R.id.elrevan_plug_setting_baoku_tv);
		mBaokuController = mBaokuView.getNewController();
		
		boolean clickedBaoku = ClickRecord.isNew(this, "setting_baoku_time", "setting_baoku_click");
		if(!clickedBaoku){
			mBaokuController.setNewIcon(R.drawable.oms_mmc_transparent);
		}
		new StringBuilder("elrevan setting zaixian:").append(clickedZaixian).append(" baoku:").append(clickedBaoku);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean superBack = true;
		// The home button only finishes the activity and returns true. Every other item goes to
		// super.
		if(item.getItemId() == android.R.id.home){
			finish();
		}else{
			superBack = super.onOptionsItemSelected(item);
		}
		return superBack;
	}
	/**
	 * Set in onCreate and used in onClick to clear the badges. A click before onCreate finishes is
	 * not possible, because the listeners are attached there.
	 */
	private NewController mZaixianController;
	private NewController mBaokuController;

	private Timer mWeixinTimer;

	@Override
	protected void onDestroy() {
		if (mWeixinTimer != null) {
			// Cancelling drops any pending WeixinCheckTask, so it cannot run after the activity is
			// gone. Setting the field to null lets a later instance start a new timer.
			mWeixinTimer.cancel();
			mWeixinTimer = null;
		}
		super.onDestroy();
	}
}
