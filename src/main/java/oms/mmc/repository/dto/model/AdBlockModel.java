package oms.mmc.repository.dto.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a server-configured page: a titled group of entries (adList) shown in the layout
 * that layoutType names; flag tells the app's own blocks apart, extend holds their settings as
 * JSON, and ext any data the app attaches before showing it. A tap on the block itself opens its own content
 * (its title, content and tracking are those of an AdClickModel).
 */
public class AdBlockModel extends AdClickModel {
    private String id;
    private String flag;
    private int layoutType;
    private String extend;
    private boolean enableType = true;
    private List<AdContentModel> adList = new ArrayList<>();
    private transient Object ext;
    private transient Drawable blockBgDrawable;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public int getLayoutType() { return layoutType; }
    public void setLayoutType(int layoutType) { this.layoutType = layoutType; }
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
    public boolean isEnableType() { return enableType; }
    public void setEnableType(boolean enableType) { this.enableType = enableType; }
    public List<AdContentModel> getAdList() { return adList; }
    public void setAdList(List<AdContentModel> adList) { this.adList = adList; }
    public Object getExt() { return ext; }
    public void setExt(Object ext) { this.ext = ext; }
    public Drawable getBlockBgDrawable() { return blockBgDrawable; }
    public void setBlockBgDrawable(Drawable drawable) { this.blockBgDrawable = drawable; }
}
