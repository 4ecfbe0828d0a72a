/*
 * Shows a person's natal chart with a yearly overlay, lets the user step through years, and opens
 * a paid detail screen for one year. onCreate loads the person named by the "person_id" extra and
 * builds the chart once through MingGongFactory. It then wires a MingPanRenderer to the
 * MingPanView and calls refreshYear, which swaps in only the yearly component for currentYear. The
 * previous and next buttons change currentYear and refresh the view, while the year button and two
 * menu items go through openYear. openYear asks PayHelper.checkPay before starting a detail
 * activity, and that one presenter also receives activity results and is released in onDestroy.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanActivity;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.elrevan.render.MingPanListener;
import oms.mmc.fortunetelling.independent.elrevan.render.MingPanRenderer;
import oms.mmc.fortunetelling.independent.elrevan.util.AnalyticsConstants;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayCallback;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayHelper;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.widget.NewController;

public class LiuNianActivity extends BaseElreVanActivity implements View.OnClickListener {

	/**
	 * Birth year of the loaded person; refreshYear uses it as the lower limit for stepping back.
	 */
	private int startYear;
	/**
	 * Years that have a detailed yearly reading. The list must hold at least two entries, because
	 * the starting year is read from index 1 and index 0 is where the year button falls back.
	 */
	private static final int[] yunchengYears = PayHelper.LIUNIAN_YEARS;
	/**
	 * Year whose overlay is on screen; it starts at the second listed year and only onClick
	 * changes it.
	 */
	int currentYear = yunchengYears[1];
	PersonInfo personInfo;

	PayHelper presenter;
	private MingPan yearPan;
	MingPanRenderer mingPanAdapter;
	private View preYearButton;
	private View nextYearButton;
	private Button yunchengYearButton;
	private TextView yunchengYearText;
	private View buttonLayout;
	View containerLayout;
	LinearLayout mingpanBottom;
	private MingPanView mingPanView;

	/**
	 * Callbacks handed to PayHelper and to the renderer; each is built with this activity so it
	 * can reach its fields.
	 */
	private PayCallback providerListener = new ProviderListenerImpl(this);
	private MingPanListener mingPanListener = new MingPanListenerImpl(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.elrevan_plug_liunian_layout);
		setTitleRes(R.string.elrevan_plug_liunian_title);
		// The intent must carry extras with "person_id"; if there are no extras, getExtras returns
		// null and the getString below throws.
		Bundle arguments = getIntent().getExtras();

		mingpanBottom = (LinearLayout) this.findViewById(R.id.elrevan_plug_liunian_mingpan_bottom);
		String personId = arguments.getString("person_id");

		// The presenter must exist before any checkPay call, and it must see onCreate before
		// results reach onActivityResult.
		presenter = (PayHelper) getPayHelperFactory().create(this);
		presenter.onCreate(savedInstanceState);
		presenter.callback = providerListener;

		personInfo = PersonProvider.getPerson(this, personId);
		// Only the calendar year of birth is kept; month and day play no part in the back-button
		// limit.
		startYear = personInfo.birthCalendar.get(Calendar.YEAR);

		AnalyticsConstants.showSetup(this, fragmentManager, "liunianpan_list_setup2.0.6",
				AnalyticsConstants.LIUNIAN_EVENT);

		// The natal chart is built once from lunar date and gender; refreshYear layers yearly data
		// on this object instead of rebuilding it.
		yearPan = MingGongFactory.getInstance(this).getMingPan(this, personInfo.lunarDate, personInfo.gender);

		buttonLayout = this.findViewById(R.id.liunian_button_layout);
		containerLayout = this.findViewById(R.id.liunian_container_layout);

		mingPanView = (MingPanView) this.findViewById(R.id.liunian_view);

		mingPanAdapter = new MingPanRenderer(this, mingPanView, yearPan, personInfo);
		mingPanAdapter.mingPanListener = mingPanListener;

		Resources resources = getResources();
		mingPanAdapter.shareLogoLight = resources.getDrawable(R.drawable.elrevan_plug_share_logo_qianse);
		mingPanAdapter.shareLogo = resources.getDrawable(R.drawable.elrevan_plug_lingji_share_logo);
		mingPanAdapter.watermarkLogo = resources.getDrawable(R.drawable.elrevan_plug_watermark_logo);

		mingPanAdapter.setCenterBgDrawable(resources.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
		mingPanAdapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
		mingPanAdapter.setGongLineColor(resources.getColor(R.color.elrevan_plug_gong_line_color));
		mingPanAdapter.setGongSanFangSiZhengLineColor(resources.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
		mingPanAdapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
		mingPanAdapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
		mingPanAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));

		// The adapter is fully configured before it is attached, so the first draw already uses
		// these colours and logos.
		mingPanView.setMingAdapter(mingPanAdapter);

		preYearButton = findViewById(R.id.pre_year_btn);
		preYearButton.setOnClickListener(this);
		nextYearButton = findViewById(R.id.next_year_btn);
		nextYearButton.setOnClickListener(this);
		yunchengYearButton = (Button) findViewById(R.id.yuncheng_year_btn);
		yunchengYearText = (TextView) findViewById(R.id.yuncheng_year_text);
		yunchengYearButton.setOnClickListener(this);
		// Sets button visibility and the overlay for the starting year before any click.
		refreshYear(currentYear);

		// Jumps straight to the detail screen only when the caller passed "go_detail" with the
		// exact text "true"; any other value, or none, leaves the user on the chart.
		if(!TextUtils.isEmpty( getIntent().getStringExtra("go_detail")) && getIntent().getStringExtra("go_detail").equals("true")){
			openYear(currentYear);
		}

	}

	/**
	 * 2015 and 2016 have their own detail activities, and every other year goes to
	 * LiuNianDetailActivity. Each path starts its activity only when checkPay returns true.
	 */
	private void openYear(int year) {
		if(year==2015) {
			open2015Detail(year);
		} else if(year==2016) {
			open2016Detail(year);
		} else {
			if(presenter.checkPay(this, personInfo, year)) {
				Bundle bundle = LiuNianDetailActivity.createArguments(personInfo.personId, year);
				Intent intent = new Intent(this, LiuNianDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// The 2014 mark is recorded whether or not the payment check passed.
			if(year==2014) {
				NewController.setClicked(this, "2014_liunian");
			}
		}

	}

	/**
	 * Starts the 2015 screen only when payment for this person and year is confirmed; the clicked
	 * mark below is set either way.
	 */
	final void open2015Detail(int year) {
		if(presenter.checkPay(this, personInfo, year)) {
			Bundle bundle = LiuNianDetailActivity2015.createArguments(personInfo.personId, year);
			Intent intent = new Intent(this, LiuNianDetailActivity2015.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if(year==2015) {
			NewController.setClicked(this, "2015_liunian");
		}
	}

	/**
	 * Same payment gate as the 2015 path, but no clicked mark is recorded for 2016.
	 */
	final void open2016Detail(int year) {
		if(presenter.checkPay(this, personInfo, year)) {
			Bundle bundle = LiuNianDetailActivity2016.createArguments(personInfo.personId, year);
			Intent intent = new Intent(this, LiuNianDetailActivity2016.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Forwarded so PayHelper can complete a payment flow it began from checkPay.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		presenter.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Builds the extras that onCreate expects; the key must match the one read there.
	 */
	public static Bundle createArguments(String personId) {
		Bundle bundle = new Bundle();
		bundle.putString("person_id", personId);
		return bundle;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.liunianpan_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Releases the presenter after the base class has torn down.
		presenter.release();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		int itemId = item.getItemId();
		if (itemId == R.id.elrevan_plug_liunian_share) {
			// Plays the share sound, and the completion listener frees the player so it is not
			// held after playback.
			MediaPlayer mp = MediaPlayer.create(this, R.raw.elrevan_plug_share);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
			// Share mode is switched on and the action bar hidden before the background share
			// thread starts, so the chart is shown without the bar.
			mingPanAdapter.setShareMode(true);

			getSupportActionBar().hide();
			
			Toast.makeText(this, R.string.elrevan_plug_app_share_tips, Toast.LENGTH_SHORT).show();
			
			new Thread(new ShareRunnable(this)).start();
		}else if(itemId==R.id.elrevan_plug_liunian_2013) {//亦是2015
			openYear(2015);
		}else if(itemId==R.id.elrevan_plug_liunian_2014) {//亦是2016
			openYear(2016);
		}
		 else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
			// Any item not matched here goes to the base class, and its answer becomes the return
			// value.
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pre_year_btn) {
			currentYear--;
			refreshYear(currentYear);
		} else if (id == R.id.next_year_btn) {
			currentYear++;
			refreshYear(currentYear);
		} else if (id == R.id.yuncheng_year_btn) {
			// The year button opens the detail screen only for a listed year; otherwise it resets
			// to the first listed year and redraws.
			boolean conatains = false;
			for (int i = 0; i < yunchengYears.length; i++) {
				if (yunchengYears[i] == currentYear) {
					conatains = true;
					break;
				}
			}
			if (conatains) {
				openYear(currentYear);
			} else {
				currentYear = yunchengYears[0];
				refreshYear(currentYear);
			}
		}
	}

	/**
	 * Button visibility is judged from the field currentYear while the chart uses the year
	 * argument; both callers pass currentYear, so the two agree.
	 */
	private void refreshYear(int year) {
		boolean isBetween = false;
		// Previous is hidden only when both limits hold. For example, born 1990 with currentYear
		// 1990 gives 1990-1990+1 = 1, so the button hides if the first listed year is 1990 or
		// later; at 1991 it shows.
		if (currentYear - startYear + 1 <= 1 && currentYear <= yunchengYears[0]) {
			preYearButton.setVisibility(View.GONE);
		} else {
			preYearButton.setVisibility(View.VISIBLE);
		}
		// Next is hidden from 2048 onward, because 2048+1 reaches 2049.
		if (currentYear + 1 >= 2049) {
			nextYearButton.setVisibility(View.GONE);
		} else {
			nextYearButton.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < yunchengYears.length; i++) {
			if (currentYear == yunchengYears[i]) {
				isBetween = true;
				break;
			}
		}
		// 2014 never shows the yuncheng button
		if (!isBetween || currentYear==2014) {
			yunchengYearButton.setVisibility(View.GONE);
			yunchengYearText.setVisibility(View.VISIBLE);
			yunchengYearText.setText(getString(R.string.elrevan_plug_liunian_years, currentYear));
		} else {
			yunchengYearButton.setVisibility(View.VISIBLE);
			yunchengYearButton.setText(getString(R.string.elrevan_plug_liunian_year_yuncheng, currentYear));
			yunchengYearText.setVisibility(View.GONE);
		}

		// Each step rebuilds only the yearly component for the given year; the natal chart in
		// yearPan is reused.
		MingPanLiuNianComponent yearPan0 = MingGongFactory.getInstance(this).getLiuNianComponent(yearPan, year);
		mingPanAdapter.setYearPan(yearPan0);
	}
}
