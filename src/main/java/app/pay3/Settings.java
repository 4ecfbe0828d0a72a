/*
 * Exposes app settings through a static instance that must be assigned before getInstance is
 * called, and decides from the device locale and the channel whether the app runs as overseas.
 */
package app.pay3;

import java.util.Locale;

public class Settings {
    static Settings instance;

    /**
     * Throws NullPointerException rather than creating an instance; the lock only guards the read
     * of the static field.
     */
    public static Settings getInstance() {
        Settings settings;
        synchronized (Settings.class) {
            settings = instance;
            if (settings == null) {
                throw new NullPointerException("please init Settings in Application first");
            }
        }
        return settings;
    }

    private String channel;

    public String getChannel() {
        return channel;
    }

    /**
     * Overseas when the default locale's country is not CN, ignoring case, or when the channel
     * equals lingjimiaosuan_gm; for example, a US locale gives true, and a cn locale with any
     * other channel gives false.
     */
    public boolean isOverseas() {
        return !Locale.getDefault().getCountry().equalsIgnoreCase("CN")
                || "lingjimiaosuan_gm".equals(getChannel());
    }
}
