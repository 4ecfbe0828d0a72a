package oms.mmc.fortunetelling.independent.elrevan.provider;

/** What a paid page hears of a purchase started through its PayHelper. */
public interface PayCallback {
    /** The services [payKeys] are bought for the person: they are unlocked now. */
    void onPaySuccess(PersonInfo person, String[] payKeys);

    void onPayFailed(String message);
}
