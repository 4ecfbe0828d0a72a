package oms.mmc.gmad.bean

/**
 * The ad platforms' shares per ad form ({"defaultSetting": [...], "feed": [...], "fullScreen": [...],
 * "banner": [...]}, each entry {"type": "google" or "facebook", "percent": N}); a form without its own list uses
 * defaultSetting.
 */
class AdConfig {
    var defaultSetting: MutableList<PlatformBean>? = null
    var feed: MutableList<PlatformBean>? = null
    var fullScreen: MutableList<PlatformBean>? = null
    var banner: MutableList<PlatformBean>? = null

    class PlatformBean {
        var type: String? = null
        var percent: Int = 0

        /** The BaseAdInfo type code that the view fills in for this platform. */
        var adTypeInt: Int = -1
    }
}
