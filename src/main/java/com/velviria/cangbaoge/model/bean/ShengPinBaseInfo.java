package com.velviria.cangbaoge.model.bean;

import java.io.Serializable;

/** A treasure-shop good as the shop lists it; an empty one pads a row. */
public class ShengPinBaseInfo implements Serializable {
    private String goods_name;

    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
}
