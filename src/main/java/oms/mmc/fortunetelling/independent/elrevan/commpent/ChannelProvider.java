package oms.mmc.fortunetelling.independent.elrevan.commpent;

/** The application's edition: the Google Play one (its reviews and feedback go there) or another market's. */
public interface ChannelProvider {
    boolean isGmVersion();

    /** Whether the 我的 tab's 专业测算 opens the edition's list of online readings (the Google Play one's) or the collect page. */
    default boolean useOnlineCsList() {
        return isGmVersion();
    }
}
