package com.velviria.cangbaoge.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A kind of the treasure shop's goods (its key and name), and whether the shop's home shows its goods. */
public class ShengPinType implements Serializable {
    @SerializedName("goods_type")
    private String goodsType;
    @SerializedName("goods_type_name")
    private String goodsTypeName;
    public int id;
    public boolean isSelected;

    public String getGoodsType() { return goodsType; }
    public void setGoodsType(String goodsType) { this.goodsType = goodsType; }
    public String getGoodsTypeName() { return goodsTypeName; }
    public void setGoodsTypeName(String goodsTypeName) { this.goodsTypeName = goodsTypeName; }
    public void setId(int id) { this.id = id; }
    public void setSelected(boolean selected) { isSelected = selected; }
}
