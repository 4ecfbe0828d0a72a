package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of items from the pay/order service (orders, records, channels, products).
 */
public class ResultModel<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
