package traditional.compass.base.util.screenCapture

import android.content.Context

/** The screen capture's owner: the context that a captured frame is saved through. */
class ScreenCaptureManager(val context: Context)
