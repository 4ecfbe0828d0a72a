package oms.mmc.fu.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An amulet of the older 大德 screens: its kind ([type], the category), its [id] in that kind and, for one the
 * user has asked for, the record's [fuId] and stage (请符, 开光, 加持). [list] holds the user's records of it.
 */
public class LingFu implements Serializable, Cloneable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_QINGFU = 1;
    public static final int STATUS_KAIGUANG = 2;
    public static final int STATUS_JIACHI = 3;

    private final int type;
    private final int id;
    public String fuId;
    public String fuName;
    public int status;
    public boolean isNew;
    public boolean isFree;
    public boolean maskHot;
    public List<LingFu> list;
    public UserLabel userLabel = new UserLabel();
    /** Whether the record's 加持 has run out. */
    public boolean expired;
    /** What the amulet does (功效), as the amulet server lists it. */
    public String effect;
    /** When the record was asked for (请符), last paid for, first 开光 and first 加持 (millis), and its 加持 count. */
    public long firstBuyTime;
    public long lastTime;
    public long firstKaiGuangTime;
    public long firstJiachiTime;
    public int jiachiNumber;
    /** Which of a package's amulets (four or five) was opened. */
    public int fiveFuIndex;

    public LingFu(int type, int id, String fuName) {
        this.type = type;
        this.id = id;
        this.fuName = fuName;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getFuId() {
        return fuId;
    }

    public boolean isQingfu() {
        return status >= STATUS_QINGFU;
    }

    public boolean isKaiguang() {
        return status >= STATUS_KAIGUANG;
    }

    public boolean isJiachi() {
        return status >= STATUS_JIACHI;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean getMaskHot() {
        return maskHot;
    }

    public void setFree() {
        isFree = true;
    }

    public void setKaiguang() {
        status = Math.max(status, STATUS_KAIGUANG);
    }

    public void setJiachi() {
        status = STATUS_JIACHI;
    }

    /** Back to an amulet not asked for: no record, stage or times. */
    public void reset() {
        fuId = null;
        status = STATUS_NONE;
        isFree = false;
        expired = false;
        firstBuyTime = lastTime = firstKaiGuangTime = firstJiachiTime = 0;
        jiachiNumber = 0;
        userLabel = new UserLabel();
    }

    @Override
    public LingFu clone() {
        try {
            return (LingFu) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A kind and id packed into one tag (kind * 100 + id), read back by getType and getId. */
    public static int getType(int tag) {
        return tag / 100;
    }

    public static int getId(int tag) {
        return tag % 100;
    }

    public static boolean isExpired(LingFu lingFu) {
        return lingFu.expired;
    }

    @Override
    public String toString() {
        return "LingFu [type=" + type + ", id=" + id + ", fuId=" + fuId + ", fuName=" + fuName + ", status=" + status + "]";
    }
}
