package oms.mmc.fortunetelling.independent.elrevan;

import android.view.View;

/** A gender is chosen: the keyboard of the name field closes. */
public class FemaleClickListener implements View.OnClickListener {
    private final AddPersonActivity activity;

    public FemaleClickListener(AddPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
    }
}
