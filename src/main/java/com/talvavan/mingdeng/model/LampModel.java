package com.talvavan.mingdeng.model;

/**
 * A single lamp of the lamp list (/api/v2/lamp/list): shown while is_show is set and end_time
 * (seconds) is 0 or still ahead. An empty one pads a row.
 */
public class LampModel {
    private String lamp_id;
    private String name;
    private int is_show;
    private long end_time;

    public String getLamp_id() { return lamp_id; }
    public void setLamp_id(String lamp_id) { this.lamp_id = lamp_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getIs_show() { return is_show; }
    public void setIs_show(int is_show) { this.is_show = is_show; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
}
