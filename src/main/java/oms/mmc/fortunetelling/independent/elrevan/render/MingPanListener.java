package oms.mmc.fortunetelling.independent.elrevan.render;

/** Hears the palace the user picks on a drawn chart (branch order, 子 = 0; -1 when none). */
public interface MingPanListener {
    void onGongSelected(int gongIndex);
}
