/*
 * Returns the Kotlin runtime version, or null when KotlinVersion cannot be loaded and
 * NoClassDefFoundError is thrown.
 */
package dependency;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinRuntimeProbe {

    @Nullable
    public static String probeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
