// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): a picture message's file; the
// picture is kept where it was picked (no upload), so its path is its only size.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
