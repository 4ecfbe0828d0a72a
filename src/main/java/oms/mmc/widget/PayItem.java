package oms.mmc.widget;

/** One service of the SDK's pay dialog: its title, price, whether it is paid, and its pay code. */
public class PayItem {
    public String title;
    public float price;
    public float originalPrice;
    public boolean paid;
    public int payCode;
    /** Its paid state was refreshed since the dialog last showed it. */
    public boolean updated;

    public PayItem(String title, float price, boolean paid, int payCode) {
        this.title = title;
        this.price = price;
        this.paid = paid;
        this.payCode = payCode;
    }
}
