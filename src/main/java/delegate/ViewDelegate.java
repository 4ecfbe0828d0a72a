package delegate;

import android.view.View;

/**
 * Gives a screen's content view.
 */
public interface ViewDelegate {
    View getContentRoot();
}
