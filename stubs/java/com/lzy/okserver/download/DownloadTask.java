// Stand-in for OkGo's download task (OkGo is not on Maven Central): fetches its request through the app's HTTP client
// (OkGo's, so the local server stand-in answers the app's hosts) into a file of its folder; its listeners' steps run on
// the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public final Progress progress;
    private final Request<?, ?> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadTask(Progress progress, Request<?, ?> request) {
        this.progress = progress;
        this.request = request;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    /** Keeps the task's record (DownloadManager), so a later start of the same address finds it. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Downloads in the background unless it is waiting, loading or finished. */
    public void start() {
        synchronized (progress) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.FINISH) return;
            progress.status = Progress.WAITING;
        }
        OkGo.getInstance().background(this::run);
    }

    public void pause() {
        synchronized (progress) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
        }
    }

    private void run() {
        OkGo go = OkGo.getInstance();
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        File file = new File(progress.folder, progress.fileName);
        try (Response response = go.getOkHttpClient().newCall(request.generateRequest()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
            progress.totalSize = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                progress.currentSize = 0;
                while ((n = in.read(buffer)) != -1) {
                    if (progress.status == Progress.PAUSE) return;
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    post(l -> l.onProgress(progress));
                }
            }
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.FINISH;
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(l -> l.onError(progress));
        }
    }

    private interface Step {
        void run(DownloadListener listener);
    }

    private void post(Step step) {
        OkGo.getInstance().runOnUi(() -> {
            for (DownloadListener l : listeners) step.run(l);
        });
    }
}
