package oms.mmc.fu.module.order;

import oms.mmc.fu.module.bean.LingFu;

/** An order of the older 大德 screens: the amulet, the step paid for, its price and record id, a free-order coupon. */
public class PaymentParams {
    public LingFu fu;
    public PayType type;
    public float price;
    public String id;
    public String prizeId;
    public int freeType;

    /** The steps of an amulet: 请符 (1), 开光 (2), 加持 (3). */
    public enum PayType {
        QING(1), KAIGUANG(2), JIACHI(3);

        private final int value;

        PayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PayType valueOf(int value) {
            for (PayType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("no pay type " + value);
        }
    }
}
