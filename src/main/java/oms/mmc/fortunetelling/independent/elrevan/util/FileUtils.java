/*
 * Holds a path-status enum and a check that external storage reports MEDIA_MOUNTED.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

import android.os.Environment;

public class FileUtils {

    public enum PathStatus {
        SUCCESS, EXITS, ERROR
    }


    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
