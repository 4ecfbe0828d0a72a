package oms.mmc.fortunetelling.independent.elrevan.commpent;

/** An application that decides whether its screens show ads. */
public interface AdConfigProvider {
    boolean shouldShowAds();
}
