/*
 * Callback pair for payment setup and teardown, each given a Context.
 */
package app.pay;

import android.content.Context;

public interface PayLifecycleListener {

    void onPayInit(Context context);

    void onPayRelease(Context context);
}
