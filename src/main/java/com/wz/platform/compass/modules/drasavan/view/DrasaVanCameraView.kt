package com.wz.platform.compass.modules.drasavan.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import com.wz.platform.compass.modules.drasavan.adapter.JiajvBazhaiRecAdapter

/**
 * The camera compass's live picture: the back camera's preview on this surface once the camera may be used
 * (asked through the screen's [JiajvBazhaiRecAdapter.PermissionHost]); [refresh] tries again, [release] lets it go.
 */
@Suppress("DEPRECATION")
class DrasaVanCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {

    private var camera: Camera? = null
    private var surfaceReady = false

    init {
        holder.addCallback(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!granted()) (context as? JiajvBazhaiRecAdapter.PermissionHost)?.getPermissionLauncher()?.launch(Manifest.permission.CAMERA) { refresh() }
    }

    private fun granted() = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Starts the preview if it is not running and the camera may be used. */
    fun refresh() {
        if (camera != null || !surfaceReady || !granted()) return
        camera = runCatching {
            Camera.open()?.apply {
                try {
                    setDisplayOrientation(90)
                    setPreviewDisplay(holder)
                    startPreview()
                } catch (t: Throwable) {
                    release()
                    throw t
                }
            }
        }.getOrNull()
    }

    fun release() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        refresh()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        release()
    }
}
