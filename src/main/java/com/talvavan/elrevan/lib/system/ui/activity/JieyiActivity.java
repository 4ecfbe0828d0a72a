/*
 * Screen that hosts JieYiHomeFragment under its own toolbar and offers a menu item that opens
 * ElreVanContactActivity for a result. clickReceiver is registered on the application context in
 * onCreate and unregistered in onDestroy, so the registration lasts as long as this activity
 * instance. Both the toolbar's navigation icon and the home item finish the activity.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanContactActivity;
import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiHomeFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.util.BroadcastHelper;

public class JieyiActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    /**
     * Request code sent with the contact-screen launch; onActivityResult passes every result on to
     * the superclass.
     */
    public int requestCode = 1002;


    /**
     * Receives "mmc.talvavan.elrevan.action.click", the action ElrevanSyncService.broadcastRefresh
     * sends to reload subscriptions.
     */
    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_activity_jieyi);
        setupToolbar();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        JieYiHomeFragment jieYiHomeFragment = JieYiHomeFragment.newInstance(true);
        fragmentTransaction.replace(R.id.lly_content, jieYiHomeFragment);
        fragmentTransaction.commit();
        if (clickReceiver != null) {
            // Registered on the application context rather than on the activity, so onDestroy
            // unregisters from that same application context.
            BroadcastHelper.registerReceiver(getApplicationContext(), clickReceiver, new IntentFilter("mmc.talvavan.elrevan.action.click"));
        }
    }

    public final void setupToolbar() {
        // Title, colour, icon and click listener are set before setSupportActionBar, so the
        // toolbar is fully set up when it becomes the action bar that shows R.menu.person_menu.
        Toolbar toolbar = findViewById(R.id.tool_bar_jieyi);
        toolbar.setTitle(R.string.elrevan_plug_jieyicesuan);
        toolbar.setTitleTextColor(getResources().getColor(R.color.oms_mmc_white));
        toolbar.setNavigationIcon(R.drawable.elrevan_plug_acitonbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.person_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickReceiver != null) {
            getApplicationContext().unregisterReceiver(clickReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add-person item opens the contact screen and the home item finishes; other items go
        // to the superclass.
        if (item.getItemId() == R.id.elrevan_plug_add_pseron) {
            openAddPerson();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 打开通讯录
     */
    public final void openAddPerson() {
        // Puts type 0 in the extras bundle and launches the contact screen for a result with
        // requestCode, 1002 unless changed.
        Intent intent = new Intent(JieyiActivity.this, ElreVanContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
