/*
 * Holds two ContactArchive objects and a relation string, all set by the constructor. The server
 * record id and the paid service items are filled in later through setters.
 */
package com.wz.platform.archive.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Two contact archives joined by a relation (a HePanRelation flag), stored as one record. */
public class RelationArchive implements Serializable {

    private String recordId;
    private ContactArchive archive1;
    private ContactArchive archive2;
    private String relation;
    private List<String> paidServiceItems = new ArrayList<>();

    /**
     * recordId is not taken here and stays null until setRecordId is called.
     */
    public RelationArchive(ContactArchive archive1, ContactArchive archive2, String relation) {
        this.archive1 = archive1;
        this.archive2 = archive2;
        this.relation = relation;
    }

    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public ContactArchive getArchive1() { return archive1; }
    public void setArchive1(ContactArchive archive1) { this.archive1 = archive1; }
    public ContactArchive getArchive2() { return archive2; }
    public void setArchive2(ContactArchive archive2) { this.archive2 = archive2; }
    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public List<String> getPaidServiceItems() { return paidServiceItems; }
    /**
     * A null list is replaced by a new empty one, which keeps paidServiceItems non-null.
     */
    public void setPaidServiceItems(List<String> items) { this.paidServiceItems = items == null ? new ArrayList<>() : items; }
}
