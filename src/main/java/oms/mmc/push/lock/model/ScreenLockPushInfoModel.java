/*
 * Immutable holder of one lock-screen record, built by ScreenLockPushInfoController from its
 * stored JSON. The handler reads the action code and content, and the activity reads the image
 * URL.
 */
package oms.mmc.push.lock.model;

/**
 * One stored lock-screen record: where it came from, its action, the push content and its picture.
 */
public class ScreenLockPushInfoModel {
    private final long id;
    /**
     * Whether the record may be shown. The controller builds models only from records with this
     * on, and passes true.
     */
    private final boolean isOpen;
    private final String importType;
    private final String actionCode;
    private final String content;
    private final String imageUrl;

    public ScreenLockPushInfoModel(long id, boolean isOpen, String importType, String actionCode, String content, String imageUrl) {
        this.id = id;
        this.isOpen = isOpen;
        this.importType = importType;
        this.actionCode = actionCode;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public long getId() {
        return id;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getImportType() {
        return importType;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
