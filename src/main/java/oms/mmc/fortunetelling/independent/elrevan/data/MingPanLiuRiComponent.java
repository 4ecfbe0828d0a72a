/*
 * Adds day-level stars, a code lookup for them and a day index to the month view.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

public interface MingPanLiuRiComponent extends MingPanLiuYueComponent{
	public Star[] getLiuRiStars();
	
	public Star getLiuRiStar(String code);
	
	public int getDayIndex();
}
