// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill. The ids of a native ad layout's asset views.
package com.mopub.nativeads;

public class ViewBinder {
    public final int layoutId, mainImageId, iconImageId, titleId, textId, callToActionId;

    ViewBinder(Builder b) {
        layoutId = b.layoutId; mainImageId = b.mainImageId; iconImageId = b.iconImageId;
        titleId = b.titleId; textId = b.textId; callToActionId = b.callToActionId;
    }

    public static final class Builder {
        private final int layoutId;
        private int mainImageId, iconImageId, titleId, textId, callToActionId;

        public Builder(int layoutId) { this.layoutId = layoutId; }

        public Builder mainImageId(int id) { mainImageId = id; return this; }
        public Builder iconImageId(int id) { iconImageId = id; return this; }
        public Builder titleId(int id) { titleId = id; return this; }
        public Builder textId(int id) { textId = id; return this; }
        public Builder callToActionId(int id) { callToActionId = id; return this; }
        public ViewBinder build() { return new ViewBinder(this); }
    }
}
