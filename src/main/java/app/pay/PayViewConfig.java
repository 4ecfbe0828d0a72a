package app.pay;

/**
 * What the pay page shows, set by the app through PayResultHandler.setPayWayConfig.
 */
public class PayViewConfig {
    /** Whether each pay way shows its subtitle line. */
    public boolean isShowPayWaySubTitle() {
        return false;
    }
}
