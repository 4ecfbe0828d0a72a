package contract

/** A page told whether it is on screen. */
interface FragmentCallback {
    fun onFragmentVisible(isFragmentVisible: Boolean)
}
