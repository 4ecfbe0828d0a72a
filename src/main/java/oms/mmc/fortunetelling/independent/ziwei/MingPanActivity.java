/*
 * Draws a person's chart full screen and links it to the other analysis screens. onCreate loads
 * the person named by the "person_id" extra and builds the MingPan from that person's lunar date
 * and gender. It hands the chart, person, logos and colours to a MingPanRenderer, which becomes
 * the MingPanView's adapter. Render events come back through renderListener, and a pre-draw
 * listener is attached to the view. The options menu starts sharing on a background thread or
 * opens the analysis detail, yearly or daily screens, and the analysis button opens the detail
 * page for selectedIndex.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanDailyActivity;

import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanActivity;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.elrevan.render.MingPanListener;
import oms.mmc.fortunetelling.independent.elrevan.render.MingPanRenderer;
import oms.mmc.fortunetelling.independent.elrevan.util.AnalyticsConstants;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/**
 * 命盘界面
 */
public class MingPanActivity extends BaseElreVanActivity implements View.OnClickListener  {
	MingPan chart;
	PersonInfo personInfo;
	Button analysisButton;
	MingPanView mingPanView = null;
	MingPanRenderer renderer;
	
	int[] gongPositions;

	/**
	 * 选中的item
	 */
	int selectedIndex = -1;
	
	/**
	 * Always sets "action_sorce" to 2, so screens opened with these arguments skip the delayed
	 * message that onCreate sends only for source 1.
	 */
	public static Bundle createArguments(String personId) {
		Bundle extras = new Bundle();
		extras.putString("person_id", personId);
		extras.putInt("action_sorce", 2);
		return extras;
	}
	
	/**
	 * Field initialisers run before onCreate, so the handler and renderListener already exist when
	 * the renderer is given the listener.
	 */
	Handler handler = new MingPanHandler(this);
	private MingPanListener renderListener = new MingPanListenerImpl(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		// Plain assignment replaces every flag already in the window attributes with just these
		// two.
		getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		String personId = getIntent().getStringExtra("person_id");
		setTitleRes(R.string.elrevan_plug_tianpan_title);

		getSupportActionBar().hide();

		gongPositions = getResources().getIntArray(R.array.elrevan_plug_mingpan_pos);
		setContentView(R.layout.elrevan_plug_mingpan_app);

		AnalyticsConstants.showSetup(this, fragmentManager, "mingpan_list_setup2.0.6",AnalyticsConstants.LIST_SETUP);
		
		personInfo = PersonProvider.getPerson(this, personId);
		
		// The chart is built only from the loaded person's lunar date and gender; the same person
		// object also goes to the renderer below.
		chart = MingGongFactory.getInstance(this).getMingPan(this, personInfo.lunarDate, personInfo.gender);
		
		mingPanView = (MingPanView) findViewById(R.id.mingpan_view);
		analysisButton = (Button) findViewById(R.id.mingpan_analysis_btn);
		analysisButton.setOnClickListener(this);
		analysisButton.setVisibility(View.VISIBLE);
		Resources res = getResources();
		// The renderer gets every listener, logo and colour before it is installed as the view's
		// adapter further down.
		renderer = new MingPanRenderer(this,	mingPanView, chart, personInfo);
		renderer.mingPanListener = this.renderListener;
		renderer.setCenterBgDrawable(res
				.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
		renderer.shareLogo = res
				.getDrawable(R.drawable.elrevan_plug_lingji_share_logo);
		renderer.shareLogoLight = res
				.getDrawable(R.drawable.elrevan_plug_share_logo_qianse);
		renderer.shareLogoSmall = res
				.getDrawable(R.drawable.elrevan_plug_lingji_share_logo_small);
		renderer.watermarkLogo = res
				.getDrawable(R.drawable.elrevan_plug_watermark_logo);

		//gong_name_bg_color
		renderer.setGongNameBgColor(res.getColor(R.color.elrevan_plug_gong_name_bg_color));
		renderer.setGongLineColor(res.getColor(R.color.elrevan_plug_gong_line_color));
		renderer.setGongSanFangSiZhengLineColor(res
				.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
		renderer.setGongBgFocusColor(res
				.getColor(R.color.elrevan_plug_gong_bgfocus_color));
		renderer.setGongSiHuaBgColor(res
				.getColor(R.color.elrevan_plug_gong_sihua_bg_color));

		// Installed only after all the setters above have run on the renderer.
		mingPanView.setMingAdapter(renderer);

		mingPanView.getViewTreeObserver().addOnPreDrawListener(new MingPanPreDrawListener(this));
		// A missing "action_sorce" defaults to 2, so the one-second delayed message 0 goes out
		// only when a caller passed 1 explicitly.
		if(getIntent().getIntExtra("action_sorce", 2) == 1)
			handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mingpan_analysis_btn) {
			Intent intent = new Intent(MingPanActivity.this,
					MingPanAnalysisDetailActivity.class);
			Bundle args = MingPanAnalysisDetailActivity
					.createArguments(selectedIndex, personInfo.personId, true);
			intent.putExtras(args);
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mingpan_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.elrevan_plug_top_mingpan_share) {
			// Plays the share sound, shows a tip, hides the action bar and runs
			// MingPanShareRunnable on a new thread; the completion listener is built with this
			// activity.
			MediaPlayer mp = MediaPlayer.create(this,	R.raw.elrevan_plug_share);
			mp.setOnCompletionListener(new MingPanShareCompletionListener(this));
			mp.start();
			Toast.makeText(this, R.string.elrevan_plug_app_share_tips,Toast.LENGTH_SHORT).show();
			getSupportActionBar().hide();
			Thread share_mingpan_thread = new Thread(new MingPanShareRunnable(this));
			share_mingpan_thread.start();
			return true;
		} else if (item.getItemId() == R.id.elrevan_plug_top_mingpan_fenxi) {
			Intent intent = new Intent(MingPanActivity.this,
					MingPanAnalysisDetailActivity.class);
			Bundle args = MingPanAnalysisDetailActivity
					.createArguments(0, personInfo.personId, true);
			intent.putExtras(args);
			startActivity(intent);
			return true;
		} else if (item.getItemId() == R.id.elrevan_plug_top_liunian) {
			Intent intent = new Intent(MingPanActivity.this,
					LiuNianActivity.class);
			// The yearly screen receives only the person id.
			Bundle args = LiuNianActivity
					.createArguments(personInfo.personId);
			intent.putExtras(args);
			startActivity(intent);
		}else if (item.getItemId() == R.id.elrevan_plug_top_liunri) {
			Intent intent = new Intent(MingPanActivity.this,
					ElrevanPanDailyActivity.class);
			// The daily screen gets today's date from the current Calendar, not the person's data;
			// this branch and the yearly one start their activity and then reach
			// super.onOptionsItemSelected instead of returning true.
			Bundle args = ElrevanPanDailyActivity.buildDateBundleFromCalendar(Calendar.getInstance());
			intent.putExtras(args);
			startActivity(intent);
		} 
		else if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	
}
