package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talvavan.pay.R;

/** The pay flows' waiting dialog: a spinner with a message. */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        setContentView(R.layout.pay_loading_dialog);
        setCancelable(false);
    }

    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.PayLoading_tvMessage)).setText(message);
    }
}
