// Part of the MMCV3Pay stand-in (the maker's single-pay SDK): how a pay ends.
package paycallback;

public interface PayCallback {
    void onSuccess(String outTradeNo);

    void onCancel();

    void onFail(String message);
}
