/*
 * Picks the item view delegate class that renders each archive-info entry, based only on the
 * entry's recordEntityName; the position argument is never read. The class type matches the Kotlin
 * class linker form used by the multitype library to map one bean type to several delegates.
 */
package com.velviria.bountycommunity.question.activity

import com.drakeet.multitype.ItemViewDelegate
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import com.velviria.bountycommunity.question.adapter.HePanArchiveInfoItem
import com.velviria.bountycommunity.question.adapter.NormalArchiveInfoItem
import com.velviria.bountycommunity.question.adapter.QuestionDetailArchiveBinder
import kotlin.reflect.KClass

object ArchiveBinderSelector :
    Function2<Int, QuestionDetailArchiveInfoBean, KClass<out ItemViewDelegate<QuestionDetailArchiveInfoBean, *>>> {
    override fun invoke(position: Int, item: QuestionDetailArchiveInfoBean): KClass<out ItemViewDelegate<QuestionDetailArchiveInfoBean, *>> {
        // Any other value falls back to QuestionDetailArchiveBinder.
        return when (item.recordEntityName) {
            "contact" -> NormalArchiveInfoItem::class
            "ask_relation_contact" -> HePanArchiveInfoItem::class
            else -> QuestionDetailArchiveBinder::class
        }
    }

}
