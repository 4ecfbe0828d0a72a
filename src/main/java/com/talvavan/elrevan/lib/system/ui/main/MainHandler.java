/*
 * Routes two message codes, on the given looper, to the main screen. One reloads the current
 * contact and the other shows the fortune tip, so callers can post these actions or delay them.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The main screen's handler: MSG_LOAD_CONTACT reloads the current person, MSG_FORTUNE shows the fortune offer. */
public class MainHandler extends Handler {
    public static final int MSG_LOAD_CONTACT = 1;
    public static final int MSG_FORTUNE = 2;
    private final ElrevanMainActivity activity;

    public MainHandler(ElrevanMainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the screen starts finishing are dropped, and unknown codes
        // are ignored.
        if (activity.isFinishing()) return;
        if (msg.what == MSG_LOAD_CONTACT) {
            ElrevanMainActivity.loadContactFromIntent(activity);
        } else if (msg.what == MSG_FORTUNE) {
            ElrevanMainActivity.showFortuneTip(activity);
        }
    }
}
