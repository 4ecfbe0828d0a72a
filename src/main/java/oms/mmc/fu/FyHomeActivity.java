/*
 * Hosts the main fu screen: a DadeTopLayout of tabs picks a category, and a ListView shows that
 * category's items from LingFuDataManager. Switching tabs runs switchPageAnimated, which slides
 * the list out, swaps in the matching group or asks the data manager to reload, and slides the
 * list back in. When the slide-in ends it marks the highlight guide ready and starts a background
 * fetch. Grouped data arrives through onDataLoaded while the activity is resumed, and is moved to
 * the main thread before updateLingFu stores it and reselects the current tab. Launch extras
 * choose the starting tab and may open a Qing page directly, and LingFuManager sync runs from
 * onCreate until onDestroy.
 */
package oms.mmc.fu;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import app.listener.SimpleAnimationListener;
import adapter.LingFuAdapter;
import config.PageConfig;
import guide.GuideListener;
import guide.GuideShower;
import data.LingFuDataManager;
import data.LingFuItemListener;
import user.UserSession;

import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;
import oms.mmc.fu.ui.dialog.IntroductionDialog;
import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.fu.utils.FyPrefs;
import oms.mmc.fu.utils.FyUserUtils;
import oms.mmc.fu.utils.LingFuFetchTask;
import oms.mmc.fu.utils.LingFuManager;
import oms.mmc.fu.utils.MainPageLoader;
import oms.mmc.fu.view.DadeTopLayout;
import oms.mmc.fu.view.FyTitleView;
import oms.mmc.lib_highlight.HighLightView;
import oms.mmc.util.BroadcastHelper;
import oms.mmc.util.FyLogger;
import oms.mmc.util.UiUtils;

/**
 * 大德符运主界面
 * 顶部切换符类型，下方列表展示对应类型的符
 */
public class FyHomeActivity extends FyBaseActivity implements DadeFuyunItemsCreator.ItemActionListener,
        View.OnClickListener, LingFuItemListener, GuideListener {
    /**
     * Badge on the menu icon; its visibility is read from FyPrefs at creation, and a menu tap
     * hides it and saves it as hidden.
     */
    private View redPoint;
    private MainPageLoader mainPageLoader;

    private ListView listView = null;
    private LingFuAdapter<DadeFuyunItemsCreator.LingFuWrapper> adapter = null;
    /**
     * The outer list is indexed by group, not by tab position; switchPageAnimated swaps groups 4
     * and 6 when it maps a tab to a group.
     */
    private List<List<DadeFuyunItemsCreator.LingFuWrapper>> lingFuGroups = null;
    private LingFuDataManager dataManager = null;
    private DadeTopLayout topLayout = null;
    private android.view.animation.AnimationSet bottomOutAnim = null;
    private android.view.animation.AnimationSet bottomInAnim = null;

    /**
     * 0-based tab index, written by the top layout's listener and from the ext_data extra.
     */
    private int currentSelected = 0;    //当前选择福
    /**
     * Item id from ext_data_1; when it is not -1, onCreate opens that item's Qing page and then
     * moves to tab 4.
     */
    private int extraSelected = -1;     //额外的符
    /**
     * Set true when the list's slide-in ends and back to false once the guide is shown, so
     * onSingleQingSelected waits for the list to settle and shows the guide at most once per page
     * switch.
     */
    private boolean highlightReady = false;

    /**
     * 注册用户信息更改的广播
     */
    private UserInfoChaneBroadcast userInfoReceiver;
    /**
     * Guards the login broadcast so sync is restarted only for the first login this activity
     * instance sees.
     */
    private boolean userLoggedIn = false;

    /**
     * 数据加载业务
     */
    private void loadData() {
        // When the preference is off, nothing is fetched.
        if (FyPrefs.isLoadEnabled(getApplicationContext())) {      // 启动异步任务加载当前界面需要显示的数据
            new LingFuFetchTask(getApplicationContext(), 1).execute();
        }
    }

    /**
     * 展示介绍对话框
     */
    private void showIntroDialog(final int index) {
        // When the dialog's callback runs, a click on the ninth child of the top layout is
        // simulated, which goes through the same handling as a user tap.
        IntroductionDialog.show(this, index, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                topLayout.onClick(topLayout.getChildAt(8));
                return null;
            }
        });
    }

    /**
     * 不同福符的tab切换+加载数据
     *
     * @param position    决定了切换的福符
     * @param scrollToTop 是否回到列表顶部
     */
    private void switchPageAnimated(final int position, final boolean scrollToTop) {
        //fu switch
        FuEventLogger.onFuSwitch(getApplicationContext(), position);
        // Both listeners are replaced on every switch, so each callback uses the latest position
        // and scroll flag.
        bottomInAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The guide and the fetch wait until the new list is fully visible.
                highlightReady = true;
                loadData();
            }
        });
        // Content is swapped only after the slide-out ends, so old items never change to new ones
        // in view; fillAfter keeps the list hidden until the slide-in starts.
        bottomOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (lingFuGroups != null) {
                    // Example: tab 4 shows group 6 and tab 6 shows group 4; other positions map
                    // straight through, so tab 2 shows group 2.
                    int groupIndex = position;
                    // 索引 4 与 6 互换
                    if (groupIndex == 4) {
                        groupIndex = 6;
                    } else if (groupIndex == 6) {
                        groupIndex = 4;
                    }

                    List<DadeFuyunItemsCreator.LingFuWrapper> datas = lingFuGroups.get(groupIndex);
                    if (datas != null) {
                        adapter.setData(datas);
                        adapter.notifyDataSetChanged();
                        if (scrollToTop) {
                            listView.setSelection(0);
                        }
                    } else {
                        // A missing group triggers a reload, and the list slides back in still
                        // showing its previous items.
                        dataManager.requestData();  // 重新加载数据
                    }

                } else {
                    dataManager.requestData();  // 重新加载数据
                }

                // The slide-in always runs, even when only a reload was requested.
                listView.startAnimation(bottomInAnim);
            }

        });
        listView.startAnimation(bottomOutAnim);
    }

    private void refreshLingFu(boolean selectThroughTab) {
        updateLingFu(selectThroughTab, null);
    }

    /**
     * Uses the given groups (from onDataLoaded) or else the data manager's cache; with no data at
     * all it requests a load and leaves the views alone.
     */
    private void updateLingFu(boolean selectThroughTab, List<List<DadeFuyunItemsCreator.LingFuWrapper>> lis) {
        if (lis != null) {
            lingFuGroups = lis;
        } else {
            lingFuGroups = dataManager.getData();
        }

        FyLogger.log("DaDePlugin", "updateLingFu =>mCurrentSelected:" + currentSelected);
        if (lingFuGroups != null) {
            // The tab path hands the switch to topLayout.setSelection; the direct path animates to
            // the same tab without scrolling to the top.
            if (selectThroughTab) {
                topLayout.setSelection(this.currentSelected);
            } else {
                switchPageAnimated(this.currentSelected, false);
            }

        } else {
            dataManager.requestData();
        }
    }

    /**
     * 数据加载完成
     *
     * @param lis 按符类型分组的列表
     */
    @Override
    public void onDataLoaded(final List<List<DadeFuyunItemsCreator.LingFuWrapper>> lis) {
        // Posting to the main looper lets the data manager call this from any thread while the
        // view updates still run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateLingFu(false, lis);
            }
        });
    }

    @Override
    public void onSingleQingSelected(final View target, LingFu fu) {
        // Runs through runDelayed so it can reschedule itself, polling until highlightReady and
        // then showing the guide.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                // Polling stops once the activity is finishing.
                if (isFinishing()) return;

                if (highlightReady) {
                    try {
                        if (target == null) return;

                        // The bitmap is recycled only when the tip is tapped, after the overlay is
                        // removed.
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindaotip33);
                        ImageView iv = new ImageView(getActivity());
                        iv.setImageBitmap(bitmap);

                        final HighLightView highLightView = new HighLightView(getActivity())
                                .setAnchor(target)
                                .setIntercept(true)
                                .setTipView(iv)
                                .setLocation(HighLightView.LOCATIONTYPE.TOP)
                                .setMaskType(HighLightView.MASK_TYPE.ROUNDRECT)
                                .setHorizontalOffset(0)
                                .setVerticalOffset(0);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the tip opens the introduction dialog at index 7 and
                                // tears down the overlay.
                                showIntroDialog(7);
                                highLightView.remove();
                                bitmap.recycle();
                            }
                        });

                        new GuideShower(FyHomeActivity.this)
                                .show(highLightView);

                        // Reset so the next guide waits for another page switch.
                        highlightReady = false;
                    } catch (Exception e) {
                    }
                } else {
                    // Not ready yet, so check again in 500 ms.
                    runDelayed(this, 500);
                }
            }
        }, 0);
    }

    @Override
    public void dismissGuide(HighLightView v) {
        v.dismiss();
    }


    @Override
    public void onBoxClicked(View v, LingFu lingFu) {
        int type = lingFu.getType();
        int id = lingFu.getId();
        FyLogger.d("bxj", "onClick fuType" + type + " fuId " + id);

        FuEventLogger.onBoxClick(getApplicationContext(), type, id);

        FuNavigator.openBox(this, type, id);

        MobclickAgent.onEvent(this, "UFE_dade_3", lingFu.fuName);
    }

    @Override
    public void onQingClicked(View v, LingFu lingFu) {
        int type = lingFu.getType();
        int id = lingFu.getId();
        FuNavigator.openQing(this, type, id);

        MobclickAgent.onEvent(this, "UFE_dade_6", lingFu.fuName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens report edits by returning ext_flag true; the current tab is then shown
        // again from cached data, animated and without scrolling to the top.
        if (data != null) {
            Boolean valueChanged = data.getBooleanExtra("ext_flag", false);
            if (valueChanged) {
                FyLogger.log("[activity result] data changed.");
                refreshLingFu(false);
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fy_top_back_image || view.getId() == R.id.fy_top_back_image) {
            finish();
        }
        if (view.getId() == R.id.fy_top_menu_image) {
            FuEventLogger.onMenuClick(getApplicationContext());
            // The badge is cleared for good by saving false before navigating away.
            FyPrefs.setRedPointShown(getApplicationContext(), false);

            redPoint.setVisibility(View.GONE);

            FuNavigator.openMyLingFu(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fy_activity_dadefuyun);

        //注册用户修改广播
        userInfoReceiver = new UserInfoChaneBroadcast();
        // Unregistered in onDestroy.
        BroadcastHelper.registerReceiver(this, userInfoReceiver, new IntentFilter("mmc.talvavan.login.action"));

        if(!UserSession.getInstance().isLoggedIn()) {
            // The size is discarded; the call is made only for its loading side effect when nobody
            // is logged in.
            FyUserUtils.loadLocalList(getApplicationContext()).size();//预加载本地数据
        }


        FyTitleView titleView = (FyTitleView) UiUtils.findView(this, R.id.fy_dade_choice_title_view);
        titleView.getTopRightView().setOnClickListener(this);
        titleView.setupTopRightView(R.drawable.fy_dade_top_menu2);
        titleView.setupTopTitleImage(R.drawable.fy_dade_title);
        titleView.getTopLeftLayout().setOnClickListener(this);
        titleView.getTopLeftView().setOnClickListener(this);

        redPoint = findViewById(R.id.fy_my_lingfu_redpoint);
        boolean showRedPoint = FyPrefs.isRedPointShown(getApplicationContext());

        if (showRedPoint) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }

        topLayout = (DadeTopLayout) findViewById(R.id.fy_dadefuyun_top);
        // User taps store the 0-based index and animate to it while scrolling to the top; the
        // analytics label uses index + 1.
        topLayout.setOnItemSelectedListener(new DadeTopLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                FyLogger.d("bxj", "onItemSelected " + index);
                currentSelected = index;
                switchPageAnimated(currentSelected, true);

                MobclickAgent.onEvent(FyHomeActivity.this, "UFE_dade_2", "选择了第" + (index + 1) + "个类型的符");
            }
        });

        NotificationManager lingFuNotifyMgr = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (lingFuNotifyMgr != null) {
            // Clears the notification posted under this id, if there is one.
            lingFuNotifyMgr.cancel(2580);
        }

        // ext_data is 1-based and defaults to 5, giving index 4. Values below 1 select index 0.
        currentSelected = Math.max(0, getIntent().getIntExtra("ext_data", 5) - 1);
        extraSelected = getIntent().getIntExtra("ext_data_1", -1);
        Integer extraTag = getIntent().getIntExtra("ext_tag", 0);
        // ext_tag 1 and 2 log different launch events; any other value logs nothing.
        if (extraTag == 1) {
            FuEventLogger.onLaunchTagOne(this);
        } else if (extraTag == 2) {
            FuEventLogger.onLaunchTagTwo(this);
        }
        FyLogger.log("current selected =" + currentSelected);

        listView = (ListView) UiUtils.findView(this, R.id.fy_dadefuyun_listview);
        adapter = new LingFuAdapter<>(getLayoutInflater(), new DadeFuyunItemsCreator(this));
        listView.setAdapter(adapter);


        // Both casts require the anim resources to be animation sets.
        bottomInAnim = (android.view.animation.AnimationSet) AnimationUtils.loadAnimation(this, R.anim.fy_dade_bottom_in);
        bottomOutAnim = (android.view.animation.AnimationSet) AnimationUtils.loadAnimation(this, R.anim.fy_dade_bottom_out);
        bottomOutAnim.setFillAfter(true);

        dataManager = LingFuDataManager.getInstance(getApplicationContext());
        // refreshLingFu reads whatever data the manager already holds; when there is none it
        // requests again.
        dataManager.requestData();

        // currentSelected is at least 0 after the Math.max above, so the tab-selection path is
        // taken here.
        refreshLingFu(currentSelected < 0 ? false : true);

        // Sync runs until onDestroy calls stopSync.
        LingFuManager.getInstance().startSync(getApplicationContext(), dataManager);

        // ext_data_2 opens the Qing page for type 2, id 4 on top of this screen.
        if (getIntent().getBooleanExtra("ext_data_2", false)) {
            FuNavigator.openQing(getActivity(), 2, 4);
        }


        // Example: ext_data 3 and ext_data_1 12 open the Qing page for type 2, id 12, and then the
        // home screen moves to tab 4 whatever the launch tab was.
        if (extraSelected != -1) {
            FuNavigator.openQing(getActivity(), currentSelected, extraSelected);
            currentSelected = 4;
            topLayout.setSelection(4);
        }

        MobclickAgent.onEvent(getActivity(), "dade_home");
        MobclickAgent.onEvent(getActivity(), "highincome_dadefuyun_analyse", "选择灵符");

        // Attached here and detached in onDestroy under the same page key.
        mainPageLoader = new MainPageLoader(this);
        mainPageLoader.attach(PageConfig.PAGE_FU);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
        }
        LingFuManager.getInstance().stopSync(getApplicationContext());

        mainPageLoader.detach(PageConfig.PAGE_FU);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FyLogger.log("DaDePlugin", "onNewIntent =>mCurrentSelected:" + currentSelected);
        // A relaunch into this instance reselects the stored tab; extras on the new intent are not
        // read.
        topLayout.setSelection(currentSelected);
    }

    @Override
    protected void onPause() {
        // The listener is registered only between onResume and onPause, so data callbacks are not
        // delivered through it while the screen is in the background.
        dataManager.removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        dataManager.addListener(this);
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared right after the dialog is shown, so the intro dialog appears only on
        // the first focus gain while the flag is set.
        if (hasFocus && FyPrefs.getBoolean(this, "2017")) {
            showIntroDialog(0);
            FyPrefs.putBoolean(this, "2017", false);// 只弹出一次
        }
    }


    /**
     * 用户修改监听广播
     */
    public class UserInfoChaneBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                String pkgName = intent.getStringExtra("talvavan_login_pkg");
                // Broadcasts tagged for another package are ignored; one with no package tag is
                // accepted.
                if (pkgName != null && !pkgName.equals(context.getPackageName())) {
                    return;
                }

                int type = intent.getIntExtra("talvavan_login_type", -1);
                // Only type 1 is handled; other types and a missing type (-1) do nothing.
                if (type == 1) { //登录
                    if (!userLoggedIn) {
                        userLoggedIn = true;
                        LingFuManager.getInstance().startSync(getApplicationContext(), dataManager);
                        LingFuManager.getInstance().sync(getApplicationContext());
                    }
                }

            } catch (Exception e) {
                // Failures are only logged.
                FyLogger.d("bxj", e.getMessage());
            }
        }
    }
}
