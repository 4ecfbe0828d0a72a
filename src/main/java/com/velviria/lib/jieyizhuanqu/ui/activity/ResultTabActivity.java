/*
 * Loads one order's answer from the server and shows the asker's details above a pager of result
 * tabs. onCreate sets the layout, caches the decor view and user-info container, reads orderId
 * from the intent, then calls loadData, which calls fetchResult. The request callback shows a
 * loading overlay and hides it in onFinish. On code 200 it stores askTitle, users and results,
 * then calls showUserInfo, which binds one or two users and calls setupResultPages. A request
 * error, a non-200 code or a JSONException shows an error overlay whose click hides it and
 * requests again; viewPager and tabLayout are cached so a rebuild reuses them.
 */
package com.velviria.lib.jieyizhuanqu.ui.activity;

import callback.RequestCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import helper.LoadingHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velviria.lib.jieyizhuanqu.Adapter.TabFragmentPagerAdapter;
import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.TabResultData;
import com.velviria.lib.jieyizhuanqu.bean.UserData;
import com.velviria.lib.jieyizhuanqu.ui.fragment.ResultFragment;
import com.velviria.lib.jieyizhuanqu.view.CustomViewPager;

import api.ApiUrls;

import http.HttpClient;

import net.sydalor.CallbackResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * 结果Activity,包含多个Tab页面
 */
public class ResultTabActivity extends BaseMMCFragmentActivity {
    public String questId;
    public String orderId;
    public ViewGroup rootView;
    public View loadingView;
    public View errorView;
    public List<UserData> users;
    public List<TabResultData> results;
    public ViewGroup userInfoLayout;
    public ImageView headerImage;
    public String askTitle;
    public TabFragmentPagerAdapter tabAdapter;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Vertical offset handed to LoadingHelper.showError; nothing in this class changes it from 0.
     */
    public int offsetY = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestAds(false);
        requestAdsSize(false);

        setContentView(R.layout.jieyi_zhuanqu_activity_tab_result);
        // findRootViews must run first, because fetchResult shows its loading overlay over
        // rootView.
        findRootViews();
        // 读取Intent参数
        readIntentExtras();
        //开始请求
        loadData();
    }


    // 绑定用户信息
    public final void bindUserInfo(View userView, UserData user) {
        TextView nameTextView = userView.findViewById(R.id.baZiUserInfoName);
        nameTextView.setText(String.format(getString(R.string.bazi_person_user_info_name), user.getName()));

        TextView sexTextView = userView.findViewById(R.id.baZiUserInfoSex);
        sexTextView.setText(String.format(getString(R.string.bazi_person_user_info_sex), user.getGender()));

        TextView birthdayTextView = userView.findViewById(R.id.baZiUserInfoBirthday);
        birthdayTextView.setText(String.format(getString(R.string.bazi_person_user_info_birthday), user.getDateString()));

        headerImage = userView.findViewById(R.id.baZiUserInfoHeader);
        // Only a gender equal to "男" gets the male head image; every other value falls back to the
        // default head.
        headerImage.setImageResource(user.getGender().equals("男") ?
                R.drawable.jieyi_person_user_head_man :
                R.drawable.jieyi_person_user_head);
    }

    // 获取订单结果
    public final void fetchResult() {
        // The returned view is kept so onFinish can hide exactly this overlay.
        loadingView = LoadingHelper.showLoading(this, rootView);
        // The order id is appended directly to the result endpoint; for example, id 123 gives
        // RESULT_URL followed by "123".
        final String url = ApiUrls.RESULT_URL + orderId;
        HttpClient.getInstance().get(url, new RequestCallback() {

            @Override
            public void onError(CallbackResult<String> response) {
                super.onError(response);
                onLoadFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 隐藏loading
                LoadingHelper.hideLoading(getRootView(), getLoadingView());
            }

            @Override
            public void onSuccess(CallbackResult<String> response) {
                try {
                    String body = response.getBody();
                    JSONObject json;
                    json = new JSONObject(body);
                    // optInt returns 0 for a missing code, so a body without one is treated as a
                    // failure.
                    int code = json.optInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        Type userType = new TypeToken<List<UserData>>() {
                        }.getType();
                        Type resultType = new TypeToken<List<TabResultData>>() {
                        }.getType();
                        setAskTitle(json.optJSONObject("data").optString("ask_title"));
                        ResultTabActivity.this.setTitle(getAskTitle());

                        // testing_people and testing_result are read as strings and parsed by Gson
                        // into typed lists using the TypeTokens above.
                        setUsers(gson.fromJson(json.optJSONObject("data").optString("testing_people"), userType));
                        setResults(gson.fromJson(json.optJSONObject("data").optString("testing_result"), resultType));
                        // The three setters must run first, because showUserInfo and
                        // setupResultPages read users, results and askTitle.
                        onUserInfoReady();
                    } else {
                        onLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }
        });
    }


    // 读取Intent参数
    public final void readIntentExtras() {
        questId = getIntent().getStringExtra("questId");
        orderId = getIntent().getStringExtra("orderId");
    }


    // 查找rootView
    public final void findRootViews() {
        // Using the window's decor view lets the loading and error overlays cover the whole
        // screen.
        rootView = (ViewGroup) getWindow().getDecorView();
        userInfoLayout = findViewById(R.id.baZiLayoutUserInfo);
    }

    // 设置结果Tab
    public final void setupResultPages() {
        // A single result gets one page with no tab titles and no tab strip, and it is shown even
        // if its data is empty.
        if (results.size() == 1) {
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            tabAdapter.addFragment(ResultFragment.newInstance().setData(results.get(0)).setSourceName("问题答案_" + askTitle));
            // The pager is looked up only once and reused when the pages are rebuilt later.
            if (viewPager == null) {
                viewPager = findViewById(R.id.baZiPersonAnalyzeViewPager);
            }
            viewPager.setAdapter(tabAdapter);
            viewPager.setOffscreenPageLimit(4);
        } else {
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            List<String> tabs = new ArrayList<>();
            for (TabResultData data : results) {
                // Results with empty data get no tab. For example, results A (3 items), B (0) and
                // C (2) produce tabs A and C.
                if (data.getData().length == 0) {
                    continue;
                }
                tabs.add(data.getTabName());
                tabAdapter.addTitle(data.getTabName());
                tabAdapter.addFragment(ResultFragment.newInstance().setData(data).setSourceName("问题答案_" + askTitle + "_" + data.getTabName()));
            }

            if (viewPager == null) {
                // appLayout is made visible only on the multi-tab path, the first time it runs.
                findViewById(R.id.appLayout).setVisibility(View.VISIBLE);
                viewPager = findViewById(R.id.baZiPersonAnalyzeViewPager);
                tabLayout = findViewById(R.id.baZiPersonAnalyzeTabLayout);
            }
            viewPager.setAdapter(tabAdapter);
            viewPager.setOffscreenPageLimit(4);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.setupWithViewPager(viewPager);
            // Scrollable mode lets any number of tab names fit without being squeezed to the
            // screen width.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    // 加载数据
    public final void loadData() {
        fetchResult();
    }


    public final void showUserInfo() {
        // Exactly one user uses the one-user layout. Two or more use the two-user layout,
        // which reads users.get(0) and users.get(1). No users adds no user layout.
        if (users.size() == 1) {
            View layoutOneUser = LayoutInflater.from(this).inflate(R.layout.jieyi_result_one_user_info, userInfoLayout, true);
            bindUserInfo(layoutOneUser.findViewById(R.id.baZiLayoutUserInfo_user_one), users.get(0));
        } else if (users.size() >= 2) {
            View layoutTwoUser = LayoutInflater.from(this).inflate(R.layout.jieyi_result_two_user_info, userInfoLayout, true);
            bindUserInfo(layoutTwoUser.findViewById(R.id.baZiLayoutUserInfo_user_one), users.get(0));
            bindUserInfo(layoutTwoUser.findViewById(R.id.baZiLayoutUserInfo_user_two), users.get(1));
        }
        // The container is shown even when the user list is empty and no user layout was inflated.
        userInfoLayout.setVisibility(View.VISIBLE);
        setupResultPages();
    }

    private void onLoadFailed() {
        showErrorView();
    }

    private void onUserInfoReady() {
        showUserInfo();
    }

    public final void showErrorView() {
        // A click hides this error view and calls loadData again, which shows a new loading
        // overlay.
        errorView = LoadingHelper.showError(getActivity(), rootView, offsetY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingHelper.hideError(getRootView(), getErrorView());
                retryLoad();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setResults(List<TabResultData> results) {
        this.results = results;
    }

    private void setUsers(List<UserData> users) {
        this.users = users;
    }

    private ViewGroup getRootView() {
        return rootView;
    }

    private View getLoadingView() {
        return loadingView;
    }

    private View getErrorView() {
        return errorView;
    }

    private void retryLoad() {
        loadData();
    }

    private String getAskTitle() {
        return askTitle;
    }

    private void setAskTitle(String askTitle) {
        this.askTitle = askTitle;
    }

    @Override
    public void setupTopRightBottom(Button topRightBtn) {
        // Hides the right top-bar button on this screen.
        topRightBtn.setVisibility(View.GONE);
    }
}
