package oms.mmc.luck_lijichi.lijichi.model.bean;

/** The answer to saving a reading: status "ok" when it was kept. */
public class AddHistoryRecordResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
