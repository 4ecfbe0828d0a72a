package delegate;

import android.os.Bundle;

/**
 * Takes a screen's extras (an activity's intent extras, a fragment's arguments).
 */
public interface ExtrasSetter {
    void setExtras(Bundle extras);
}
