package com.talvavan.mingdeng.model;

/** A lamp the user has lit (/api/v2/list/user): which lamp, in which list, bought when. */
public class MyLampModel {
    private String list_id;
    private String lamp_id;
    private String name;
    private String buy_time;

    public String getList_id() { return list_id; }
    public String getLamp_id() { return lamp_id; }
    public String getName() { return name; }
    public String getBuy_time() { return buy_time; }
}
