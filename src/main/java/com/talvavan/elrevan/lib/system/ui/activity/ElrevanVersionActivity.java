/*
 * Shows the app's version screen. onCreate sets the layout and the action bar title, puts the
 * installed package's versionName into a formatted string for the version label, and joins three
 * update-note strings for the content view. The home button closes the screen.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;

public class ElrevanVersionActivity extends ElreVanBaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_activity_setting_version);
        setActionBarTitle(getString(R.string.elrevan_setting_version_introduction_1));
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        TextView tv_update_content = findViewById(R.id.tv_update_content);
        try {
            // Flag 0 asks for no extra package details, since only versionName is read. If the
            // lookup fails, the stack trace is printed and the version label keeps whatever text
            // the layout gives it.
            PackageInfo pckInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_version_name.setText(getString(R.string.elrevan_setting_version_introduction_2, pckInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each of the three strings is followed by two newlines, so the text also ends with a
        // blank line.
        tv_update_content.setText(new StringBuilder().append(getString(R.string.elrevan_setting_version_introduction_3)).append("\n").append("\n").append(getString(R.string.elrevan_setting_version_introduction_4)).append("\n").append("\n").append(getString(R.string.elrevan_setting_version_introduction_5)).append("\n").append("\n").toString());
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
    public boolean isMmcActionBarMode() {
        return true;
    }
}
