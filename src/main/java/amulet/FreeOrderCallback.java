package amulet;

import callback.RequestCallback;
import oms.mmc.util.FyLogger;

/** Told whether the amulet server took a free-order coupon's use. */
public class FreeOrderCallback extends RequestCallback {
    @Override
    public void onSuccess(net.sydalor.CallbackResult<String> response) {
        FyLogger.d("FreeOrder", "free order reported: " + response.getBody());
    }
}
