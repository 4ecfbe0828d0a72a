/*
 * Inherits everything from BountyQuestionActivity except getFragmentClass, which returns
 * BountyHomeFragment's class.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.question.fragment.BountyHomeFragment

class BountyHomeActivity : BountyQuestionActivity() {

    override fun getFragmentClass(): Class<*> {
        return BountyHomeFragment::class.java
    }

}
