// Stand-in for OkGo's download manager (OkGo is not on Maven Central): one task per tag, written to its folder (the
// external storage's download folder unless set).
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private String folder = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /** The task of tag: the one already made, else a new one for request, saving to a file named after the address. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        if (task != null) return task;
        Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = INSTANCE.folder;
        progress.fileName = fileName(request.getUrl());
        task = new DownloadTask(progress, request);
        INSTANCE.tasks.put(tag, task);
        return task;
    }

    /** A task again for a saved record (its address fetched anew into the same file). */
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.tasks.get(progress.tag);
        if (task != null) return task;
        task = request(progress.tag, com.lzy.okgo.OkGo.get(progress.url));
        task.progress.folder = progress.folder != null ? progress.folder : task.progress.folder;
        return task;
    }

    public void startAll() {
        for (DownloadTask task : tasks.values()) task.start();
    }

    public void pauseAll() {
        for (DownloadTask task : tasks.values()) task.pause();
    }

    private static String fileName(String url) {
        String path = url.replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? Integer.toHexString(url.hashCode()) : name;
    }
}
