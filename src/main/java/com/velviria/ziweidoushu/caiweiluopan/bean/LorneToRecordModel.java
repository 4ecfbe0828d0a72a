package com.velviria.ziweidoushu.caiweiluopan.bean;

import java.io.Serializable;

/** One record of a paid 风水 order: the order and the service it unlocks. */
public class LorneToRecordModel implements Serializable {
    private final String orderId;
    private final String service;

    public LorneToRecordModel(String orderId, String service) {
        this.orderId = orderId;
        this.service = service;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getService() {
        return service;
    }
}
