package oms.mmc.fortunetelling.independent.elrevan;

import android.view.View;

/** A gender is chosen: the keyboard of the name field closes. */
public class MaleClickListener implements View.OnClickListener {
    private final AddPersonActivity activity;

    public MaleClickListener(AddPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
    }
}
