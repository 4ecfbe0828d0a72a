package oms.mmc.fortunetelling.independent.elrevan.commpent;

/** The application's edition: the Google Play one (its reviews and feedback go there) or another market's. */
public interface ChannelProvider {
    boolean isGmVersion();
}
