package lifecycle;

/** Hands a fragment's lifecycle callbacks (LifecycleFragment) on to the listeners added to it. */
public class FragmentLifecycleDispatcher extends ActivityLifecycleDispatcher {

    public void onAttach() {
    }

    public void onDetach() {
        release();
    }
}
