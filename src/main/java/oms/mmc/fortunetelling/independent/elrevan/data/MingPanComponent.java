/*
 * Read-only view of a chart, shared by the base chart and by each layered chart that delegates to
 * it.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import oms.mmc.numerology.Lunar;

public interface MingPanComponent {
    Star getStar(String starCode);
    
    int getMonth();
    
    int getTime();
    
    Lunar getLunar();
    
    Star[] getStars();

    GongData getGong(int gongIndex);
}
