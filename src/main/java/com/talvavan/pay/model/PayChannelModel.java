/*
 * Carries one pay channel offered for an app as plain fields with getters and setters: id, name,
 * description, icon address and mark.
 */
package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * A pay channel offered for an app (mark: wechat_app, google_iap, paypal_app, ...).
 */
public class PayChannelModel implements Serializable {
    private String id;
    private String name;
    /**
     * Codes such as those in the class comment are held here as plain strings, with no check of
     * their values.
     */
    private String mark;
    private String description;
    private String iconUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMark() { return mark; }
    public void setMark(String mark) { this.mark = mark; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
