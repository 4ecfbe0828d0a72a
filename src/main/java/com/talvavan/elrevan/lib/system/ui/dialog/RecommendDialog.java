/*
 * Shows a recommendation image taken from the fragment arguments "imgUrl" and "jumpLink". The
 * arguments must be set before showing, since requireArguments throws without them. A tap follows
 * the link and then always dismisses the dialog.
 */
package com.talvavan.elrevan.lib.system.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import image.ImageLoader;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;

/**
 * The first start's recommendation (remote setting "first_enter_app_recommend_config"): its picture ("imgUrl"); a tap
 * opens "jumpLink", a page when it is a web address, else a target of the main screen.
 */
public class RecommendDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String imgUrl = args.getString("imgUrl");
        String jumpLink = args.getString("jumpLink");
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        // An empty or missing imgUrl skips loading, which leaves a blank image view that still
        // handles taps.
        if (!TextUtils.isEmpty(imgUrl)) ImageLoader.getInstance().load(requireActivity(), imgUrl, image, 0);
        image.setOnClickListener(v -> {
            // A link starting with "http" (so "https" too) opens in the in-app browser. Any other
            // link is treated as a target key only when the host is the main screen; otherwise it
            // is dropped, but the dialog still closes.
            if (jumpLink != null && jumpLink.startsWith("http")) {
                WebBrowserActivity.goBrowser(requireContext(), jumpLink);
            } else if (jumpLink != null && requireActivity() instanceof ElrevanMainActivity) {
                ElrevanMainActivity.openTarget((ElrevanMainActivity) requireActivity(), jumpLink);
            }
            dismissAllowingStateLoss();
        });
        return image;
    }
}
