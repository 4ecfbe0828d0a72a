// Stand-in for Fragmentation (me.yokeyword:fragmentationx, not on Maven Central): the members the app calls, over AndroidX fragments.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

    /** Back: the top fragment of the back stack that handles it first, else the stack pops, else the activity finishes. */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (SupportFragment.dispatchBack(getSupportFragmentManager())) return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
        else finish();
    }

    /** Puts fragment into containerId as the root (no back stack entry). */
    public void loadRootFragment(int containerId, Fragment fragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, fragment);
    }

    /** Adds all fragments to containerId and shows the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        SupportFragment.loadMultiple(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    /** Shows show and hides hide. */
    public void showHideFragment(Fragment show, Fragment hide) {
        SupportFragment.showHide(getSupportFragmentManager(), show, hide);
    }

    /** Adds fragment over the current one, on the back stack. */
    public void start(Fragment fragment) {
        SupportFragment.startOn(getSupportFragmentManager(), fragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public void post(Runnable runnable) {
        getWindow().getDecorView().post(runnable);
    }
}
