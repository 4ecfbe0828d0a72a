/*
 * Base fragment for these screens. It keeps a reference to the host Activity from attach time and
 * turns off both ad requests in onCreate. It also offers thin wrappers over ViewHelper for typed
 * view lookup, for click binding and for short toasts.
 */
package com.velviria.lib.jieyizhuanqu.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import util.ViewHelper;

import oms.mmc.app.fragment.BaseMMCFragment;

public abstract class JieYiBaseFragment extends BaseMMCFragment {

    /**
     * Set in onAttach and used by showToast, so it is null until the fragment has been attached.
     */
    public Activity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The attach context is used when it is an Activity; otherwise the code falls back to
        // getActivity(), and the field stays unset if both fail.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        } else if (this.getActivity() != null) {
            activity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestAds(false);
        requestAdsSize(false);
    }


    public <T extends View> T findView(View view, int id) {
        return ViewHelper.findView(view, id);
    }

    /**
     * Binds clickListener to the view with this id under the given root and returns that view,
     * typed as the caller expects.
     */
    public <T extends View> T findViewAndSetClick(View view, int id, View.OnClickListener clickListener) {
        return ViewHelper.findViewAndSetClick(view, id, clickListener);
    }


    public void showToast(@StringRes int resId) {
        // Depends on the activity field from onAttach, so it is only usable while attached; resId
        // must be a string resource, and the toast uses the short duration.
        ViewHelper.showToast(activity.getBaseContext(), resId, Toast.LENGTH_SHORT);
    }


}
