/*
 * Keeps named dialog chains in one map shared by all managers and shows them. buildAndShow
 * replaces a key's builder and shows its first dialog. getOrCreateBuilder adds dialogs to a
 * builder, and showDialog resumes at whichever dialog holds the target mark. Both show paths drop
 * the entry when the showing activity is destroyed.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseMultiDialogManager {

    class Builder {

        val dialogs: MutableList<ChainedDialog> = ArrayList()

        /**
         * With removeOnDismiss, the dialog's dismiss callback is replaced by one that removes it,
         * so later adds link after the new last item: after adding A and B, with A removed, a new
         * C follows B.
         */
        fun addDialog(dialog: ChainedDialog, removeOnDismiss: Boolean = false): Builder {
            if (dialogs.size == 0) {
                // 第一个添加的时候，将target设置到这里
                dialog.markAsTarget()
            } else {
                dialogs.lastOrNull()?.setNextDialog(dialog)
            }
            if (removeOnDismiss) {
                dialog.setDismissCallback {
                    dialogs.remove(dialog)
                }
            }
            dialogs.add(dialog)
            return this
        }

    }

    companion object {

        /**
         * Shared by every manager, keyed by name; a builder stays here until replaced
         * or until the activity that showed it is destroyed.
         */
        private val builders = HashMap<String, Builder>()

        fun getOrCreateBuilder(dialog: ChainedDialog?, removeOnDismiss: Boolean = false, key: String = "fast"): Builder {
            val builder = builders.getOrPut(key) { Builder() }
            if (dialog != null) {
                builder.addDialog(dialog, removeOnDismiss = removeOnDismiss)
            }
            return builder
        }

        fun showDialog(activity: FragmentActivity?, key: String) {
            val builder = builders[key] ?: return
            // Each call adds another observer; a null activity adds none, so the entry stays until
            // it is replaced.
            releaseOnDestroy(activity, key, builder)
            // After A→B→C with A dismissed, B holds the mark, so B is the one shown.
            builder.dialogs.firstOrNull()?.findDialogToShow()?.show(activity)
        }

        private fun releaseOnDestroy(activity: FragmentActivity?, key: String, builder: Builder) {
            activity?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // The identity check keeps a builder stored later under this key from
                        // being dropped when an earlier activity is destroyed.
                        if (builders[key] === builder) builders.remove(key)
                    }
                }
            })
        }

        /** Closes whichever dialog of the queue under [key] is showing; the queue stays for a later showDialog. */
        fun dismissDialogs(activity: FragmentActivity?, key: String) {
            builders[key]?.dialogs?.forEach { it.dismiss() }
        }

        fun buildAndShow(activity: FragmentActivity?, key: String, build: () -> Builder) {
            val builder = build()
            builders[key] = builder
            releaseOnDestroy(activity, key, builder)
            builder.dialogs.firstOrNull()?.show(activity)
        }

    }

}
