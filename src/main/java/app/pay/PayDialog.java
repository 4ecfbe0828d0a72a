/*
 * Wraps the pay_dialog layout in a Dialog. Callers set the message by string resource and attach
 * their own listeners to the confirm and cancel views.
 */
package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.talvavan.pay.R;

/** The pay page's prompt: a message with cancel and confirm buttons. */
public class PayDialog extends Dialog {
    /**
     * Looked up once, in the constructor after setContentView; the two buttons are instead looked
     * up again on each setter call.
     */
    private final TextView contentView;

    public PayDialog(Context context) {
        super(context);
        setContentView(R.layout.pay_dialog);
        contentView = findViewById(R.id.PayDialog_tvContent);
    }

    public void setContent(@StringRes int content) {
        contentView.setText(content);
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        findViewById(R.id.PayDialog_tvConfirm).setOnClickListener(listener);
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        findViewById(R.id.PayDialog_tvCancel).setOnClickListener(listener);
    }
}
