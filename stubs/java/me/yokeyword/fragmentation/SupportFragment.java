// Stand-in for Fragmentation (me.yokeyword:fragmentationx, not on Maven Central): the members the app calls, over AndroidX fragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * A fragment that knows when the user first sees it (onLazyInitView) and whenever it becomes
 * visible or hidden (onSupportVisible / onSupportInvisible), and that may handle Back.
 */
public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) changeVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Back: true when this fragment handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        loadRoot(getChildFragmentManager(), containerId, fragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        loadMultiple(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(Fragment show, Fragment hide) {
        showHide(getChildFragmentManager(), show, hide);
    }

    /** Shows show and hides every other child fragment. */
    public void showHideFragment(Fragment show) {
        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction().show(show);
        for (Fragment other : fm.getFragments()) if (other != show) t.hide(other);
        t.commitAllowingStateLoss();
    }

    /** Adds fragment over this one in the activity's container, on the back stack. */
    public void start(Fragment fragment) {
        startOn(getParentFragmentManager(), fragment);
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    public void post(Runnable runnable) {
        if (getView() != null) getView().post(runnable);
    }

    public void hideSoftInput() {
        View focus = _mActivity == null ? null : _mActivity.getCurrentFocus();
        if (focus != null) imm().hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    static void loadRoot(FragmentManager fm, int containerId, Fragment fragment) {
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, Fragment... fragments) {
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            t.add(containerId, fragments[i]);
            if (i != showPosition) t.hide(fragments[i]);
        }
        t.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, Fragment show, Fragment hide) {
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction().show(show);
        if (hide != null && hide != show) t.hide(hide);
        t.commitAllowingStateLoss();
    }

    /**
     * Unlike Fragmentation, the fragment below is neither hidden nor paused, so it still reports
     * isSupportVisible() and hears no onSupportInvisible(). There is no transition animation. The
     * container is that of the last fragment's view, or android.R.id.content.
     */
    static void startOn(FragmentManager fm, Fragment fragment) {
        List<Fragment> list = fm.getFragments();
        Fragment top = list.isEmpty() ? null : list.get(list.size() - 1);
        int container = top != null && top.getView() != null && top.getView().getParent() instanceof View
                ? ((View) top.getView().getParent()).getId() : android.R.id.content;
        fm.beginTransaction().add(container, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /** Offers Back to the visible SupportFragments of fm, topmost first (children before parents). */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden()) {
                if (dispatchBack(f.getChildFragmentManager())) return true;
                if (((SupportFragment) f).onBackPressedSupport()) return true;
            }
        }
        return false;
    }
}
