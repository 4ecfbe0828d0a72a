/*
 * Event id constants for one calendar page; only the back, 排盘 and 运势 clicks have labels, while the
 * open and day-detail ids carry none. The private constructor keeps the class uninstantiable.
 */
package analytics;

/** Event ids and labels of the old 月历 page (YueLiActivity). */
public final class EventKeys {

    private EventKeys() {
    }

    public static final String PAGE_OPEN = "yueli_open";
    public static final String PAGE_OPEN_DATE = "yueli_open_date";
    public static final String PAGE_OPEN_DATE_DETAIL = "yueli_open_date_detail";
    public static final String DAY_DETAIL = "yueli_day_detail";
    public static final String BACK_CLICK = "yueli_back";
    public static final String BACK_CLICK_LABEL = "月历返回";
    public static final String PAIPAN_CLICK = "yueli_paipan";
    public static final String PAIPAN_CLICK_LABEL = "月历流日排盘";
    public static final String YUNCHENG_CLICK = "yueli_yuncheng";
    public static final String YUNCHENG_CLICK_LABEL = "月历每日运势";
}
