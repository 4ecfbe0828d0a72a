/*
 * Builds on the bar base by using a Toolbar as the support action bar instead of the helper's top
 * view. onCreate turns off ads and the top view, creates a main-thread Handler and, unless
 * layoutSkipped is set, installs the default layout. Each setContentView looks up R.id.toolbar,
 * installs it with a back icon and sets the title. The back key and the toolbar home button both
 * call onBeforeExit before leaving. onDestroy clears the handler's pending work.
 */
package com.velviria.ziweidoushu.caiweiluopan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velviria.ziweidoushu.caiweiluopan.R;

import zi.ActionBarCallback;
import oms.mmc.util.FyLogger;

public class AlcBaseActivity extends AlcBaseActionBarActivity implements ActionBarCallback {

    public Toolbar toolbar;
    /**
     * Read in onCreate right after super.onCreate. A subclass must set it earlier, for example in
     * a field initializer, to supply its own layout.
     */
    public boolean layoutSkipped;

    public Handler handler;

    @Override
    public void onBackPressed() {
        onBeforeExit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are set before setContentView below, so the helper knows them before it wraps
        // the layout.
        requestAdsSize(false);
        requestTopView(false);

        // Bound to the main looper, so posted work runs on the UI thread.
        handler = new Handler(getMainLooper());

        if (!layoutSkipped) {
            setContentView(R.layout.alc_activity_base);
        }
    }

    public Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so it can be changed after creation.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setupTopTitle(TextView textView) {
        super.setupTopTitle(textView);
        // 设置标题的字体颜色
        textView.setTextColor(getResources().getColor(R.color.fslp_base_top_right_cor));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        // Looked up after super.setContentView, so the search covers the wrapped hierarchy.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.fslp_top_back2);
            setSupportActionBar(toolbar);
        } else {
            // Without a toolbar, only a log entry is written and no support action bar is
            // installed here.
            FyLogger.log("是否忘记在布局中加入ID为R.id.toolbar的ToolBar??");
        }

        initTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, so none runs after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 分享菜单点击时回调
     */
    public void onShareMenuClicked(MenuItem item) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home calls onBeforeExit and then finish, yet still returns the superclass result.
        if (id == android.R.id.home) {
            onBeforeExit();
            finish();
        } else if (id == R.id.alc_menu_share) {
            onShareMenuClicked(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 在点击ToolBar的返回按钮或按下返回键时，在退出之前会走这个方法，你可以在这里做一些清理之类的
     */
    public void onBeforeExit() {
    }

    public final void initTitle() {
        if (getSupportActionBar() != null) {
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                String title = getTitle().toString();
                // By operator precedence, this condition reduces to the title equalling app_name.
                // Only then is the title reset to app_name; any other title is left as set.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.app_name))
                        || title.equals(getString(R.string.app_name))) {
                    getSupportActionBar().setTitle(R.string.app_name);
                }
            } catch (Exception e) {
                // On any failure, it falls back to setTitleText, which itself swallows exceptions.
                if (getTitle() != null && getTitle().toString() != null) {
                    setTitleText(getTitle().toString());
                }
            }
        } else {
            if (getTitle() != null && getTitle().toString() != null) {
                // setTitleText catches every exception, so with no support action bar this call
                // has no effect.
                setTitleText(getTitle().toString());
            }
        }
    }

    public void setTitleText(String title) {
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
