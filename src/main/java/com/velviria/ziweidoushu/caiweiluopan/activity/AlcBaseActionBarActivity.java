/*
 * Base activity that wraps every content view inside ActivityHelper's frame, which carries top and
 * bottom bars. Subclasses customise those bars through overridable setup hooks. All setContentView
 * overloads end in the (View, LayoutParams) one, which hands the view to barHelper, installs
 * barHelper's content view and then runs setupView. onCreate, setTitle, onResume, onPause and
 * onDestroy are also forwarded to barHelper.
 */
package com.velviria.ziweidoushu.caiweiluopan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.app.BaseActionBarActivity;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;
import oms.mmc.util.UiUtils;

import com.talvavan.elrevan.lib.system.util.ActivityHelper;

public class AlcBaseActionBarActivity extends BaseActionBarActivity {

    /**
     * One helper instance owns the bar frame for this activity and is shared by every method
     * below.
     */
    public ActivityHelper barHelper = new ActivityHelper();

    /**
     * Runs the bar-level hooks first, then the title and the two buttons. It is called after each
     * setContentView, so these hooks run again every time content is replaced.
     */
    private void setupView() {
        MMCTopBarView topBar = barHelper.getTopBarView();
        MMCBottomBarView bottomBar = barHelper.getBottomBarView();

        setupTopBarView(topBar);
        setupBottomBarView(bottomBar);

        setupTopTitle(topBar.getTopTextView());
        setupTopLeftBottom(topBar.getLeftButton());
        setupTopRightBottom(topBar.getRightButton());
    }

    /**
     * 子类可以重写此方法，配置上标题
     * 可以设置字体颜色等。。。
     */
    public void setupTopTitle(TextView textView) {
        // TextView.setTextSize(float) takes scaled pixels, so the title is 19sp.
        textView.setTextSize(19);
    }

    /**
     * 子类可以重写此方法，配置顶部左侧按钮
     * 可以在此设置文字，字体，字体大小，Icon等
     */
    public void setupTopLeftBottom(Button leftButton) {
        ViewGroup.LayoutParams params = leftButton.getLayoutParams();
        // The cast requires the left button's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
        // Converts 5dp to pixels for the current screen density.
        linearParams.leftMargin = UiUtils.dpToPx(getApplicationContext(), 5.0F);
        leftButton.setLayoutParams(linearParams);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default the left button simply closes the activity.
                finish();
            }
        });
    }

    /**
     * 子类可以重写此方法，配置顶部右侧按钮
     * 可以在此设置文字，字体，字体大小，Icon等
     */
    public void setupTopRightBottom(Button rightButton) {
    }

    /**
     * 子类可以重写此方法，配置顶部的View
     *
     * @see MMCTopBarView
     */
    public void setupTopBarView(MMCTopBarView topBarView) {
    }

    /**
     * 子类可以重写此方法，配置底部的Bar
     *
     * @see MMCBottomBarView
     */
    public void setupBottomBarView(MMCBottomBarView bottomBarView) {
    }

    /**
     * 是否请求广告位
     *
     * @param bool 是否需要广告位
     */
    public void requestAdsSize(boolean bool) {
        barHelper.requestAdsSize(bool);
    }

    /**
     * 是否显示顶部View
     *
     * @param bool true/显示，false/不显示
     */
    public void requestTopView(boolean bool) {
        barHelper.requestTopView(bool);
    }

    @Override
    public void setContentView(int layoutResID) {
        View layout = getLayoutInflater().inflate(layoutResID, null);
        // Routed through the View overload so the inflated layout is still wrapped by barHelper.
        setContentView(layout); // 接续调用此方法来配置View
    }

    @Override
    public void setContentView(View view) {
        // Without explicit params, the content fills the window in both dimensions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The view is handed to barHelper first. What the window shows is
        // barHelper.getContentView(), not the given view. setupView runs after it, once that view
        // is installed.
        barHelper.setContentView(view);
        super.setContentView(barHelper.getContentView(), params);
        setupView(); // 接续调用此方法初始化顶部和底部的View
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barHelper.onCreate(this, savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to the platform title only when barHelper reports it did not handle the
        // title.
        if (!barHelper.setTitle(title)) {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (!barHelper.setTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        barHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        barHelper.onDestroy();
    }

}
