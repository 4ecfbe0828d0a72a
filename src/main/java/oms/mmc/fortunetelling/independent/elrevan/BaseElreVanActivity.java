package oms.mmc.fortunetelling.independent.elrevan;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import oms.mmc.fortunetelling.independent.elrevan.provider.PayHelper;

/**
 * The old independent app's base screen: an AppCompat screen whose action bar carries the back button and the
 * page's title, with the screen's fragment manager at hand and the pay helper of its paid pages.
 */
public class BaseElreVanActivity extends AppCompatActivity {

    /** The screen's own fragment manager (pages, guides). */
    public FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    /** The action bar shows the back button (android.R.id.home) and the title. */
    public void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
        }
    }

    /** The window of a page: its action bar set up. */
    public void initWindow() {
        setupActionBar();
    }

    public void setTitleRes(int titleRes) {
        setTitleText(getString(titleRes));
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Makes the pay helper of a paid page. */
    public PayHelper.Factory getPayHelperFactory() {
        return PayHelper::new;
    }
}
