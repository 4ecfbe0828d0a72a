/*
 * Application base class that records itself in a static field during onCreate so other code can
 * reach the running application through getInstance.
 */
package oms.mmc.fortunetelling.independent.elrevan.commpent;

import android.app.Application;

import app.config3.AppConfig;

import oms.mmc.app.MMCApplication;

public abstract class ElreVanBaseApplication extends MMCApplication {

    public static ElreVanBaseApplication instance;

    public static Application getInstance() {
        return instance;
    }

    public AppConfig appConfig = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned only after super.onCreate returns, so getInstance yields null before that
        // point.
        instance = this;

        init();
    }

    public final void init() {
    }
}
