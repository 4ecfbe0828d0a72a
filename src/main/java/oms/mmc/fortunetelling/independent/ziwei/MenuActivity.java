/*
 * Shows the analysis menu for one stored person. The person id comes in the launching intent, and
 * the person's record is loaded to set the title. A grid and a separate button then open
 * MingPanAnalysisDetailActivity for that person. Grid taps go through MenuItemClickListener into
 * openAnalysisDetail with the tapped position, while the button always asks for gong index 12.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanSetup;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;

/**
 * 分析菜单选择界面
 */
public class MenuActivity extends BaseElreVanActivity implements
		View.OnClickListener {
	
	PersonInfo personInfo;
	private ViewGroup menuContainer;
	private Button dashiButton;
	/**
	 * Twelve drawable ids; the order of the entries here sets the array order, whatever the
	 * numbers in the resource names.
	 */
	public static final int[] menuIcons = new int[] { R.drawable.elrevan_plug_menu_00, R.drawable.elrevan_plug_menu_10, R.drawable.elrevan_plug_menu_02, R.drawable.elrevan_plug_menu_03, R.drawable.elrevan_plug_menu_08,
			R.drawable.elrevan_plug_menu_09, R.drawable.elrevan_plug_menu_04, R.drawable.elrevan_plug_menu_11, R.drawable.elrevan_plug_menu_07, R.drawable.elrevan_plug_menu_05, R.drawable.elrevan_plug_menu_01, R.drawable.elrevan_plug_menu_06 };
	
	/**
	 * The "person_id" key written here is the same key onCreate reads back.
	 */
	public static Bundle createArguments(String personId) {
		Bundle extras = new Bundle();
		extras.putString("person_id", personId);
		return extras;
	}

	// 打开指定位置的分析详情
	static void openAnalysisDetail(MenuActivity activity, int position) {
		// The position is passed as a gong index, which the detail screen maps to a page through
		// its gongOrder table; false keeps that screen out of fullscreen mode.
		Bundle extras = MingPanAnalysisDetailActivity.createArguments(position, activity.personInfo.personId, false);
		Intent intent = new Intent(activity, MingPanAnalysisDetailActivity.class);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ElreVanSetup.init();
		setupActionBar();
		setContentView(R.layout.elrevan_plug_mingpan_menu);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String personId = extras.getString("person_id");
			// Views and listeners are wired only when a person id is present; without one the
			// layout shows with no grid adapter and dashiButton stays null.
			if (personId != null) {
				
				// 获取人的信息
				personInfo = PersonProvider.getPerson(this, personId);
				setTitleText(personInfo.name);
				gridView = (GridView) findViewById(R.id.elrevan_plug_gridview);
				gridView.setAdapter(new MenuGridAdapter(this));
				gridView.setSelector(R.drawable.oms_mmc_transparent);
				gridView.setOnItemClickListener(new MenuItemClickListener(this));

				this.menuContainer = (ViewGroup) findViewById(R.id.menu_container);
				this.dashiButton = (Button) findViewById(R.id.elrevan_plug_menu_dashi_btn);
				// The click listener is registered only after personInfo is assigned, so onClick
				// can read personInfo.personId.
				this.dashiButton.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v == this.dashiButton) {
			// 12 is the last entry of gongOrder, so toPagerIndex returns 12 and the detail screen
			// opens on its final page.
			Bundle extras = MingPanAnalysisDetailActivity.createArguments(12, this.personInfo.personId, false);
			Intent intent = new Intent(this, MingPanAnalysisDetailActivity.class);
			intent.putExtras(extras);
			startActivity(intent);
		}
	}

	GridView gridView;

}
