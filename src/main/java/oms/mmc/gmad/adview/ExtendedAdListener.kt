package oms.mmc.gmad.adview

/** A listener that also hears the platform's click, impression, leave and open events. */
interface ExtendedAdListener : BaseAdView.AdListener {
    fun onAdClicked()
    fun onAdImpression()
    fun onAdLeftApplication()
    fun onAdOpened()
}
