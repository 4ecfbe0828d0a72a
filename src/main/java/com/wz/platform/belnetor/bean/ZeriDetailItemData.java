package com.wz.platform.belnetor.bean;

import java.io.Serializable;

/** One row of a 择日 day's detail (吉时, 方位, 吉神, 相冲): its title and text. */
public class ZeriDetailItemData implements Serializable {
    private final String title;
    private final String detail;

    public ZeriDetailItemData(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
