/*
 * Shows a non-cancelable survey dialog for a given type, with four reason options, a cancel button
 * and an OK button, and reports the outcome through FuEventLogger. One click listener handles all
 * of them. Cancel dismisses and logs a cancellation; OK dismisses and logs the first checked
 * reason; a tap on a reason unchecks the other three so they behave as a single choice.
 */
package oms.mmc.fu.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fu.R;
import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.util.UiUtils;
import oms.mmc.widget.DependencyScope;

public class CancelCountDialog extends DependencyScope {

    public CancelCountDialog(final Context context, final int type) {
        super(context, R.style.FyCountDialog);
        setContentLayout(R.layout.fy_layout_fu_dialog_cancelcount);

        View contentView = getContentView();
        // Filled after the listener is built; the listener reads it only on click, when all four
        // reason views are in it. Each of them must implement Checkable for the casts.
        final List<View> listSelectable = new ArrayList<View>();
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.fy_fu_dialog_count_cancel) {
                    dismiss();
                    FuEventLogger.logCancel(context, type);
                } else if (v.getId() == R.id.fy_fu_dialog_count_ok) {
                    dismiss();
                    View checked = null;
                    // With no reason checked, OK closes the dialog without logging anything. The
                    // constructor's type is passed to every log call.
                    for (View t : listSelectable) {
                        Checkable check = (Checkable) t;
                        if (check.isChecked()) {
                            checked = t;
                            break;
                        }
                    }
                    if (checked != null) {
                        if (checked.getId() == R.id.fy_fu_dialog_count_price) {
                            FuEventLogger.logPriceReason(context, type);
                        } else if (checked.getId() == R.id.fy_fu_dialog_count_soft) {
                            FuEventLogger.logSoftReason(context, type);
                        } else if (checked.getId() == R.id.fy_fu_dialog_count_mistake) {
                            FuEventLogger.logMistakeReason(context, type);
                        } else if (checked.getId() == R.id.fy_fu_dialog_count_other) {
                            FuEventLogger.logOtherReason(context, type);
                        }
                    }
                } else {
                    // Only the other options are cleared; the tapped option is left as it is.
                    for (View t : listSelectable) {
                        if (t != v) {
                            Checkable check = (Checkable) t;
                            check.setChecked(false);
                        }
                    }
                }
            }
        };
        UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_cancel, onClick);
        UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_ok, onClick);

        listSelectable.add(UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_price, onClick));
        listSelectable.add(UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_soft, onClick));
        listSelectable.add(UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_mistake, onClick));
        listSelectable.add(UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_count_other, onClick));

        // Made non-cancelable, so the cancel and OK buttons are the intended ways to close it.
        setCancelable(false);
    }
}
