package oms.mmc.web.model;

/**
 * A person a web page's reading was bought for, as the web module keeps it on the device: the person (name, birthday
 * as the page wrote it), the reading's kind ({@code type}: 0 one person's, 1 two persons') and the order's id (none
 * while the reading is unpaid).
 */
public class UserModel {
    private String name;
    private String birthday;
    private int type;
    private String orderId;

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }
}
