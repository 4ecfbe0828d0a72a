/*
 * Restyles the shared feedback screen for this edition. It gives the top bar this edition's
 * background and a fixed height, makes the back button an icon only, and sets the title from a
 * string resource.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oms.mmc.feedback.ui.BaseFeedbackActivity;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.widget.MMCTopBarView;

public class ElreVanFeedBackActivity extends BaseFeedbackActivity{


	@Override
	protected void onCreate(Bundle onSavedInstanceState){
		super.onCreate(onSavedInstanceState);
		MMCTopBarView topBar = this.titleBar.topBarView;
		topBar.setBackgroundResource(R.drawable.elrevan_plug_top_bg);
		// The cast assumes the top bar's parent is a RelativeLayout. Any other parent throws
		// ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
		// getDimension returns pixels as a float, and the cast truncates it, so 48.7 becomes 48.
		params.height = (int) getResources().getDimension(R.dimen.elrevan_plug_top_bar_height);
		topBar.setLayoutParams(params);
	}

	@Override
	protected final void setupBackButton(Button back) {
		super.setupBackButton(back);
		back.setBackgroundResource(R.drawable.elrevan_plug_acitonbar_back);
		// Clears the text so only the background drawable shows on the button.
		back.setText("");
		back.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	protected final void setupTitle(TextView title) {
		// Does not call super, so the title comes only from this string resource.
		title.setText(getString(R.string.elrevan_plug_setting_feel_back));
	}
}
