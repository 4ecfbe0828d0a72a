// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): a picture message's file; the
// picture is kept where it was picked (no upload), so its path is its only size.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;

    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The picture's sizes on the server; none here, as nothing is uploaded. */
    public List<V2TIMImage> getImageList() {
        return Collections.emptyList();
    }

    /** One size of the picture on the server. */
    public interface V2TIMImage {
        int getType();

        String getUrl();
    }
}
