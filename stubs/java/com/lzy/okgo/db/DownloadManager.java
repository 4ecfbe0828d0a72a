// Stand-in for OkGo's store of download records (OkGo is not on Maven Central): kept in memory for the process.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> records = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The record saved under tag, or null. */
    public Progress get(String tag) {
        return tag == null ? null : records.get(tag);
    }

    /** Saves progress under its tag (OkDownload's tasks call it). */
    public void replace(Progress progress) {
        records.put(progress.tag, progress);
    }
}
