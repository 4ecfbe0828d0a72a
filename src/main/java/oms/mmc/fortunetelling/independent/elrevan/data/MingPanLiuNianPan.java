/*
 * Year layer over a daXian component. Base answers the chart reads, while this layer holds its own
 * twelve positions, star map, star array and year index, all set from outside.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.numerology.Lunar;

public class MingPanLiuNianPan implements MingPanLiuNianComponent{
	public int liuNianNumber;
	public int liuNianIndex;
	public int liuYueStartIndex;
	public int liuYueStartNumber;
	public Star[] liuNianStars;
    public int yearIndexValue;
	public int liuRiStartIndex;
    
	public Map<String, Star> starMap;
	public MingPanDaXianComponent base;
	public List<GongData> gongs;
	
	
	public MingPanLiuNianPan(MingPanDaXianComponent base) {
		this.base = base;
		this.gongs = new ArrayList<GongData>();
	    for (int i = 0; i < 12; i++) {
	        gongs.add(new GongData(i));
        }
	    this.starMap = new HashMap<String, Star>();
	}

	@Override
	public Star getStar(String code) {
		// Reads base only; stars added through addStar or putStar stay in this layer's starMap.
		return base.getStar(code);
	}

	@Override
	public int getMonth() {
		return base.getMonth();
	}
	
	@Override
	public Star[] getLiuNianStars() {
		// Null until a caller assigns liuNianStars.
		return liuNianStars;
	}

	@Override
	public int getTime() {
		return base.getTime();
	}

	@Override
	public Lunar getLunar() {
		return base.getLunar();
	}
	
	@Override
	public Star[] getStars() {
		return base.getStars();
	}

	@Override
	public int getYearIndex() {
		// Returns yearIndexValue as assigned, or zero if it was never set.
		return yearIndexValue;
	}

	@Override
	public GongData getGong(int gongIndex) {
		return base.getGong(gongIndex);
	}
	
	public GongData getOwnGong(int gongIndex) {
		// Throws for indexes outside 0 to 11, while getGong returns base's position instead.
		return gongs.get(gongIndex);
	}
	
	/**
	 * A null star fails when its code is read. The range check on the position only controls where
	 * the star is placed.
	 */
	public void addStar(int gongIndex, Star star) {
		if (gongIndex >= 0 && gongIndex < gongs.size()) {
			gongs.get(gongIndex).addStar(star);
	    }
		starMap.put(String.valueOf(star.code), star);
	}
	
	public void putStar(String code, Star star) {
		starMap.put(code, star);
	}
}
