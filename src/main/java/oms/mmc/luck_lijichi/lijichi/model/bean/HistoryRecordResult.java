package oms.mmc.luck_lijichi.lijichi.model.bean;

import java.util.ArrayList;
import java.util.List;

/** A page of saved 立极尺 readings. */
public class HistoryRecordResult {
    private List<HistoryRecord> data = new ArrayList<>();

    public List<HistoryRecord> getData() {
        return data;
    }
}
