// Stand-in for Luban (top.zibin:Luban, not on Maven Central): hears each picture's compression.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
