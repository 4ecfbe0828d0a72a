/*
 * Configures the UMRemoteConfig singleton in one of two modes. With no listener it turns
 * auto-update mode on. With a listener it turns auto-update off and registers the listener to hear
 * when a new config has been fetched. The one-argument overload is the no-listener case.
 */
package oms.mmc.util;

import android.content.Context;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

/**
 * App 配置项工具类
 */
public class RemoteConfigUtils {

    /**
     * Set up remote app configuration.
     */
    public static void setupRemoteConfig(Context context) {
        setupRemoteConfig(context, null);
    }


    /**
     * Set up remote app configuration.
     *
     * @param listener 远程配置拉取状态的监听器
     */
    public static void setupRemoteConfig(Context context, OnConfigStatusChangedListener listener) {
        UMRemoteConfig instance = UMRemoteConfig.getInstance();
        if (listener != null) {
            instance.setConfigSettings(new RemoteConfigSettings.Builder()
                    .setAutoUpdateModeEnabled(false).build());
            instance.setOnNewConfigfecthed(listener);
        } else {
            instance.setConfigSettings(new RemoteConfigSettings.Builder()
                    .setAutoUpdateModeEnabled(true).build());
        }
    }
}
