package delegate;

import android.os.Bundle;

/**
 * Makes the delegate that keeps a screen's extras, starting from the given ones.
 */
public final class DelegateFactory {
    public static ExtraDelegate create(Bundle extras) {
        final Bundle kept = new Bundle();
        ExtraDelegate delegate = new ExtraDelegate() {
            @Override
            public void setExtras(Bundle extras) {
                if (extras != null) {
                    kept.putAll(extras);
                }
            }
        };
        delegate.setExtras(extras);
        return delegate;
    }
}
