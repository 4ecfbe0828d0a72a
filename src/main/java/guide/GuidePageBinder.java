package guide;

import android.view.View;

/**
 * A guide screen that sets up each page of its pager (its buttons) when the pager shows it.
 */
public interface GuidePageBinder {
    void bindPage(View view, int position);
}
