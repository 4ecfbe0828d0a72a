package dialog;

import android.app.Dialog;
import android.content.Context;

import com.velviria.lib.jieyizhuanqu.R;

/** Asks whether to delete an order: its delete and cancel buttons go to the list's click listener. */
public class DeleteOrderDialog extends Dialog {
    public DeleteOrderDialog(Context context, android.view.View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.jieyi_dialog_delete_order);
        findViewById(R.id.btn_Delete).setOnClickListener(listener);
        findViewById(R.id.btn_Cancel).setOnClickListener(listener);
    }
}
