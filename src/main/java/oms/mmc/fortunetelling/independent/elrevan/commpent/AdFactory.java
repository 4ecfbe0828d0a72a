package oms.mmc.fortunetelling.independent.elrevan.commpent;

import android.app.Activity;

/** Makes a screen's ad manager; a screen overrides ElreVanBaseActionBarActivity.createAdHelperFactory for its own. */
public interface AdFactory {
    AdManager create(Activity activity);
}
