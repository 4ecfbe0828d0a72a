package record;

/** Marks the screen that asked for a paid order's records to be synced; the sync's end is broadcast (FengShuiRecordManager). */
public interface RecordSyncCallback {
}
