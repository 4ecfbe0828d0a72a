/*
 * The presenter reads the container and the four section views (情感, 感情发展, 恋爱, 婚姻) from the page.
 * It pushes a tip text, each section's count as ready-made text, each section's visibility, the
 * YiJianPay button's visibility and the payment's outcome.
 */
package contract

import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout

/** The 婚恋 analysis page as AnalyzePresenter drives it. */
interface HunLianJianYiView {
    fun setTipText(spannableString: SpannableString)
    fun setQingGanCount(count: String)
    fun setGanQingFaZhanCount(count: String)
    fun setLianAiCount(count: String)
    fun setHunYinCount(count: String)
    /**
     * Every getter returns a nullable view, so a caller has to handle null before adding to or
     * showing a section.
     */
    fun getContentView(): LinearLayout?
    fun getQingGanView(): View?
    fun getGanQingFaZhanView(): View?
    fun getLianAiView(): View?
    fun getHunYinView(): View?
    fun setYiJianPayVisible(isPay: Boolean)
    fun setQingGanFenXiVisible(visible: Boolean)
    fun setGanQingFaZhanVisible(isVisible: Boolean)
    fun setLianAiShiJiVisible(visible: Boolean)
    fun setHunYinShiJiVisible(visible: Boolean)
    fun onPayStatusChanged(isSuccess: Boolean)
}
