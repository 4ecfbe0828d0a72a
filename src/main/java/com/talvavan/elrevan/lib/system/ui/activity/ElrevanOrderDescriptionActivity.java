/*
 * Shows a static description screen: onCreate inflates its layout, then sets the action bar title
 * from a string resource with ads turned off, using the action bar mode the base class enables.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.os.Bundle;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;

public class ElrevanOrderDescriptionActivity extends ElreVanBaseActionBarActivity {

    public final void setupTitle() {
        requestAds(false);
        setActionBarTitle(getString(R.string.elrevan_description));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elrevan_order_description);
        setupTitle();
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }
}
