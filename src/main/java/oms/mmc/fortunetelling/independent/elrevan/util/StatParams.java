/*
 * Holds only string constants, and each value is its constant's name in lower case; for example,
 * CBG_ORDER_EVENT is "cbg_order_event". The analytics receives the values, not the names. Renaming
 * a constant is harmless, but changing a value starts a new event in the reports and splits its
 * history.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

/** The older 紫微 edition's analytics event ids and labels of its home, chart and settings screens (EventLogger's). */
public final class StatParams {
    /**
     * Private, so this constant holder is never instantiated.
     */
    private StatParams() {
    }

    /**
     * The order entries come in pairs that share a stem: an _EVENT id and its _LABEL.
     */
    public static final String CBG_ORDER_EVENT = "cbg_order_event";
    public static final String CBG_ORDER_LABEL = "cbg_order_label";
    public static final String DADE_ORDER_EVENT = "dade_order_event";
    public static final String DADE_ORDER_LABEL = "dade_order_label";
    /**
     * The fortune entries use a bare id with a _LABEL partner instead of an _EVENT suffix.
     */
    public static final String DAILY_FORTUNE = "daily_fortune";
    public static final String DAILY_FORTUNE_LABEL = "daily_fortune_label";
    /**
     * Each EVENT_ constant for sync and recovery has a LABEL_ constant with the same stem further
     * down.
     */
    public static final String EVENT_DADE_RECOVER = "event_dade_recover";
    public static final String EVENT_SYNC_FAIL = "event_sync_fail";
    public static final String EVENT_SYNC_SUCCESS = "event_sync_success";
    /**
     * Of the numbered ids, 30, 32, 34 and 50 have a _NAME partner and 36 has a _LABEL partner. Ids
     * 2, 5, 19 and 24 stand alone.
     */
    public static final String ID_2 = "id_2";
    public static final String ID_5 = "id_5";
    public static final String ID_19 = "id_19";
    public static final String ID_24 = "id_24";
    public static final String ID_30 = "id_30";
    public static final String ID_32 = "id_32";
    public static final String ID_34 = "id_34";
    public static final String ID_36 = "id_36";
    public static final String ID_50 = "id_50";
    public static final String ID_36_LABEL = "id_36_label";
    public static final String ID_30_NAME = "id_30_name";
    public static final String ID_32_NAME = "id_32_name";
    public static final String ID_34_NAME = "id_34_name";
    public static final String ID_50_NAME = "id_50_name";
    /**
     * This pair is a KEY_ and VALUE_ of the same stem rather than an event and label, like
     * YUNCHENG_CLICK with its _VALUE partner.
     */
    public static final String KEY_LIUNIAN_DETAIL = "key_liunian_detail";
    public static final String LABEL_DADE_RECOVER = "label_dade_recover";
    public static final String LABEL_SYNC_FAIL = "label_sync_fail";
    public static final String LABEL_SYNC_SUCCESS = "label_sync_success";
    public static final String LIU_NIAN_EVENT = "liu_nian_event";
    public static final String LIU_YUE_EVENT = "liu_yue_event";
    public static final String LOGIN_EVENT = "login_event";
    public static final String LOGIN_LABEL = "login_label";
    public static final String MASTER_CALC_EVENT = "master_calc_event";
    public static final String MASTER_CALC_LABEL = "master_calc_label";
    public static final String MINGPAN_ANALYSIS = "mingpan_analysis";
    public static final String MINGPAN_ANALYSIS_LABEL = "mingpan_analysis_label";
    public static final String MONTH_FORTUNE = "month_fortune";
    public static final String MONTH_FORTUNE_LABEL = "month_fortune_label";
    public static final String MY_ORDER_EVENT = "my_order_event";
    public static final String MY_ORDER_LABEL = "my_order_label";
    public static final String NOTIFY_SETTING_EVENT = "notify_setting_event";
    public static final String NOTIFY_SETTING_LABEL = "notify_setting_label";
    public static final String ONLINE_CALC_EVENT = "online_calc_event";
    public static final String ONLINE_CALC_LABEL = "online_calc_label";
    public static final String ONLINE_PAGE_EVENT = "online_page_event";
    public static final String ONLINE_PAGE_LABEL = "online_page_label";
    /**
     * The PARAM_ constants stand alone and have no label partner.
     */
    public static final String PARAM_CHAKAN_MINGPAN = "param_chakan_mingpan";
    public static final String PARAM_LIUNIAN = "param_liunian";
    public static final String PARAM_LIUYUE = "param_liuyue";
    public static final String PARAM_ZHITIANMING = "param_zhitianming";
    public static final String PAY_CLICK_EVENT = "pay_click_event";
    public static final String PAY_CLICK_LABEL = "pay_click_label";
    public static final String QFMD_ORDER_EVENT = "qfmd_order_event";
    public static final String QFMD_ORDER_LABEL = "qfmd_order_label";
    public static final String VALUE_LIUNIAN_DETAIL = "value_liunian_detail";
    public static final String XUETANG_EVENT = "xuetang_event";
    public static final String XUETANG_LABEL = "xuetang_label";
    public static final String YEAR_FORTUNE = "year_fortune";
    public static final String YEAR_FORTUNE_LABEL = "year_fortune_label";
    public static final String YUNCHENG_CLICK = "yuncheng_click";
    public static final String YUNCHENG_CLICK_VALUE = "yuncheng_click_value";
}
