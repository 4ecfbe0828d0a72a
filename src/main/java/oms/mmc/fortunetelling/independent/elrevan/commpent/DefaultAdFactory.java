package oms.mmc.fortunetelling.independent.elrevan.commpent;

import android.app.Activity;

/** The screens' ad manager by default. */
public class DefaultAdFactory implements AdFactory {
    @Override
    public AdManager create(Activity activity) {
        return new AdManager();
    }
}
