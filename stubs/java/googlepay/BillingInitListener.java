// Stand-in for the maker's Google Play billing SDK (see PayResultHelper): told whether billing started.
package googlepay;

import android.content.Context;

public interface BillingInitListener {
    void onInitFailed(Context context);

    void onInitSuccess(Context context);
}
