package helper;

import android.content.Context;

import com.wz.platform.belnetor.R;

/** The 择日 detail's "ask a master" entry for marriages. */
public class NamedDependency {

    public static String getAskText(Context context) {
        return context.getString(R.string.almanac_zeri_marry_ask);
    }

    /** The entry has no page to open in this version (its tap does nothing), so it stays hidden. */
    public static boolean isAskEnabled(Context context) {
        return false;
    }
}
