/*
 * Day layer at the top of the chain of day, month, year, daXian and base chart. Inherited reads
 * pass through base one layer at a time. Day stars, their code map and the day index live in this
 * layer.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.numerology.Lunar;

public class MingPanLiuRiPan implements MingPanLiuRiComponent{
	public int liuRiStartIndex;
	public int liuRiStartNumber;
	public int liuRiNumber;
	public int dayIndex;
	public int liuRiIndex;
    public Star[] liuRiStars;
	public Map<String, Star> starMap;
	public MingPanLiuYueComponent base;
	public List<GongData> gongs;	
	
    public MingPanLiuRiPan(MingPanLiuYueComponent base) {
		this.base = base;
		this.gongs = new ArrayList<GongData>();
	    for (int i = 0; i < 12; i++) {
	        gongs.add(new GongData(i));
        }
	    this.starMap = new HashMap<String, Star>();
	}

	@Override
	public Star getStar(String code) {
		return base.getStar(code);
	}

	@Override
	public int getMonth() {
		return base.getMonth();
	}
	
	@Override
	public int getDayIndex() {
		// Set directly through the public field; zero until assigned.
		return dayIndex;
	}
	
	@Override
	public int getMonthIndex() {
		return base.getMonthIndex();
	}
	
	@Override
	public Star[] getLiuYueStars() {
		return base.getLiuYueStars();
	}
	
	@Override
	public Star[] getLiuRiStars() {
		// Null until a caller assigns liuRiStars.
		return liuRiStars;
	}
	
	@Override
	public Star getLiuRiStar(String code) {
		// Unlike getStar, this looks only in this layer's map. Keys are the decimal star code or
		// any key passed to putStar.
		return starMap.get(code);
	}

	@Override
	public Star[] getLiuNianStars() {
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
		// Throws for indexes outside 0 to 11.
		return gongs.get(gongIndex);
	}
	
	public void addStar(int gongIndex, Star star) {
		if (gongIndex >= 0 && gongIndex < gongs.size()) {
			gongs.get(gongIndex).addStar(star);
	    }
		// Keys by getCode, so a star with code 5 is found by getLiuRiStar("5"). A null star fails
		// here.
		starMap.put(String.valueOf(star.getCode()), star);
	}

	public void putStar(String code, Star star) {
		starMap.put(code, star);
	}
}
