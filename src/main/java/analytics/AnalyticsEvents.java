/*
 * String constants that screens pass to the event tracker, grouped by screen: an event id that is
 * sent and, for most ids, a label text that goes with it. The class holds no state or behaviour,
 * so changing a value changes what the reports receive rather than any code path.
 */
package analytics;

/** Event ids and labels of the old editions' screens (学堂, 解忧 orders). */
public final class AnalyticsEvents {

    /**
     * Private and empty so the class is never instantiated; only its static constants are used.
     */
    private AnalyticsEvents() {
    }

    /** The old 紫微 library's add-person screen. */
    public static final String PAGE_ADD_PERSON = "add_person_page";
    /**
     * Each id here is paired with the label just below it (EVENT_BACK with PARAM_BACK,
     * EVENT_CONFIRM with PARAM_CONFIRM).
     */
    public static final String EVENT_BACK = "add_person_back";
    public static final String PARAM_BACK = "返回";
    public static final String EVENT_CONFIRM = "add_person_confirm";
    public static final String PARAM_CONFIRM = "确定";

    /** The old home's 我的 tab and its online orders page. */
    public static final String SETTING_PAGE_ID = "setting_page";
    public static final String SETTING_PAGE_NAME = "我的";
    public static final String SETTING_DATA = "setting_data";
    public static final String SETTING_DATA_NAME = "个人资料";
    /**
     * Unlike its neighbours this id has no matching label constant.
     */
    public static final String SETTING_IF_LOGIN = "setting_if_login";
    public static final String EVENT_ONLINE_ORDER_PAGE = "online_order_page";
    public static final String EVENT_ONLINE_ORDER_BACK = "online_order_back";
    public static final String LABEL_ONLINE_ORDER_BACK = "在线测算订单返回";
    public static final String ORDER_EMPTY_CLICK_EVENT = "online_order_empty_click";
    public static final String ORDER_EMPTY_CLICK_LABEL = "测运势";
    public static final String ORDER_ITEM_CLICK_EVENT = "online_order_item_click";
    public static final String ORDER_ITEM_CLICK_LABEL = "在线测算订单";

    /** The old 每日运势 page's review prompt. */
    public static final String COMMENT_PAGE = "comment_dialog";
    public static final String SHOW_KEY = "comment_show";
    public static final String COMMIT_KEY = "comment_commit";
    public static final String COMMIT_VALUE = "好评";
    public static final String FEEDBACK_KEY = "comment_feedback";
    public static final String FEEDBACK_VALUE = "意见反馈";
    public static final String CLOSE_KEY = "comment_close";
    public static final String CLOSE_VALUE = "关闭评论";

    /**
     * 学堂 section: the enter id stands alone, and each other id is followed by its own label, one
     * per topic from 基础知识 to 贫贱格局.
     */
    public static final String EVENT_XUETANG_ENTER = "xuetang_enter";
    public static final String EVENT_XUETANG_BACK = "xuetang_back";
    public static final String LABEL_XUETANG_BACK = "学堂返回";
    public static final String EVENT_XUETANG_BASE = "xuetang_base";
    public static final String LABEL_XUETANG_BASE = "基础知识";
    public static final String EVENT_XUETANG_ZHUXING = "xuetang_zhuxing";
    public static final String LABEL_XUETANG_ZHUXING = "主星";
    public static final String EVENT_XUETANG_FUXING = "xuetang_fuxing";
    public static final String LABEL_XUETANG_FUXING = "辅星";
    public static final String EVENT_XUETANG_YIXING = "xuetang_yixing";
    public static final String LABEL_XUETANG_YIXING = "乙级星";
    public static final String EVENT_XUETANG_FUGUI = "xuetang_fugui";
    public static final String LABEL_XUETANG_FUGUI = "富贵格局";
    public static final String EVENT_XUETANG_PINJIAN = "xuetang_pinjian";
    public static final String LABEL_XUETANG_PINJIAN = "贫贱格局";

    /**
     * 解忧 orders page, laid out like the online order ids above: a page id, and a back id with its
     * label.
     */
    public static final String EVENT_JIEYI_ORDER_PAGE = "jieyi_order_page";
    public static final String EVENT_JIEYI_ORDER_BACK = "jieyi_order_back";
    public static final String LABEL_JIEYI_ORDER_BACK = "解忧订单返回";
    /**
     * Carries the same string as SETTING_PAGE_ID, so events sent under either constant share one
     * id and differ only in the label passed with them.
     */
    public static final String SETTING_PAGE_EVENT = "setting_page";
    public static final String SETTING_PAGE_LABEL = "更多页面";
    /**
     * Like SETTING_IF_LOGIN, the login state id has no label constant beside it.
     */
    public static final String LOGIN_STATE_EVENT = "setting_login_state";
    public static final String USER_CENTER_EVENT = "setting_user_center";
    public static final String USER_CENTER_LABEL = "个人中心";
    public static final String BACK_EVENT = "setting_back";
    public static final String BACK_LABEL = "更多页面返回";
}
