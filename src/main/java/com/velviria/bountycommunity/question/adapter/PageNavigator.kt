package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.bean.BountyHomeBanner

/** The bounty home's banner row. */
class PageNavigator(val bannerList: List<BountyHomeBanner>)
