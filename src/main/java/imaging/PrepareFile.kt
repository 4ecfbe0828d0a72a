package imaging

import android.content.Context
import java.io.File

/** A copy of the image in the app's cache (cache/compressor/NAME): the compressor's constraints overwrite it, never the original. */
fun prepareFile(context: Context, imageFile: File): File =
    imageFile.copyTo(File(context.cacheDir, "compressor/" + imageFile.name), true)
