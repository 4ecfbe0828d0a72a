/*
 * Shows a full-screen guide image as a DialogFragment. Tapping the image dismisses it, and every
 * dismissal, by tap or otherwise, is passed to the optional GuideListener so the host can record
 * that the guide was seen.
 */
package com.talvavan.elrevan.lib.system.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The main screen's one-time guide (the 流年 entry); a tap closes it and the listener hears so. */
public class GuideDialog extends DialogFragment {

    public interface GuideListener {
        void onDismiss();
    }

    /**
     * Optional; while it is null, dismissals go unreported. The field is not saved with the
     * fragment's state, so a fragment recreated by the system has no listener until one is set
     * again.
     */
    private GuideListener guideListener;

    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setImageResource(R.drawable.elrevan_plug_guide_liunian_2021);
        image.setContentDescription(getString(R.string.elrevan_main_guide));
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved.
        image.setOnClickListener(v -> dismissAllowingStateLoss());
        return image;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (guideListener != null) guideListener.onDismiss();
    }
}
