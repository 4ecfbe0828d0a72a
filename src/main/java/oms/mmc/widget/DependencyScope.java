package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A dialog of the amulet screens whose content is one layout, kept for its views. */
public class DependencyScope extends Dialog {
    private View contentView;

    public DependencyScope(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContentLayout(int layoutId) {
        contentView = getLayoutInflater().inflate(layoutId, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }
}
