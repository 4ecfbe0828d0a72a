/*
 * Adds month-level stars and a month index to the year view.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

public interface MingPanLiuYueComponent extends MingPanLiuNianComponent{
	public Star[] getLiuYueStars();
	
	public int getMonthIndex();
}
