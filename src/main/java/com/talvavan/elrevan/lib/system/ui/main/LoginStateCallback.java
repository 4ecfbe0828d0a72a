package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import login.LoginManager;

/** The sign-in state found at start: the main screen reports its user (signed in or a visitor). */
public class LoginStateCallback implements LoginManager.LoginStateListener {
    private final ElrevanMainActivity activity;

    public LoginStateCallback(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginState(boolean login) {
        activity.reportUserInfo();
    }
}
