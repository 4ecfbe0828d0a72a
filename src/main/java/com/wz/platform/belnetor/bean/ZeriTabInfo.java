package com.wz.platform.belnetor.bean;

import java.util.List;

/** A group of 择日 matters shown under one title. */
public class ZeriTabInfo {
    public String tag;
    public String title;
    public List<ZeriType> list;

    public ZeriTabInfo(String tag, String title, List<ZeriType> list) {
        this.tag = tag;
        this.title = title;
        this.list = list;
    }
}
