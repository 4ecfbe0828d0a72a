/*
 * Shows a promotional popup for one BCData entry. The background image fills a box sized from the
 * entry and scaled to fit the screen. Optional close buttons are configured from the entry's
 * extend JSON. onCreate lays out the views, reports "show", "click" and "close" events to
 * Analytics, and forwards them to config.listener. popup() builds and shows the dialog with the
 * entry's dismiss settings, and onShow later runs onShowCallback.
 */
package oms.mmc.bcdialog

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import bcdialog.config.BCDialogConfig
import app.imageloader.ImageLoaderHolder
import analytics.Analytics
import com.lxj.xpopup.XPopup
import model.json.JsonHolder
import me.jessyan.autosize.utils.ScreenUtils
import oms.mmc.repository.dto.model.BCData
import org.json.JSONObject
import app.resource.SpanUtils
import app.resource.setOnClick
import app.resource.setOnClickLambda

class BCDialog(
    var activity: FragmentActivity, var config: BCDialogConfig, var data: BCData
) : CenterPopupView(activity) {

    /**
     * Set in onCreate and used directly as pixel sizes for the layout params.
     */
    protected var widthDP = 0
    protected var heightDP = 0
    var onShowCallback: (() -> Unit)? = null

    /**
     * Shared by the background image and its container. It marks closeOnAction before reporting
     * the click and then dismisses the dialog.
     */
    private val clickListener = View.OnClickListener {
        config.closeOnAction = true
        trackEvent("click")
        config.listener?.onClick(data)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_background_control
    }

    private fun trackEvent(what: String?) {
        // The event name joins the parts, so content "home", what "show" and title "Sale" give
        // "home_show|Sale".
        Analytics.onEvent(config.content + "_" + what + "|" + data.title, data.trackPoint)
    }

    // Reads a value from the extend JSON of data; null when the JSON is missing or the value can't be read
    private inline fun <reified T> readExtend(key: String): T? {
        val json = data.json ?: return null
        val extendStr = data.extendStr
        if (TextUtils.isEmpty(extendStr)) return null
        return try {
            // The extend string is parsed only on the first read and cached in json.json, so later
            // reads reuse the same JSONObject.
            if (json.json == null) {
                json.json = JSONObject(extendStr)
            }
            val obj = json.json ?: return null
            when {
                String.Companion is T -> obj.optString(key) as T
                Int.Companion is T -> obj.optInt(key) as T
                Double.Companion is T -> obj.optDouble(key) as T
                Long.Companion is T -> obj.optLong(key) as T
                Boolean.Companion is T -> obj.optBoolean(key) as T
                else -> obj.opt(key) as T?
            }
        } catch (e: Exception) {
            // Parse errors are logged and turn into null, so callers fall back to their defaults.
            Log.e(JsonHolder::class.java.simpleName, e.message ?: "")
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        trackEvent("show")
        config.listener?.onShow(data)
        val ivBg = findViewById<ImageView>(R.id.vDialogBg)!!
        val ivClose = findViewById<ImageView>(R.id.vDialogClose)!!
        val ivLeftClose = findViewById<ImageView>(R.id.vDialogLeftClose)!!
        val ivRightClose = findViewById<ImageView>(R.id.vDialogRightClose)!!
        val svg = findViewById<FrameLayout>(R.id.vDialogSvgContainer)!!


        // If the entry gives no size, getWidthDp and getHeightDp receive 345dp converted to
        // pixels.
        widthDP = data.getWidthDp(SpanUtils.dpToPxInt(345))
        heightDP = data.getHeightDp(SpanUtils.dpToPxInt(345))
        val screenHeight = ScreenUtils.getScreenSize(activity)[1] * 0.8f
        // Caps the height at 80% of the screen height and scales the width by the same ratio. With
        // a width of 1000, a height of 2000 and a screen height of 2000, the cap is 1600, which
        // gives 800×1600.
        if (heightDP > screenHeight) {
            widthDP = (widthDP * screenHeight / heightDP).toInt()
            heightDP = screenHeight.toInt()
        }
        ivBg.layoutParams.width = widthDP
        ivBg.layoutParams.height = heightDP

        svg.layoutParams.width = widthDP
        svg.layoutParams.height = heightDP

        // The same image request is given both the ImageView and the container.
        ImageLoaderHolder.instance.loader?.loadImageImmediate(activity, data.img, ivBg, svg)

        ivBg.setOnClick(clickListener)
        svg.setOnClick(clickListener)

        if (data.isCloseButtonShow) {
            var iv: ImageView = ivClose
            // readExtend returns null while data.json is null, so an empty holder is ensured
            // before each read. Missing keys default to false, or to 25dp for the close size.
            if (data.json == null) data.json = JsonHolder()
            val showLeft = readExtend<Boolean>("showLeftClose") ?: false
            if (data.json == null) data.json = JsonHolder()
            val showRight = readExtend<Boolean>("showRightClose") ?: false
            if (data.json == null) data.json = JsonHolder()
            val closeWidth = readExtend<Int>("closeWidth") ?: 25
            if (data.json == null) data.json = JsonHolder()
            val closeHeight = readExtend<Int>("closeHeight") ?: 25
            val closeWidthPx = SpanUtils.dpToPxInt(closeWidth)
            val closeHeightPx = SpanUtils.dpToPxInt(closeHeight)
            // showLeft wins over showRight. The unused side is INVISIBLE rather than GONE and gets
            // the same size as the visible button.
            if (showLeft) {
                iv = ivLeftClose
                ivClose.setVisibility(View.GONE)
                ivLeftClose.setVisibility(View.VISIBLE)
                ivRightClose.setVisibility(View.INVISIBLE)
                ivRightClose.layoutParams.width = closeWidthPx
                ivRightClose.layoutParams.height = closeHeightPx
            } else {
                if (showRight) {
                    iv = ivRightClose
                    ivClose.setVisibility(View.GONE)
                    ivLeftClose.setVisibility(View.INVISIBLE)
                    ivRightClose.setVisibility(View.VISIBLE)
                    ivLeftClose.layoutParams.width = closeWidthPx
                    ivLeftClose.layoutParams.height = closeHeightPx
                } else {
                    // With neither flag set, only the default close button is shown.
                    ivClose.setVisibility(View.VISIBLE)
                    ivLeftClose.setVisibility(View.GONE)
                    ivRightClose.setVisibility(View.GONE)
                }
            }
            iv.layoutParams.width = closeWidthPx
            iv.layoutParams.height = closeHeightPx

            if (data.json == null) data.json = JsonHolder()
            val closeUrl = readExtend<String>("closeUrl") ?: ""
            // An empty closeUrl uses the config's bundled icon. Otherwise the URL is loaded, with
            // that icon passed to the loader as well.
            if (TextUtils.isEmpty(closeUrl)) {
                iv.setImageResource(config.getCloseIconRes())
            } else {
                ImageLoaderHolder.instance.loader?.loadImage(activity, closeUrl, iv, config.getCloseIconRes())
            }

            // Unlike a content click, closing leaves config.closeOnAction untouched.
            iv.setOnClickLambda {
                trackEvent("close")
                config.listener?.onClose(data)
                dismiss()
            }
        } else {
            ivClose.setVisibility(View.GONE)
            ivRightClose.setVisibility(View.GONE)
        }

        // Hands this dialog and the popup's root view to the bind hook. The cast requires that
        // root to be a ConstraintLayout.
        config.onBindListener?.invoke(this, centerPopupContainer.getChildAt(0) as ConstraintLayout)
    }

    override fun onShow() {
        super.onShow()
        // Runs after the popup is shown, later than the listener's onShow call in onCreate.
        onShowCallback?.invoke()
    }

    /** Shows this dialog with the entry's back-press and outside-touch settings. */
    fun popup() {
        XPopup.Builder(context)
            .dismissOnBackPressed(data.isDismissOnBackPressed)
            .dismissOnTouchOutside(data.isDismissOnTouchOutside)
            .asCustom(this)
            .show()
    }
}
