package price;

import oms.mmc.fu.module.order.PaymentParams;

/** The list prices of the older 大德 screens, by step: 请符, 开光, 加持 cost the same for every amulet. */
public final class FuPriceTable {
    private static final float[] PRICES = {6.0f, 18.0f, 38.0f};

    private FuPriceTable() {
    }

    public static float getPrice(int type, int id, PaymentParams.PayType payType) {
        return PRICES[payType.getValue() - 1];
    }
}
