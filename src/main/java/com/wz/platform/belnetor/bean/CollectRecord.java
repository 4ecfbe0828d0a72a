/*
 * Holds a record with an id, kind, label, start and end times, two related ids and three flags.
 * All fields are set only through the full constructor, and there are no accessors to read them
 * back.
 */
package com.wz.platform.belnetor.bean;

public class CollectRecord {
    private Long recordId;
    private int kind;
    private String label;
    private long startTime;
    private long endTime;
    private Long extraId;
    private Long parentId;
    private boolean flagOne;
    private boolean flagTwo;
    /**
     * Boxed Boolean, so unlike flagOne and flagTwo it can hold null.
     */
    private Boolean flagThree;

    public CollectRecord() {
    }


    public CollectRecord(Long recordId, int kind, String label, long startTime, long endTime, Long extraId, Long parentId, boolean flagOne, boolean flagTwo, Boolean flagThree) {
        this.recordId = recordId;
        this.kind = kind;
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extraId = extraId;
        this.parentId = parentId;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }
}
