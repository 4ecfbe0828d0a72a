// Stand-in for the PayPal checkout SDK (not served here): nothing is paid; a pay started for a result answers at
// once that it was cancelled.
package paypallauncher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PaypalLauncher {
    public static void payForResult(FragmentActivity activity, String productId, String extra, Function2<Integer, Intent, Unit> resultHandler) {
        resultHandler.invoke(Activity.RESULT_CANCELED, null);
    }

    public static void pay(FragmentActivity activity, String productId) { }
}
