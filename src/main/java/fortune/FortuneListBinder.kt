package fortune

import androidx.fragment.app.FragmentActivity
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView

/**
 * Base class that keeps the list view and adapter of a card list.
 *
 * <p>Subclass overrides [bindList] to register card types.</p>
 */
open class FortuneListBinder {

    /**
     * Both fields stay null until bindList runs and then hold the most recent list and adapter.
     */
    private var listView: FastListView? = null
    private var adapter: RAdapter? = null

    /**
     * Binds this binder to the host list.
     * Subclasses override to register additional card types via [RAdapter.register].
     *
     * @param activity Lifecycle host.
     * @param fastListView The list view.
     * @param adapter The list adapter.
     */
    open fun bindList(activity: FragmentActivity, fastListView: FastListView, adapter: RAdapter) {
        this.listView = fastListView
        this.adapter = adapter
    }
}
