/*
 * Holds constants only: eight main-screen entries, each with an id string and a label holding the
 * entry's Chinese title. The class has no methods and cannot be instantiated.
 */
package oms.mmc.fortunetelling.independent.elrevan.stat.event;

/** The old main screen's statistics event ids and labels, one pair an entry. */
public final class StatEvents {
    /**
     * Each id is "stat_" followed by the entry's name in lowercase, and the label next to it is
     * that entry's title.
     */
    public static final String SETTING_ID = "stat_setting";
    public static final String SETTING_LABEL = "设置";
    public static final String MINGPAN_ID = "stat_mingpan";
    public static final String MINGPAN_LABEL = "查看命盘";
    public static final String LIURI_ID = "stat_liuri";
    public static final String LIURI_LABEL = "流日运势";
    public static final String ZHITIANMING_ID = "stat_zhitianming";
    public static final String ZHITIANMING_LABEL = "知天命";
    public static final String JIEYI_ID = "stat_jieyi";
    public static final String JIEYI_LABEL = "精品测算";
    public static final String FUTURE_LIUNIAN_ID = "stat_future_liunian";
    public static final String FUTURE_LIUNIAN_LABEL = "未来流年运势";
    public static final String LIUYUE_ID = "stat_liuyue";
    public static final String LIUYUE_LABEL = "流月运势";
    public static final String SHOP_ID = "stat_shop";
    public static final String SHOP_LABEL = "十二生肖守护神";

    /**
     * Private, so the class is never instantiated.
     */
    private StatEvents() {
    }
}
