/*
 * create builds the layout, wires both buttons and shows the dialog in a single call. setCallback
 * and setMessage are meant for afterwards. The callback is looked up on each click, so setting it
 * after show still takes effect. setMessage needs initLayout to have run first, because it writes
 * to the view found there.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.wz.platform.compass.R;

/** Asks the user to sign in: «登录» tells the callback's onConfirm, «取消» its onCancel; both close it. */
public class LoginDialog extends Dialog {

    public interface LoginDialogCallback {
        void onConfirm();

        void onCancel();
    }

    private TextView messageView;
    private LoginDialogCallback callback;

    public LoginDialog(Context context) {
        super(context);
    }

    /** Shows the dialog with its plain message. */
    public static LoginDialog create(Context context) {
        LoginDialog dialog = new LoginDialog(context);
        dialog.initLayout();
        dialog.initButtons();
        dialog.show();
        return dialog;
    }

    public void initLayout() {
        setContentView(R.layout.jiajv_dialog_login);
        messageView = findViewById(R.id.jiajvLoginMessage);
    }

    public void initButtons() {
        findViewById(R.id.jiajvLoginCancel).setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // screen finds it already closed.
            if (callback != null) callback.onCancel();
        });
        findViewById(R.id.jiajvLoginConfirm).setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    public LoginDialog setCallback(LoginDialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
