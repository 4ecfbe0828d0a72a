package oms.mmc.fortunetelling.independent.base.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.AppContextHolder;
import oms.mmc.app.MMCApplication;

/**
 * The ZiWei editions' application base: the running application for the library's screens, the debug flag (the
 * build is debuggable), and the service classes that the edition hands to its member SDK (initServices fills them
 * at start).
 */
public abstract class ZiWeiBaseApplication extends MMCApplication {

    protected static ZiWeiBaseApplication instance;

    protected boolean isDebug;

    private final List<Class<?>> services = new ArrayList<>();

    /** The edition's application once it has started; else (another application hosts the screens) that one. */
    public static Application getInstance() {
        if (instance != null) {
            return instance;
        }
        return (Application) AppContextHolder.getInstance().getContext().getApplicationContext();
    }

    public static Application getApplication() {
        return getInstance();
    }

    public List<Class<?>> getServices() {
        return services;
    }

    /** Adds the service classes of the edition; the base has none. */
    public void initServices() {
    }

    @Override
    public void onCreate() {
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        super.onCreate();
        initServices();
    }
}
