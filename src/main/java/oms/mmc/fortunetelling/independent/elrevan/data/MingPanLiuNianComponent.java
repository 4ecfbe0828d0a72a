/*
 * Adds the layer's own star array and year index to the daXian view.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

public interface MingPanLiuNianComponent extends MingPanDaXianComponent{
	public Star[] getLiuNianStars();
	
	public int getYearIndex();
}
