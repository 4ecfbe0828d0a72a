/*
 * Month layer over a year component. Base answers the chart, year and star reads, while this layer
 * holds its own twelve positions, star map, month star array and month index.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.numerology.Lunar;

public class MingPanLiuYuePan implements MingPanLiuYueComponent{
	public int liuYueNumber;
	public int liuYueIndex;
	public int liuNianStartIndex;
    public int monthIndex;
	public int liuNianStartNumber;
    public Star[] liuYueStars;
    public Map<String, Star> starMap;
	public MingPanLiuNianComponent base;
	public List<GongData> gongs;
	
	
	public MingPanLiuYuePan(MingPanLiuNianComponent base) {
		this.base = base;
		this.gongs = new ArrayList<GongData>();
	    for (int i = 0; i < 12; i++) {
	        gongs.add(new GongData(i));
        }
	    this.starMap = new HashMap<String, Star>();
	}

	@Override
	public int getMonthIndex() {
		// Set through the public field; zero until assigned.
		return monthIndex;
	}
	
	@Override
	public Star getStar(String code) {
		// Stars added to this layer are not seen here, because the lookup goes to base.
		return base.getStar(code);
	}

	@Override
	public int getMonth() {
		return base.getMonth();
	}
	
	@Override
	public Star[] getLiuYueStars() {
		// Null until a caller assigns liuYueStars.
		return liuYueStars;
	}

	@Override
	public Star[] getLiuNianStars() {
		// Passes through to the year layer's array.
		return base.getLiuNianStars();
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
		return base.getYearIndex();
	}

	@Override
	public GongData getGong(int gongIndex) {
		return base.getGong(gongIndex);
	}
	
	public GongData getOwnGong(int gongIndex) {
		// Throws for indexes outside 0 to 11, unlike getGong.
		return gongs.get(gongIndex);
	}
	
	/**
	 * Stars with an out-of-range position still enter starMap, keyed by their code. A second star
	 * with the same code replaces the first one.
	 */
	public void addStar(int gongIndex, Star star) {
		if (gongIndex >= 0 && gongIndex < gongs.size()) {
			gongs.get(gongIndex).addStar(star);
	    }
		starMap.put(String.valueOf(star.getCode()), star);
	}
	
	public void putStar(String code, Star star) {
		starMap.put(code, star);
	}
}
