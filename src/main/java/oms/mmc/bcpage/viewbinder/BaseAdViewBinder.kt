package oms.mmc.bcpage.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.multitype.RViewHolder

/**
 * A configured block shown as [DefaultBcBinder] shows it, in the layout [getLayoutId] names (with its
 * vAdBlockTitle and vAdBlockContent); [config] is the page's settings.
 */
abstract class BaseAdViewBinder(activity: FragmentActivity, protected val config: BCPageConfig) : DefaultBcBinder(activity) {

    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(getLayoutId(), parent, false))
}
