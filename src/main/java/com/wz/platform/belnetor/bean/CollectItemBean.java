/*
 * Wraps one ResultData.Item in public fields together with isSelect and isOpen flags, which both
 * start false.
 */
package com.wz.platform.belnetor.bean;

public class CollectItemBean {
    public boolean isSelect;
    public boolean isOpen;
    public ResultData.Item datas;

    @Override
    public String toString() {
        return "CollectItemBean{" +
                "isOpen=" + isOpen +
                ", isSelect=" + isSelect +
                ", mDatas=" + datas +
                '}';
    }
}
