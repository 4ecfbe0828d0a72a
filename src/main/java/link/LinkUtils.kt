package link

import android.content.Context

/** The traffic page (导量) that a screen hands to its own link opener; nothing opens without a screen. */
object LinkUtils {
    private const val DAOLIANG_URL = "https://middle.example/appone/daoliang/common"

    @JvmStatic
    fun open(context: Context?, opener: (Context, String) -> Unit) {
        if (context != null) opener(context, DAOLIANG_URL)
    }
}
