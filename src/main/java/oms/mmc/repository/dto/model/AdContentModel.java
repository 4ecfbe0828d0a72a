package oms.mmc.repository.dto.model;

/** One entry of a configured block: its picture and text, and what a tap opens (its AdClickModel). */
public class AdContentModel extends AdClickModel {
    private String id;
    private String extend;
    /** Its place among its block's entries. */
    private int sort;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
    public int getSort() { return sort; }
}
