/*
 * Shows a centered, paged introduction popup: a ViewPager2 pages through paired image and text
 * resources, while indicator dots and a done label follow the selected page. Each page change and
 * button press is reported to Analytics. The companion show builds the dialog and calls the
 * overridden show, so outside touches don't close it. Only the last page shows a go button, which
 * runs the optional callback and then closes the dialog.
 */
package oms.mmc.fu.ui.dialog

import analytics.Analytics
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fu.DadePlugin
import oms.mmc.fu.R
import oms.mmc.fu.databinding.FyLayoutDialogIntroductionsBinding
import oms.mmc.fu.databinding.FyLayoutItemIntroductionsBinding
import com.lxj.xpopup.XPopup
import resource.StringResources

/**
 * startIndex picks the page opened first; when onGoCallback is null, the go button only logs and
 * dismisses.
 */
class IntroductionDialog(
    context: Context,
    private val startIndex: Int,
    private val onGoCallback: (() -> Unit)?
) : CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            startIndex: Int,
            onGo: (() -> Unit)?
        ) {
            IntroductionDialog(
                context = context,
                startIndex = startIndex,
                onGoCallback = onGo
            ).show()
        }
    }

    /**
     * Index i here pairs with index i of textIds, so both arrays must keep the same length and
     * order; getItemCount reads this array, while the page callback reads textIds.
     */
    private val imageIds = intArrayOf(
        R.drawable.fy_intro_dialog_1,
        R.drawable.fy_intro_dialog_2,
        R.drawable.fy_intro_dialog_5,
        R.drawable.fy_intro_dialog_8,
        R.drawable.fy_intro_dialog_3,
        R.drawable.fy_intro_dialog_7,
        R.drawable.fy_intro_dialog_9,
        R.drawable.fy_intro_dialog_6,
        R.drawable.fy_intro_dialog_4
    )

    private val textIds = intArrayOf(
        R.string.introdiction_dialog_text1,
        R.string.introdiction_dialog_text2,
        R.string.introdiction_dialog_text3,
        R.string.introdiction_dialog_text7,
        R.string.introdiction_dialog_text8,
        R.string.introdiction_dialog_text9,
        R.string.introdiction_dialog_text10,
        R.string.introdiction_dialog_text5,
        R.string.introdiction_dialog_text6
    )

    override fun onCreate() {
        super.onCreate()

        // The popup's content view is bound after super.onCreate() has run.
        val binding = FyLayoutDialogIntroductionsBinding.bind(popupImplView)
        setupPager(binding)
    }

    private fun setupPager(binding: FyLayoutDialogIntroductionsBinding) {
        binding.viewPager.adapter = IntroductionAdapter()
        // On each selection, the done label, the indicator dots and the analytics label are all
        // derived from the position alone.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the last index makes the done label clickable with the done2 text; with
                // nine pages, that is position 8.
                if (position == textIds.size - 1) {
                    binding.tvDone.isClickable = true
                    binding.tvDone.setText(R.string.done2)
                } else {
                    binding.tvDone.isClickable = false
                    binding.tvDone.setText(R.string.done1)
                }

                // highlight the indicator dot of the selected page
                for (i in textIds.indices) {
                    if (i == position) {
                        (binding.llIndicator.getChildAt(i) as ImageView)
                            .setImageResource(R.drawable.fy_introductions_putong)
                    } else {
                        (binding.llIndicator.getChildAt(i) as ImageView)
                            .setImageResource(R.drawable.fy_introductions_mei)
                    }
                }

                // Page numbers are reported one-based, so position 0 logs "第1页".
                val label = "第" + (position + 1) + "页"
                Analytics.onEvent(context, "dade_explain", label)
            }
        })

        binding.tvDone.setOnClickListener { onUnderstandClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }

        // A start index of 0 needs no move, and values outside the page range are ignored, which
        // leaves the pager on the first page; startIndex 3 smooth-scrolls to the fourth page.
        if (startIndex > 0 && startIndex < imageIds.size) {
            binding.viewPager.setCurrentItem(startIndex, true)
        }
    }

    private fun onUnderstandClick(view: View) {
        Analytics.onEvent(DadePlugin.getInstance().getContext(), "dade_explain", "我已了解")
        dismiss()
    }

    private fun onCloseClick(view: View) {
        Analytics.onEvent(DadePlugin.getInstance().getContext(), "dade_explain", "关闭")
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fy_layout_dialog_introductions
    }

    /**
     * asCustom attaches the builder's settings to this instance before super.show(), so the dialog
     * ignores outside touches.
     */
    override fun show(): BasePopupView {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
        return super.show()
    }

    inner class IntroductionAdapter : RecyclerView.Adapter<IntroductionAdapter.ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding = FyLayoutItemIntroductionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(binding)
        }

        override fun getItemCount(): Int {
            return imageIds.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.binding.ivCover.setImageResource(imageIds[position])
            holder.binding.tvContent.text = StringResources.getString(textIds[position])
            // the go button is only shown on the last page
            holder.binding.go2017.visibility =
                if (position == imageIds.size - 1) View.VISIBLE else View.GONE
            // The listener is attached on every bind, but it can only be tapped where the button
            // is visible.
            holder.binding.go2017.setOnClickListener { onGoClick(it) }
        }

        private fun onGoClick(view: View) {
            Analytics.onEvent(DadePlugin.getInstance().getContext(), "dade_explain", "前往请符")
            // The callback runs before dismiss, so it fires while the popup is still showing.
            onGoCallback?.invoke()
            dismiss()
        }

        inner class ItemHolder(
            val binding: FyLayoutItemIntroductionsBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
