package config;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;

/**
 * The guide pages' settings: the pages' pictures, the page dots (null: the screen's own), and the app
 * recommendation that a page may carry (off: this edition sets no recommendation).
 */
public class GuideConfig {

    private static final GuideConfig instance = new GuideConfig();

    private final int[] guideImages = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};
    private boolean adLoaded;

    public static GuideConfig getInstance() {
        return instance;
    }

    public int[] getGuideImages() {
        return guideImages;
    }

    public int[] getPointIcons() {
        return null;
    }

    public boolean isAdEnabled() {
        return false;
    }

    public String getAdJson() {
        return null;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public int getAdBackgroundRes() {
        return 0;
    }
}
