/*
 * Shows the detailed reading for one person and one year, as pages in a ViewPager with a matching
 * row of action-bar tabs. onCreate reads "person_id" and "year" from the extras, then rebuilds the
 * natal chart and its yearly component and keeps both in public fields. It passes this activity to
 * YearPagerAdapter and DailyTabListener. The share item starts a background ShareRunnable2 only
 * while the sharing flag is false.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanActivity;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;

public class LiuNianDetailActivity extends BaseElreVanActivity {

	/**
	 * Read from the extras with getInt, so a missing "year" key yields 0.
	 */
	public int year;
	ViewPager viewPager;
	private YearPagerAdapter pagerAdapter;

	/**
	 * Public so the pager adapter and tab listener, which are given this activity, can read the
	 * chart data.
	 */
	public MingPanLiuNianComponent yearPan;
	public MingPan panChart;
	String[] xiangPiNames;

	/**
	 * Set when a share starts, and while true any further share taps do nothing; this class only
	 * ever sets it.
	 */
	boolean sharing = false;

	public static Bundle createArguments(String personId, int year) {
		Bundle bundle = new Bundle();
		bundle.putString("person_id", personId);
		bundle.putInt("year", year);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.elrevan_plug_activity_liunian_detail);

        Resources res = getResources();
        xiangPiNames = res.getStringArray(R.array.elrevan_plug_liu_nian_xiang_pi);

		Bundle arguments = getIntent().getExtras();
		
		year = arguments.getInt("year");
		setTitleText(getString(R.string.elrevan_plug_liunian_detail_title, year));
		
		String personId = arguments.getString("person_id");
		PersonInfo personInfo = PersonProvider.getPerson(this, personId);
		// Rebuilt here from the person record instead of being passed in, so only the id and year
		// need to travel in the intent.
		panChart = MingGongFactory.getInstance(this).getMingPan(this, personInfo.lunarDate, personInfo.gender);

		yearPan = MingGongFactory.getInstance(this).getLiuNianComponent(panChart, year);

		// The adapter is registered twice below, as the pager's adapter and as its page-change
		// listener.
		pagerAdapter = new YearPagerAdapter(this, this, fragmentManager);

		viewPager = (ViewPager) findViewById(R.id.viewpager_layout);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pagerAdapter);

        ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		{
			Resources resources = getResources();
			DailyTabListener dailyTabListener = new DailyTabListener(this);
			// Adds one tab per name except the last two in the array; with ten names, eight tabs
			// are added, all sharing one listener.
			for (int i = 0; i < xiangPiNames.length-2; i++) {
				ActionBar.Tab tab = supportActionBar.newTab();
				tab.setText(xiangPiNames[i]);
				tab.setTabListener(dailyTabListener);
				supportActionBar.addTab(tab);
			}
		}
	}
	
	/**
	 * Sorts the gong's own star list in place by Star's natural order, then keeps only codes 0 to
	 * 13 inclusive in that order. For example, codes -1 and 14 are dropped while 0 and 13 stay; an
	 * empty list yields an empty array.
	 */
	public static Integer[] collectStarIds(GongData panData) {
		List<Star> stars = panData.stars;
		List<Integer> starIdList = new ArrayList<Integer>();
		Collections.sort(stars);
		for (Star star : stars) {
			int starId = star.code;
			if (starId >= 0 && starId <= 13) {
				starIdList.add(starId);
			}
		}
		return starIdList.toArray(new Integer[0]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.liunian_daily_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
			if (item.getItemId() == R.id.elrevan_plug_liunian_share) {
                if(!sharing) {
                    sharing = true;
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.elrevan_plug_share);
                    mp.setOnCompletionListener(new ShareCompletionListener(this));
                    mp.start();

                    Toast.makeText(this, R.string.elrevan_plug_app_share_tips,
                            Toast.LENGTH_SHORT).show();

                    // Share work runs on its own thread so the menu callback returns at once,
                    // after the sound and toast have started.
                    new Thread(new ShareRunnable2(this)).start();
                }
		
		} else if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

}
