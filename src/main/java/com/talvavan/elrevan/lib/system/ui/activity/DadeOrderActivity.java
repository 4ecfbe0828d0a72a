/*
 * Order screen that hosts DadeOrderListFragment in R.id.content and adds an options menu from
 * R.menu.order_menu. The top-right item logs a recover event and shows a toast saying recovery has
 * started, and the home item finishes the activity. isMmcActionBarMode is overridden to return
 * true.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvavan.elrevan.lib.system.ui.fragment.DadeOrderListFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;

public class DadeOrderActivity extends ElreVanBaseActionBarActivity {
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dade_order);
        setActionBarTitle(getString(R.string.elrevan_plug_my_dade));
        fragmentManager = getSupportFragmentManager();
        // The replace runs on every onCreate, including re-creation after a restore, so a new list
        // fragment takes the container each time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DadeOrderListFragment fragment = DadeOrderListFragment.newInstance();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The top-right and home items are consumed here; any other item goes to the superclass.
        if (item.getItemId() == R.id.elrevan_plug_top_right) {
            onRecoverClicked();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    public final void onRecoverClicked() {
        // The method logs the recover event and then shows the toast; no other work is started
        // here.
        EventLogger.Companion.getInstance().onEvent(getActivity(), StatParams.EVENT_DADE_RECOVER, StatParams.LABEL_DADE_RECOVER);

        Toast.makeText(getApplicationContext(), R.string.elrevan_dadefuyun_tips_start_recover, Toast.LENGTH_SHORT).show();
    }
}
