package loadview;

import android.content.Context;
import android.view.View;

/** The view an old list page shows in place of its rows when it has none. */
public interface LoadViewFactory {
    View createEmptyView(Context context);
}
