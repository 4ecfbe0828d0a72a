package com.velviria.bountycommunity.question.fragment

import androidx.fragment.app.viewModels
import com.velviria.bountycommunity.question.viewmodel.BountyQuestionViewModel

/** The bounty question list (of one category when opened with one). */
class BountyQuestionFragment : BaseBountyFragment() {
    override val bountyViewModel: BountyQuestionViewModel by viewModels()
}
