/*
 * Holds a list of record groups, each an id and a name with getters and setters; data stays null
 * until set, so callers check it before iterating.
 */
package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * The record groups (self, partner, family, ...).
 */
public class RecordGroupModel implements Serializable {
    private List<GroupInfo> data;

    public List<GroupInfo> getData() { return data; }
    public void setData(List<GroupInfo> data) { this.data = data; }

    public static class GroupInfo implements Serializable {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
