package oms.mmc.fortunetelling.independent.elrevan;

import com.umeng.update.UpdateResponse;

import oms.mmc.util.AppUtil;
import oms.mmc.widget.UpdateDialog;

/** The update dialog's answer: update opens the new version's package in the browser; ignore keeps this one. */
public class UpdateListener implements UpdateDialog.Listener {
    private final ElreVanApplication application;

    public UpdateListener(ElreVanApplication application) {
        this.application = application;
    }

    @Override
    public void onUpdate(UpdateResponse response) {
        if (response != null && response.path != null) {
            AppUtil.openUrl(application, response.path, true);
        }
    }

    @Override
    public void onIgnore(UpdateResponse response) {
    }
}
