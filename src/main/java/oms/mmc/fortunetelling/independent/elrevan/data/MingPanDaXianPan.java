/*
 * Layer over another chart component. Every inherited read goes to base, while this layer keeps
 * its own twelve positions and its own star map.
 */
package oms.mmc.fortunetelling.independent.elrevan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.numerology.Lunar;

public class MingPanDaXianPan implements MingPanDaXianComponent{
	public Map<String, Star> starMap;
	public int daXianIndex;
	public MingPanComponent base;
	public List<GongData> gongs;
	
	public MingPanDaXianPan(MingPanComponent base) {
		this.base = base;
		this.gongs = new ArrayList<GongData>();
	    for (int i = 0; i < 12; i++) {
	        gongs.add(new GongData(i));
        }
	    this.starMap = new HashMap<String, Star>();
	}

	@Override
	public Star getStar(String code) {
		// Reads base only, so stars added to this layer's starMap are not found here.
		return base.getStar(code);
	}

	@Override
	public int getMonth() {
		return base.getMonth();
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
	public GongData getGong(int gongIndex) {
		return base.getGong(gongIndex);
	}
	
	public GongData getOwnGong(int gongIndex) {
		// Unlike getGong, an index outside 0 to 11 throws instead of returning null.
		return gongs.get(gongIndex);
	}
	
	/**
	 * The star must not be null, since its code is read to form the map key.
	 */
	public void addStar(int gongIndex, Star star) {
		if (gongIndex >= 0 && gongIndex < gongs.size()) {
			gongs.get(gongIndex).addStar(star);
	    }
		starMap.put(String.valueOf(star.code), star);
	}
	
	/**
	 * Stores the star under any key, so one star can be reachable by more than its own code.
	 */
	public void putStar(String code, Star star) {
		starMap.put(code, star);
	}
}
