/*
 * Each entry pairs a lower-case ASCII id with its Chinese label. Changing an id splits that
 * event's history in the reports, so an id and its label should change together.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

/** The old main screen's Umeng event ids and labels, one pair an entry. */
public final class UmengEvents {
    /**
     * Ids and labels alternate in pairs that share a stem, so a new entry needs both an _ID and a
     * _LABEL constant.
     */
    public static final String SETTING_ID = "setting";
    public static final String SETTING_LABEL = "设置";
    public static final String USER_ICON_ID = "user_icon";
    public static final String USER_ICON_LABEL = "用户头像";
    public static final String MINGPAN_ID = "mingpan";
    public static final String MINGPAN_LABEL = "查看命盘";
    public static final String ZHITIANMING_ID = "zhitianming";
    public static final String ZHITIANMING_LABEL = "知天命";
    public static final String JIEYI_ID = "jieyi";
    public static final String JIEYI_LABEL = "精品测算";
    public static final String LIUNIAN_ID = "liunian";
    public static final String LIUNIAN_LABEL = "流年运势";
    public static final String LIUYUE_ID = "liuyue";
    public static final String LIUYUE_LABEL = "流月运势";
    public static final String SHOP_ID = "shop";
    public static final String SHOP_LABEL = "十二生肖守护神";
    public static final String PAY_RECORD_ID = "pay_record";
    public static final String PAY_RECORD_LABEL = "查看购买记录";

    /**
     * Private, so this constant holder is never instantiated.
     */
    private UmengEvents() {
    }
}
