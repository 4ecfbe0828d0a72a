package com.talvavan.elrevan.lib.system.bean;

import java.util.List;

/** A remote setting of the old main screen (notice line, WeChat card): whether it is on, its texts, icons and pages. */
public class ElrevanOnlineBean {
    private boolean isOpen;
    private boolean isOpenUrl;
    private List<String> titles;
    private List<String> iconUrls;
    private List<String> urls;

    public boolean isOpen() { return isOpen; }
    public boolean isOpenUrl() { return isOpenUrl; }
    public List<String> getTitles() { return titles; }
    public List<String> getIconUrls() { return iconUrls; }
    public List<String> getUrls() { return urls; }
}
