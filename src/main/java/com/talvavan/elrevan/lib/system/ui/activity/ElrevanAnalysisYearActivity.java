/*
 * Shows a detailed yearly reading for the current user contact as a tab strip linked to a
 * ViewPager. onExtrasReceived stores the year and login-tip flag that onCreate and the request
 * read. onCreate binds the views and finishes early when no contact is selected. Otherwise it
 * builds the chart and year component, logs entry events and calls loadLiuNianData. That method
 * sends a request tagged with TAG, and its success path fills the pager adapter, links the tabs,
 * logs tab views and starts a statistics task. showLoadState switches views and offers a retry
 * that reloads, while onDestroy cancels the running task and any request carrying TAG.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvavan.pay.LoadStateView;
import com.talvavan.elrevan.lib.system.ui.adapter.LiuNianPagerAdapter;
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper;

import stat.StatKeys;

import net.sydalor.CallbackResult;

import task.HunyinStatisticsTask;

import user.UserManager;

import callback.JsonCallback;

import tracker.ClickEventTracker;

import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuNianXiangPiBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.permissionshelper.PermissionsHelper;

import com.flyco.tablayout.listener.OnTabSelectListener;

import toast.ToastUtil;

/**
 * description: 紫微斗数，某个流年运程
 */
public class ElrevanAnalysisYearActivity extends ElreVanBaseActionBarActivity {

    public ElreVanDataBean getDataBean() {
        return dataBean;
    }
    public static final String TAG = ElrevanAnalysisYearActivity.class.getSimpleName();
    private static final String EXTRA_YEAR = "year";
    private static final String EXTRA_SHOW_LOGIN_TIPS = "showLoginTips";

    /**
     * Puts only the year in the bundle, so onExtrasReceived falls back to false for showLoginTips.
     */
    public static Bundle createArgs(int year) {
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_YEAR, year);
        return bundle;
    }

    public static Bundle createArgsWithTips(int year, boolean showLoginTip) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_LOGIN_TIPS, showLoginTip);
        bundle.putInt(EXTRA_YEAR, year);
        return bundle;
    }

    /**
     * Holds the intent's extras bundle rather than the bundle passed to onExtrasReceived.
     */
    public Bundle extras;

    // 年
    public int year;
    public boolean showLoginTips;

    public int[] palaceIndexes = {0, 11, 4, 8, 5, 3, 1, 9, 6, 5};

    // 命盘
    public MingPan mingPan;
    // 流年
    public MingPanLiuNianComponent liuNianComponent;
    public ElrevanContact contact;
    // statuView
    public LoadStateView loadStateView;
    public SlidingTabLayout tabLayout;
    public LiuNianPagerAdapter pagerAdapter;
    /**
     * 紫微斗数流年的显示
     */
    public String[] tabTitles;
    public ElreVanDataBean dataBean;
    public List<List<ElreVanLiuNianXiangPiBean>> liuNianGroups;
    public ViewPager viewPager;

    public PermissionsHelper permissionsHelper;

    public boolean finishedLoading = false;

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        // When the intent has no extras, year stays 0 and showLoginTips stays false.
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            year = this.extras.getInt(EXTRA_YEAR);
            showLoginTips = this.extras.getBoolean(EXTRA_SHOW_LOGIN_TIPS, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_activity_liunian_detail);
        // The year is formatted into the title string, so it has to be set before onCreate reaches
        // this line.
        setActionBarTitle(getString(R.string.elrevan_plug_liunian_detail_title, year));
        tabTitles = getResources().getStringArray(R.array.elrevan_plug_liu_nian_xiang_pi);

        permissionsHelper = new PermissionsHelper();

        viewPager = findViewById(R.id.viewpager_layout);
        loadStateView = findViewById(R.id.statuView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager_layout);

        contact = UserManager.getInstance().getCurrentContact();
        // Without a contact there is nothing to build a chart from, so the return keeps the chart
        // code and the request from using a null contact.
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        // The chart comes from the contact's lunar date and gender, and the year component at the
        // next line is derived from that chart and the chosen year.
        mingPan = MingGongFactory.getInstance(getActivity())
                .getMingPan(getActivity(),
                        contact.getLunar(),
                        contact.getGender());
        liuNianComponent = MingGongFactory.getInstance(getActivity()).getLiuNianComponent(mingPan, year);

        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_ENTER, StatKeys.LABEL_ENTER);
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_LIUNIAN_ENTER, StatKeys.LABEL_LIUNIAN_ENTER);

        loadLiuNianData();
    }

    /**
     * 加载流年运程XiangPi
     */
    public final void loadLiuNianData() {
        // This class uses these state codes: 1 before each request, 4 when pages are built, 3 when
        // the body has data but no groups, and 2 on error or an empty body.
        showLoadState(1);
        String birthday = contact.getBirthday();
        // Drops the last four characters, so a 12-character birthday keeps its first 8; the string
        // must have at least four characters or substring throws.
        birthday = birthday.substring(0, birthday.length() - 4);
        // A gender of 1 maps to "male", and any other value maps to "female".
        String gender = contact.getGender() == 1 ? "male" : "female";
        // The TAG passed last is what lets onDestroy cancel this request through cancelByTag.
        ElreVanCoreRequestManager.Companion.getInstanceLazy().getDoushuRequest(
                getActivity(),
                contact.getName(),
                birthday,
                gender,
                year,
                -1,
                "",
                ElreVanRequestType.liuNianXiangPi.toString(),
                TAG).execute(new JsonCallback<ElreVanDataBean>() {

            @Override
            public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                super.onCacheSuccess(response);
                // A cached response goes through the same onSuccess path as a network one, so each
                // delivery rebuilds the adapter and starts another statistics task.
                onSuccess(response);
            }

            @Override
            public void onError(CallbackResult<ElreVanDataBean> response) {
                super.onError(response);
                showLoadState(2);
            }

            @Override
            public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                dataBean = response.getBody();
                if (dataBean != null && dataBean.getData() != null) {
                    // Each inner list holds the items for one page; a null outer list leads to
                    // state 3 rather than an empty pager.
                    liuNianGroups = dataBean.getData().getLiuNianXiangPi();
                    if (liuNianGroups != null) {
                        showLoadState(4);
                        // onTabSelect indexes tabTitles by page position, so the titles array must
                        // have at least as many entries as there are groups.
                        pagerAdapter = new LiuNianPagerAdapter(getSupportFragmentManager(), liuNianGroups, tabTitles);
                        viewPager.setAdapter(pagerAdapter);

                        tabLayout.setViewPager(viewPager);

                        // The first page is shown without a select event, so its view is logged
                        // here, and only when at least one page exists.
                        if (liuNianGroups.size() > 0) {
                            trackTab(0);
                        }

                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabReselect(int position) {

                            }

                            @Override
                            public void onTabSelect(int position) {
                                // The page label is the year followed by a fixed suffix, and the
                                // content is the title of the selected tab.
                                ClickEventTracker.getInstance().clickBuilder().setPage(year + "运程详批")
                                        .setContent(tabTitles[position]).build().send();
                                trackTab(position);
                            }
                        });
                        // The login tip dialog appears only after data has loaded and the pages
                        // have been built.
                        if (showLoginTips) {
                            DialogHelper.showLoginTipsDialog(getActivity());
                        }
                        // 统计次数
                        liuNianTask = new HunyinStatisticsTask(contact, getActivity());
                        liuNianTask.execute("17_liunian");
                    } else {
                        showLoadState(3);
                    }
                } else {
                    showLoadState(2);
                }
            }
        });
    }

    public HunyinStatisticsTask liuNianTask;

    /**
     * Positions 0 to 7 each log their own event and label pair, and any other position logs
     * nothing.
     */
    public final void trackTab(final int position) {
        switch (position) {
            case 0:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_0, StatKeys.LABEL_TAB_0);
                break;
            case 1:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_1, StatKeys.LABEL_TAB_1);
                break;
            case 2:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_2, StatKeys.LABEL_TAB_2);
                break;
            case 3:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_3, StatKeys.LABEL_TAB_3);
                break;
            case 4:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_4, StatKeys.LABEL_TAB_4);
                break;
            case 5:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_5, StatKeys.LABEL_TAB_5);
                break;
            case 6:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_6, StatKeys.LABEL_TAB_6);
                break;
            case 7:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_TAB_7, StatKeys.LABEL_TAB_7);
                break;
        }
    }

    /**
     * 加载状态页统一管理
     */
    public final void showLoadState(int state) {
        // Without the pager there is nothing to swap with the state view; the retry listener
        // reruns the whole load from state 1.
        if (viewPager != null) {
            LoadStateView.showState(viewPager, loadStateView, state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadLiuNianData();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning result code 1 closes this activity, and every other result
        // is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is cancelled only while RUNNING; pending or finished tasks are left as they
        // are.
        if (liuNianTask != null && liuNianTask.getStatus() == AsyncTask.Status.RUNNING) {
            liuNianTask.cancel(true);
        }
        // Cancels any request still in flight under TAG so its callbacks do not touch this
        // destroyed activity.
        ElreVanCoreRequestManager.Companion.getInstanceLazy().cancelByTag(TAG);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The back event is logged after the superclass has handled the back press.
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_BACK, StatKeys.LABEL_BACK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.liunian_daily_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home button logs the same back event as the system back key and then
        // finishes; every other item goes to the superclass.
        if (itemId == android.R.id.home) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_BACK, StatKeys.LABEL_BACK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the helper so it can act on requests it started.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
