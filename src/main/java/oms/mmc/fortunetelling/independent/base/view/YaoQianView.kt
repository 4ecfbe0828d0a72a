/*
 * Shows one fortune lot either as a compact item or as a detail card with audio controls, chosen
 * once from the mode XML attribute at construction. The init block reads the mode and inflates
 * exactly one of two binding layouts into this ConstraintLayout, leaving the other binding null.
 * Every setter and setCallback writes through safe calls, so an update aimed at the layout that
 * was not inflated does nothing. When the view detaches, it stops the detail layout's playing
 * animation.
 */
package oms.mmc.fortunetelling.independent.base.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.SpanUtils
import ext.SafeLet.ifBothNotNull
import oms.mmc.fortunetelling.independent.base.R
import oms.mmc.fortunetelling.independent.base.databinding.LayoutYaoqianDetailBinding
import oms.mmc.fortunetelling.independent.base.databinding.LayoutYaoqianItemBinding

class YaoQianView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Compared against the integer read from the mode attribute; 1 selects the detail layout and
     * is also the default when the attribute is absent.
     */
    private val modeDetail = 1

    private val modeItem = 2

    /**
     * Set only in init, and the setters branch on it, so it must match whichever binding was
     * inflated.
     */
    private var mode = modeDetail

    private var detailBinding: LayoutYaoqianDetailBinding? = null

    private var itemBinding: LayoutYaoqianItemBinding? = null

    init {
        val namedAttribute =
            context.obtainStyledAttributes(attributeSet, R.styleable.YaoQianView, defStyleAttr, 0)
        mode = namedAttribute.getInt(R.styleable.YaoQianView_mode, modeDetail)
        // The typed array has to be recycled after its last read, so the mode is copied out first.
        namedAttribute.recycle()
        // Inflation reads mode, so it must follow the attribute lookup.
        initBinding()
        // Clears any padding given through XML so the inflated content is not inset.
        setPadding(0, 0, 0, 0)
    }

    private fun initBinding() {
        // A mode value other than 1 or 2 inflates nothing, which leaves both bindings null and
        // makes every later setter a no-op.
        if (mode == modeItem) {
            itemBinding = LayoutYaoqianItemBinding.inflate(LayoutInflater.from(context), this)
        } else if (mode == modeDetail) {
            detailBinding = LayoutYaoqianDetailBinding.inflate(LayoutInflater.from(context), this)
        }
    }

    fun setQianTitle(qianIndex: Int, qianTitle: String?) {
        val qianIndexName = SpanUtils.formatString(R.string.qianresult_qian_index_name, qianIndex)
        if (mode == modeItem) {
            // Item mode shows the number and the title on one line, joined by a full-width colon.
            val fullTitle = ifBothNotNull(qianIndexName, qianTitle) { indexName, title ->
                "$indexName：$title"
            }
            itemBinding?.qianTitleText?.text = fullTitle
        } else {
            val colorSpan =
                ForegroundColorSpan(SpanUtils.getColor(R.color.top_bar_title_color))
            val bolderSpan = StyleSpan(Typeface.BOLD)
            val tip = SpannableString(qianIndexName)
            // Highlight the index digits that follow the first character
            tip.setSpan(
                colorSpan,
                1,
                qianIndex.toString().length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Same range as the colour span: for qianIndex 23 it covers characters 1 up to 3
            // exclusive. This needs the formatted name to be at least one character longer than
            // the digit count.
            tip.setSpan(
                bolderSpan,
                1,
                qianIndex.toString().length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            detailBinding?.qianIndexText?.text = tip
            // A null title leaves the previously shown content text in place.
            if (qianTitle != null) {
                detailBinding?.qianContentText?.text = qianTitle
            }
        }
    }

    fun setQianContent(qianContent: String) {
        if (mode == modeItem) {
            itemBinding?.qianContentText?.text = qianContent
        } else {
            detailBinding?.qianContentText?.text = qianContent
        }
    }

    /**
     * This setter and the three below touch only the detail layout; in item mode they do nothing.
     */
    fun setAudioPlaying(isPlaying: Boolean) {
        detailBinding?.playingImage?.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    fun setAudioLoading(isLoading: Boolean) {
        detailBinding?.loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setMediaLength(length: String) {
        detailBinding?.mediaLengthText?.text = length
    }

    fun setNeedTip(need: Boolean) {
        detailBinding?.tipView?.visibility = if (need) View.VISIBLE else View.GONE
    }

    interface PlayCallback {
        /**
         * Every method has an empty default body, so an implementer overrides only the events it
         * handles.
         */
        fun onPlay(v: View) {}

        fun onPause() {}

        fun onNext() {}

        /** The lot's reading asked for (the 运势 tab's lot card). */
        fun gotoQianResult() {}
    }

    fun setCallback(playCallBack: PlayCallback) {
        // The detail play button hands the playing image view to onPlay, and only when that view
        // exists.
        detailBinding?.playButton?.setOnClickListener {
            detailBinding?.playingImage?.let { image ->
                playCallBack.onPlay(image)
            }
        }
        // The pause and more buttons exist only in the item binding, so in detail mode these
        // listeners are never set. Calling setCallback again replaces the listeners.
        itemBinding?.pauseButton?.setOnClickListener {
            playCallBack.onPause()
        }
        if (mode == modeItem) {
            itemBinding?.nextButton?.setOnClickListener {
                playCallBack.onNext()
            }
        } else {
            detailBinding?.nextButton?.setOnClickListener {
                playCallBack.onNext()
            }
        }
        itemBinding?.moreButton?.setOnClickListener {
            playCallBack.gotoQianResult()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the frame animation on the playing image before detaching, so its frame scheduling
        // ends together with the view.
        val background = detailBinding?.playingImage?.drawable
        if (background is AnimationDrawable) {
            background.stop()
        }
        super.onDetachedFromWindow()
    }
}
