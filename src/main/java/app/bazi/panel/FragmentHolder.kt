/*
 * Keeps a SupportFragment privately; the token is only a constructor argument and is never stored.
 */
package app.bazi.panel

import me.yokeyword.fragmentation.SupportFragment

open class FragmentHolder(private val fragment: SupportFragment, token: FragmentToken) {

    open class FragmentToken {

    }

}
