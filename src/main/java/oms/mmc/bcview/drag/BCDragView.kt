package oms.mmc.bcview.drag

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import oms.mmc.bcview.R
import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.BCData
import kotlin.math.abs

/**
 * A floating entry laid over the page: an image in the lower corner that the user can drag, tap
 * or close. Touches elsewhere pass through to the page. Gone until [setData] gives it an entry.
 */
class BCDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val content: View
    private val image: ImageView
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var data: BCData? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bc_drag, this, true)
        content = findViewById<View>(R.id.vBCDragContent)!!
        image = findViewById<ImageView>(R.id.vBCDragImage)!!
        findViewById<View>(R.id.vBCDragClose)!!.setOnClickListener { setData(null, null) }
        content.setOnTouchListener(DragListener())
        visibility = View.GONE
    }

    /** Shows the first entry configured for [key], if any; a tap hands it to [onClick]. */
    fun show(activity: FragmentActivity, key: String, onClick: (BCData) -> Unit) {
        BCRepository.load(key) { list ->
            if (!activity.isFinishing) setData(list.firstOrNull(), onClick)
        }
    }

    /** Shows [data]'s image; a tap hands the entry to [onClick]. Null hides the view. */
    fun setData(data: BCData?, onClick: ((BCData) -> Unit)?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            content.setOnClickListener(null)
            return
        }
        visibility = View.VISIBLE
        if (!data.img.isNullOrEmpty()) Glide.with(image).load(data.img).into(image)
        content.setOnClickListener { onClick?.invoke(data) }
    }

    private inner class DragListener : OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX; lastY = event.rawY; moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    if (moved || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        moved = true
                        v.translationX += dx
                        v.translationY += dy
                        lastX = event.rawX; lastY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> if (!moved) v.performClick()
            }
            return true
        }
    }
}
