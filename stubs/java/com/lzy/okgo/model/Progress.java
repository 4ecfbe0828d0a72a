// Stand-in for OkGo's download progress record (com.lzy.net:okgo, not on Maven Central): the members the app calls.
package com.lzy.okgo.model;

import java.io.Serializable;

/** One download's record: its tag and address, the file it writes and how far it got. */
public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
}
