package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The person drawer: while it is open the main screen's top content counts as hidden; closed, it shows again. */
public class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final ElrevanMainActivity activity;

    public MainDrawerListener(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        ElrevanMainActivity.setTopViewVisible(activity, false);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        ElrevanMainActivity.setTopViewVisible(activity, true);
        ElrevanMainActivity.loadContactFromIntent(activity);
    }
}
