package oms.mmc.fortunetelling.independent.elrevan.app;

/** What the ZiWei editions' application tells its screens: whether it is the ad (GM) edition. */
public interface ZiweiAppFlags {
    boolean isAdEnabled();
}
