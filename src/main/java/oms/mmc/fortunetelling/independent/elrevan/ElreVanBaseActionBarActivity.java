/*
 * Base activity for these screens: it sets up the support action bar with the home/up button,
 * attaches content views full-size, and wires in an ad helper. onCreate does the setup in order:
 * it turns ads off when needed, fetches the action bar and sets its flags, builds the ad helper,
 * reads the application's ad setting, and finally passes any intent extras to a subclass hook. The
 * title and home-button setters and the ad methods rely on the fields that onCreate fills.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.talvavan.elrevan.lib.system.ui.activity.BaseSupportMmcActionBarActivity;

import oms.mmc.fortunetelling.independent.elrevan.commpent.AdManager;

import oms.mmc.fortunetelling.independent.elrevan.commpent.AdFactory;
import oms.mmc.fortunetelling.independent.elrevan.commpent.DefaultAdFactory;

import oms.mmc.fortunetelling.independent.elrevan.commpent.MemberManager;

import oms.mmc.fortunetelling.independent.elrevan.commpent.AdConfigProvider;
import oms.mmc.fortunetelling.independent.elrevan.util.AdSwitchUtil;

public class ElreVanBaseActionBarActivity extends BaseSupportMmcActionBarActivity {

    public AdManager helper;

    public ActionBar actionBar;

    /**
     * Starts true and changes only when the application context implements AdConfigProvider.
     */
    public boolean showAds = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestTopView(false);
        requestFloatTopView(false);
        // Ads are turned off when either the switch utility reports them disabled or the member
        // manager says they may not be shown.
        if (AdSwitchUtil.isAdDisabled(this) || !MemberManager.getInstance().canShowAds()) {
            requestAds(false);
        }
        // Must be read before the three setters below, because each of them dereferences
        // actionBar; getSupportActionBar returns null when the theme has no action bar.
        actionBar = getSupportActionBar();
        setHomeUpEnabled(true);
        setShowHomeEnabled(true);
        setHomeButtonFlag(true);
        // The factory comes from the overridable createAdHelperFactory, so a subclass can supply
        // its own; releaseAds and showAdAt use helper, so they need onCreate to have run first.
        helper = createAdHelperFactory().create(this);

        Context context = getActivity().getApplicationContext();
        if (context instanceof AdConfigProvider) {
            showAds = ((AdConfigProvider) context).shouldShowAds();
        }

        // Called last and only for intents that carry extras, so by then the subclass hook can
        // already use helper, actionBar and showAds.
        if (getIntent() != null && getIntent().getExtras() != null) {
            onExtrasReceived(getIntent().getExtras());
        }
    }

    /**
     * Empty hook that subclasses override to read the launching intent's extras.
     */
    public void onExtrasReceived(Bundle extras) {

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent and passes the view to the View overload, so every layout is
        // attached as MATCH_PARENT in both directions.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AdFactory createAdHelperFactory() {
        return new DefaultAdFactory();
    }

    public void releaseAds() {
        helper.getController().release();
    }


    public void setTitleRes(int id) {
        String title = getString(id);
        actionBar.setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button finishes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void setActionBarTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setHomeUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setShowHomeEnabled(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    public void setHomeButtonFlag(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public void showAdAt(String position) {
        helper.getController().showAd(getActivity(), position, false);
    }
}
