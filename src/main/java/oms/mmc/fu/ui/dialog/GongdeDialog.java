/*
 * Shows a full-width, non-cancelable dialog where the user picks one merit amount from two radio
 * groups and reports it through OnGongdeSelectedListener. The constructor inflates the layout,
 * sizes the window and wires both buttons and both groups to this object. onCheckedChanged keeps
 * the two groups acting as one choice. onClick reads whichever group holds the selection, parses
 * the button label as the amount and dismisses.
 */
package oms.mmc.fu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import oms.mmc.fu.R;

/**
 * 功德选择Dialog
 */
public class GongdeDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private View closeButton;
    private View commitButton;
    private RadioGroup topGroup;
    private RadioGroup bottomGroup;
    private OnGongdeSelectedListener listener;

    public interface OnGongdeSelectedListener {
        void onGongdeSelected(int gongde);

        void onGongdeCancelled();
    }

    public GongdeDialog(@NonNull Context context) {
        this(context, oms.mmc.R.style.OMSMMCTRANSLUCENTDialog);

    }

    public GongdeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * 根据当前屏幕大小，设置Dialog大小
     */
    private void adjustWindowLayout() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams attr = window.getAttributes();
        // Height is the screen height less 180 and y is offset by 20, both in raw pixels rather
        // than dp; a 1920 px tall screen gives a 1740 px dialog.
        attr.height = screenHeight - 180;
        attr.width = screenWidth;
        attr.y = 20;
        window.setAttributes(attr);
    }

    private void initViews() {
        setContentView(R.layout.fy_layout_huafu_gongde);

        adjustWindowLayout();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        commitButton = findViewById(R.id.fy_huafu_gongde_commit);
        commitButton.setOnClickListener(this);
        closeButton = findViewById(R.id.fy_huafu_gongde_close);
        closeButton.setOnClickListener(this);
        topGroup = (RadioGroup) findViewById(R.id.fy_huafu_gongde_top);
        bottomGroup = (RadioGroup) findViewById(R.id.fy_huafu_gongde_bottom);
        topGroup.setOnCheckedChangeListener(this);
        bottomGroup.setOnCheckedChangeListener(this);
    }

    public void setListener(OnGongdeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == topGroup) {
            // The listener is detached while clearing the other group, because clearCheck fires
            // onCheckedChanged and that call would in turn clear this group's new selection.
            bottomGroup.setOnCheckedChangeListener(null);
            bottomGroup.clearCheck();
            bottomGroup.setOnCheckedChangeListener(this);
        } else if (group == bottomGroup) {
            topGroup.setOnCheckedChangeListener(null);
            topGroup.clearCheck();
            topGroup.setOnCheckedChangeListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == commitButton) {
            // The top group wins. -1 means nothing is checked there, so the bottom group is tried;
            // if neither has a selection, findViewById returns null and nothing happens.
            int id = topGroup.getCheckedRadioButtonId();
            if (id == -1) {
                id = bottomGroup.getCheckedRadioButtonId();
            }
            RadioButton selectedButton = (RadioButton) findViewById(id);
            if (listener != null && selectedButton != null) {
                // Each radio button's label must be a plain integer, or parseInt throws.
                listener.onGongdeSelected(Integer.parseInt(selectedButton.getText().toString()));
                dismiss();
            }
        } else if (v == closeButton) {
            // Both buttons dismiss only when a listener is set, so setListener must be called
            // before showing this non-cancelable dialog.
            if (listener != null) {
                listener.onGongdeCancelled();
                dismiss();
            }
        }


    }
}
