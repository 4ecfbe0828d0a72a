/*
 * Handles the server reply to a label submission started by ConfirmListener. An error shows a
 * network toast. A reply with code 1 stores the selected fu's label locally, refreshes the item,
 * dismisses the signing dialog and, in calendar mode 0, saves the chosen date with the listener's
 * strings. It then either shows the guide tip or, for a repeat request, opens the fu page and
 * clears that flag. Any other code shows the server's msg text.
 */
package oms.mmc.fu;

import android.widget.Toast;

import java.util.Calendar;

import callback.HttpCallback;
import db.UserLabelOpenHelper;
import model.HttpError;

import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.fu.utils.FyPrefs;
import oms.mmc.fu.utils.FyUserUtils;
import oms.mmc.util.FyLogger;

import org.json.JSONObject;

class SubmitCallback extends HttpCallback<JSONObject> {
    /**
     * Carries the activity and the values the dialog captured.
     */
    final ConfirmListener listener;

    SubmitCallback(final ConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(HttpError error) {
        super.onError(error);
        Toast.makeText(this.listener.activity.getApplicationContext(), R.string.fy_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        // A missing code reads as 0 through optInt and is treated as failure.
        if (result.optInt("code") == 1) {
            FyLingFuActivity activity = this.listener.activity;
            // The label is saved locally only after the server accepts it, keyed by the selected
            // fu's fuId.
            UserLabelOpenHelper.saveUserLabel(activity, FyLingFuActivity.getSelectedFu(activity).userLabel, FyLingFuActivity.getSelectedFu(this.listener.activity).fuId);
            FyLingFuActivity.getFuLayout(this.listener.activity).updateCurrentItem();
            FyLingFuActivity.getQianMingDialog(this.listener.activity).dismiss();
            this.listener.activity.onWishSubmitted();
            FuEventLogger.onLabelSubmitted(this.listener.activity);
            FyLingFuActivity.getFuManager(this.listener.activity).requestData();
            FyLogger.log("[qianming] label= " + FyLingFuActivity.getSelectedFu(this.listener.activity).userLabel.toJson().toString());
            // In mode 0 the dateView tag must be a Calendar. The month is saved 1-based, so March
            // is saved as "3".
            if (this.listener.calendarMode == 0) {
                Calendar calendar = (Calendar) this.listener.dateView.getTag();
                FyLogger.log("lunar =\u65b0" + "year:" + calendar.get(Calendar.YEAR) + " month:" + (calendar.get(Calendar.MONTH) + 1) + " day:" + calendar.get(Calendar.DAY_OF_MONTH) + " hour:" + calendar.get(Calendar.HOUR_OF_DAY));
                String year = "" + calendar.get(Calendar.YEAR);
                String month = "" + (calendar.get(Calendar.MONTH) + 1);
                String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
                String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
                FyPrefs.saveUserInfo(this.listener.activity, this.listener.firstArg, year, month, day, hour, this.listener.secondArg, this.listener.thirdArg);
            }

            // A first request shows the guide tip; a repeat clears the repeat flag and opens the
            // fu page for the selected type, id and fuId.
            if (!FyLingFuActivity.isQingAgain(this.listener.activity)) {
                FyLingFuActivity.callShowYindaoTip(activity, 0, FyLingFuActivity.getSelectedFu(activity));
            } else {
                FyLingFuActivity.setQingAgain(this.listener.activity, false);
                FuNavigator.openLingFu(activity, FyLingFuActivity.getSelectedFu(activity).getType(), FyLingFuActivity.getSelectedFu(this.listener.activity).getId(), FyLingFuActivity.getSelectedFu(this.listener.activity).getFuId());
            }

            FyUserUtils.lastFuId = FyLingFuActivity.getFu(this.listener.activity).getId();
            // Marks the activity's data as changed.
            FyLingFuActivity.setDataChanged(this.listener.activity, true);
        } else {
            Toast.makeText(this.listener.activity.getApplicationContext(), result.optString("msg"), Toast.LENGTH_SHORT).show();
        }

    }
}
