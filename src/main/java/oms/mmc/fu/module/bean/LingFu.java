package oms.mmc.fu.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An amulet of the older 大德 screens: its kind ([type], the category), its [id] in that kind and, for one the
 * user has asked for, the record's [fuId] and stage (请符, 开光, 加持). [list] holds the user's records of it.
 */
public class LingFu implements Serializable {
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

    public static boolean isExpired(LingFu lingFu) {
        return lingFu.expired;
    }

    @Override
    public String toString() {
        return "LingFu [type=" + type + ", id=" + id + ", fuId=" + fuId + ", fuName=" + fuName + ", status=" + status + "]";
    }
}
