package oms.mmc.fortunetelling.independent.elrevan.provider;

/** The old app's paid services: their keys (an order's paycode lists them) and pay codes, by item index. */
public final class PayData {
    /** 婚姻, 事业, 财运, 健康, the master's advice, then the 流年 of the years PayHelper.LIUNIAN_YEARS. */
    public static final String[] PAY_KEY_ITEMS = {"hunyin_ganqing", "shiye_xueye", "caiyun_touzi", "jiankang_shouming",
            "dashi_jianyi", "liunian_2014", "liunian_2015", "liunian_2016"};
    public static final int[] PAY_KEY_CODE = {101, 102, 103, 104, 105, 201, 202, 203};

    private PayData() {
    }

    /** The item index of the 流年 of [year], or -1 when none is sold. */
    public static int yearItem(int year) {
        for (int i = 0; i < PAY_KEY_ITEMS.length; i++) {
            if (PAY_KEY_ITEMS[i].equals("liunian_" + year)) return i;
        }
        return -1;
    }
}
