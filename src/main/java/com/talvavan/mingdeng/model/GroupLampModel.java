/*
 * Holds a lamp pack's id and display name as plain fields with getters and setters.
 */
package com.talvavan.mingdeng.model;

/** A lamp pack (/api/v2/packs). */
public class GroupLampModel {
    private String pack_id;
    private String name;

    public String getPack_id() { return pack_id; }
    public void setPack_id(String pack_id) { this.pack_id = pack_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
