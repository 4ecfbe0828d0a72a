package oms.mmc.gmad.adview.banner

import oms.mmc.gmad.base.BaseAdInfo

/** One platform's banner, tried in turn by BannerAdView. */
abstract class BaseBannerAd : BaseAdInfo()
