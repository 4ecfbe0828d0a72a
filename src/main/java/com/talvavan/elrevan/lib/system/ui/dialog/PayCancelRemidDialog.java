/*
 * Shows a reminder dialog after a cancelled payment. Its title, up to four content lines and
 * confirm button text depend on an integer argument. onCreateView inflates the layout, binds the
 * views, wires the confirm and close views to this click handler, then applies the type from the
 * arguments. onCreateDialog and onStart remove the title bar and stretch the window to full width
 * over a transparent background. Both buttons dismiss the dialog, then report to the listener.
 */
package com.talvavan.elrevan.lib.system.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

public class PayCancelRemidDialog extends DialogFragment implements View.OnClickListener {

    public TextView titleView, content1View, content2View, content3View, content4View, confirmView;

    public PayCancelListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_cancel_remind, container, false);
        titleView = view.findViewById(R.id.PayCancelRemind_tvTitle);
        content1View = view.findViewById(R.id.PayCancelRemind_tvContent1);
        content2View = view.findViewById(R.id.PayCancelRemind_tvContent2);
        content3View = view.findViewById(R.id.PayCancelRemind_tvContent3);
        content4View = view.findViewById(R.id.PayCancelRemind_tvContent4);
        confirmView = view.findViewById(R.id.PayCancelRemind_tvOpenNow);
        confirmView.setOnClickListener(this);
        view.findViewById(R.id.PayCancelRemind_ivClose).setOnClickListener(this);
        // Without arguments, applyRemindType is not called and the views keep their layout text.
        // With arguments but no keyRemindType, the default 0 selects the liuyue texts.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int remindType = bundle.getInt("keyRemindType", 0);
            applyRemindType(remindType);
        }
        return view;
    }

    // remind type: 0 = liuyue, 1 = liunian, 2 = mingpan
    public final void applyRemindType(int remindType) {
        String title = "", content1 = "", content2 = "", content3 = "", content4 = "", confirm = "";
        if (remindType == 0) {
            content4View.setVisibility(View.GONE);
            title = getResources().getString(R.string.elrevan_paycancel_liuyue_title);
            content1 = getResources().getString(R.string.elrevan_paycancel_liuyue_content1);
            content2 = getResources().getString(R.string.elrevan_paycancel_liuyue_content2);
            content3 = getResources().getString(R.string.elrevan_paycancel_liuyue_content3);
            confirm = getResources().getString(R.string.elrevan_paycancel_liuyue_confirm);
        } else if (remindType == 1) {
            content4View.setVisibility(View.VISIBLE);
            title = getResources().getString(R.string.elrevan_paycancel_liunian_title);
            content1 = getResources().getString(R.string.elrevan_paycancel_liunian_content1);
            content2 = getResources().getString(R.string.elrevan_paycancel_liunian_content2);
            content3 = getResources().getString(R.string.elrevan_paycancel_liunian_content3);
            content4 = getResources().getString(R.string.elrevan_paycancel_liunian_content4);
            confirm = getResources().getString(R.string.elrevan_paycancel_liunian_confirm);
        } else if (remindType == 2) {
            content4View.setVisibility(View.GONE);
            title = getResources().getString(R.string.elrevan_paycancel_mingpan_title);
            content1 = getResources().getString(R.string.elrevan_paycancel_mingpan_content1);
            content2 = getResources().getString(R.string.elrevan_paycancel_mingpan_content2);
            content3 = getResources().getString(R.string.elrevan_paycancel_mingpan_content3);
            confirm = getResources().getString(R.string.elrevan_paycancel_mingpan_confirm);
        }
        titleView.setText(title);
        content1View.setText(content1);
        content2View.setText(content2);
        content3View.setText(content3);
        // For types 0 and 2, content4 is still empty here, so the hidden view is cleared instead
        // of keeping older text.
        content4View.setText(content4);
        confirmView.setText(confirm);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog's content is set, which is why
        // this happens in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The default dialog background is replaced with a transparent one, so only the
                // inflated layout draws. The size is set in onStart, after the dialog and its
                // window exist, and the null checks skip this when either is missing.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal is requested before the listener runs. With no listener set, the dialog just
        // closes with no callback.
        if (v.getId() == R.id.PayCancelRemind_tvOpenNow) {
            dismiss();
            if (listener != null) {
                listener.onOpenNowClick();
            }
        } else if (v.getId() == R.id.PayCancelRemind_ivClose) {
            dismiss();
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null leaves both buttons only dismissing the dialog.
     */
    public void setOnClickOpenListener(PayCancelListener listener) {
        this.listener = listener;
    }

    public interface PayCancelListener {

        void onOpenNowClick();

        void onCloseClick();
    }
}
