package oms.mmc.fortunetelling.independent.elrevan.commpent;

/** An application that says whether the edition's optional features are on. */
public interface FeatureSwitch {
    boolean isEnabled();
}
