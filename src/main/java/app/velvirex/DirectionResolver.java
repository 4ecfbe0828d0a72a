/*
 * Returns the direction held by a JiaJvResultActivity, or north for any other activity.
 */
package app.velvirex;

import android.app.Activity;

import com.wz.platform.compass.modules.jiajvfengshui.ui.activity.JiaJvResultActivity;

public class DirectionResolver {

    public static String resolveDirection(Activity activity) {
        String fangwei = "north";
        if (activity instanceof JiaJvResultActivity) {
            JiaJvResultActivity resultActivity = (JiaJvResultActivity) activity;
            // The activity's value replaces the default without any check.
            fangwei = resultActivity.getFangwei();
        }

        return fangwei;
    }
}
