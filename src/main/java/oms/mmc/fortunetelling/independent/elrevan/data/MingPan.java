/*
 * Base chart that owns twelve GongData entries and a star lookup keyed by code. The constructor
 * normalises the lunar hour and month. addStar files each star both in its position and in
 * starMap, and getStar reads from starMap. The layered chart classes delegate these reads down to
 * this class.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.numerology.Lunar;

public class MingPan implements MingPanComponent{
	public Lunar lunar;
	public int gender;
	public int timeIndex;			// 时辰索引
	public int lunarMonth;			// 农历月
	public String yearGanZhi;
	public String monthGanZhi;
	public String dayGanZhi;
	public String hourGanZhi;
	public int mingGongIndex;
	public int shenGongIndex;
	public int shenIndex;
	public List<GongData> gongs;
	public Star[] stars;
	public int juNumber;	// 局数
	public HashMap<String, Star> starMap = null;
	public int startIndex = -1;
	public int endIndex = -1;	
	
	public MingPan(Lunar lunar, int gender) {
		this.lunar = lunar;
		this.gender = gender;
		// Hour values of 12 or more wrap to 0, so 12 becomes 0 while 11 stays 11.
		this.timeIndex = lunar.getLunarTime() >= 12 ? 0 : lunar.getLunarTime();
		// Months above 12 have 11 subtracted, so 13 becomes 2.
		this.lunarMonth = lunar.getLunarMonth() > 12 ? lunar.getLunarMonth() - 11 : lunar.getLunarMonth();
		this.starMap = new HashMap<String, Star>();
		
		gongs = new ArrayList<GongData>();
	    for (int i = 0; i < 12; i++) {
	        gongs.add(new GongData(i));
        }
	}
	
	@Override
	public Star getStar(String code) {
		return starMap.get(code);
	}
	@Override
	public int getMonth() {
		return lunarMonth;
	}
	@Override
	public int getTime() {
		return timeIndex;
	}
	@Override
	public Lunar getLunar() {
		return lunar;
	}
	
	@Override
	public Star[] getStars() {
		return stars;
	}
	
	@Override
	public GongData getGong(int index) {
		// Indexes outside 0 to 11 return null instead of throwing.
		if (index >= 0 && index < gongs.size()) {
			return gongs.get(index);
	    }
	    return null;
	}
	
	public int getJuNumber() {
		return juNumber;
	}

	public int getMingGongIndex() {
		return mingGongIndex;
	}

	public void addStar(int gongIndex, Star star) {
		// Null stars are ignored. A star with an out-of-range position is still added to starMap.
		// A second star with the same code replaces the first one there.
		if (star == null) return;
		if (gongIndex >= 0 && gongIndex < gongs.size()) {
			gongs.get(gongIndex).addStar(star);
		}
		starMap.put(String.valueOf(star.code), star);
	}
}
