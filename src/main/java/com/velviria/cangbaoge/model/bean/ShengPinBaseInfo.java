package com.velviria.cangbaoge.model.bean;

import java.io.Serializable;

/** A treasure-shop good as the shop lists it (its id, name and kind); an empty one pads a row. */
public class ShengPinBaseInfo implements Serializable {
    private int id;
    private String goods_name;
    private String goods_type;

    public int getId() { return id; }
    public String getGoods_type() { return goods_type; }

    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
}
