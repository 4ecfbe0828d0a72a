package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.bean.BountyHomeBanner

/** The bounty home's tool tiles. */
class BountyHomeTool(val items: List<BountyHomeBanner>)
