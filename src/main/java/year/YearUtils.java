package year;

import android.content.Context;

import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;

/** The 流年 pages' years: the year they open on when none is given is the year the old home shows. */
public enum YearUtils {
    INSTANCE;

    public int getDefaultYear(Context context) {
        return ElreVanHomeActivity.getCurrentYear();
    }
}
