package oms.mmc.fortunetelling.independent.elrevan.commpent;

import android.app.Activity;

/**
 * A screen's ads: its controller shows an ad at a position and releases them. This build has no
 * ad SDK, so nothing is shown.
 */
public class AdManager {
    private final Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }

    public static class Controller {
        public void showAd(Activity activity, String position, boolean force) {
        }

        public void release() {
        }
    }
}
