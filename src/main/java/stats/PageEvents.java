/*
 * Only string constants: each *_KEY id has a matching *_VALUE label, as for back, 流日盘 and 流年盘.
 */
package stats;

/** Event ids and labels of the old 每日运势 page (ElrevanAnalysisDailyActivity). */
public final class PageEvents {

    /**
     * Private, so the class only serves its constants.
     */
    private PageEvents() {
    }

    public static final String PAGE_CLASS = "daily_page_class";
    public static final String PAGE_DATE = "daily_page_date";
    public static final String SCROLL_BOTTOM = "daily_scroll_bottom";
    public static final String BACK_KEY = "daily_back";
    public static final String BACK_VALUE = "每日运势返回";
    public static final String LIURI_KEY = "daily_liuri";
    public static final String LIURI_VALUE = "每日运势流日盘";
    public static final String YEAR_PAN_KEY = "daily_year_pan";
    public static final String YEAR_PAN_VALUE = "每日运势流年盘";
}
