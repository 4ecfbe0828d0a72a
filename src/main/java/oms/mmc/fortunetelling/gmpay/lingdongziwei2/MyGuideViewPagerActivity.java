/*
 * Shows a guide as a ViewPager of image pages, with a row of dots marking the current page.
 * onCreate builds one page and one dot per configured guide image. When Wi-Fi is up, ads are
 * enabled, the meta-data time rules allow it and ad JSON exists, it also starts a thread that sets
 * the ad logo and messages the main-thread handler, which then inserts an ad page before the last
 * page. The last page carries the login button, which opens the user center or the login screen
 * and then closes the guide.
 */
package oms.mmc.fortunetelling.gmpay.lingdongziwei2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import account.AccountHelper;

import config.GuideConfig;

import guide.GuidePageBinder;

import java.util.Calendar;

import oms.mmc.viewpaper.adapter.ViewPagerAdapter;
import oms.mmc.viewpaper.model.GuideModel;

import oms.mmc.util.MetaDataUtils;

/**
 * 引导页面 ViewPager
 */
public class MyGuideViewPagerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, GuidePageBinder {
    public ViewPager viewPager;
    public ViewPagerAdapter adapter;
    public LinearLayout pointGroup;
    public GuideModel guideModel;
    public GuideConfig adConfig;
    /**
     * When true, guide images become the background of the page's bg view; when false, they go
     * into its image view, which is made visible.
     */
    public boolean usePageBackground = true;

    /**
     * Index 1 marks the current page's dot and index 0 marks every other dot; because this is
     * static, a replacement from GuideConfig stays in place for later instances.
     */
    public static int[] guideDotIcons = {R.drawable.guide_point_sel, R.drawable.guide_point_nor};


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_viewpager_layout);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        adapter = new ViewPagerAdapter(this);

        this.adConfig = GuideConfig.getInstance();
        int[] guideImgs = null;

        try {
            guideImgs = adConfig.getGuideImages();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // No guide images, including a failed lookup, closes the activity before any view is
        // built.
        if (guideImgs == null) {
            finish();
            return;
        }

        if (adConfig.getPointIcons() != null) {
            guideDotIcons = adConfig.getPointIcons();
        }

        boolean isOpen = shouldShowGuide();
        String t = "" + isOpen;
        networkAvailable = isNetworkAvailable(this);

        //显示广告
        if (networkAvailable && adConfig.isAdEnabled() && shouldShowGuide() && !TextUtils.isEmpty(adConfig.getAdJson())) {
            guideModel = GuideModel.newIntance(adConfig.getAdJson(), 1);
            String sss = "JsonData:" + adConfig.getAdJson();
            adConfig.setAdLoaded(true);
            LogoLoadThread download = new LogoLoadThread(guideModel.getImgUrl());
            download.start();
        }

        pointGroup = (LinearLayout) findViewById(R.id.guide_piont_group);
        View view = null;
        // Dot i belongs to page i, and the first dot starts in the selected state because page 0
        // is shown first.
        for (int i = 0; i < guideImgs.length; i++) {
            view = createPageView();
            setPageBackground(view, guideImgs[i]);
            ImageView iv = createDot();
            if (i == 0) {
                iv.setBackgroundResource(guideDotIcons[1]);
            } else {
                iv.setBackgroundResource(guideDotIcons[0]);
            }
            pointGroup.addView(iv);
            adapter.addPage(view);
        }

        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        String t = "" + position + "" + adapter.getCount();

        LinearLayout pointGroup = (LinearLayout) findViewById(R.id.guide_piont_group);
        ImageView childImg;
        // Only ImageView children are updated; the child at position gets the selected icon and
        // the rest get the unselected one.
        for (int i = 0; i < pointGroup.getChildCount(); i++) {

            if (pointGroup.getChildAt(i) instanceof ImageView) {
                childImg = (ImageView) pointGroup.getChildAt(i);
                if (i == position) {
                    childImg.setBackgroundResource(guideDotIcons[1]);
                } else {
                    childImg.setBackgroundResource(guideDotIcons[0]);
                }
            }

        }
    }

    @Override
    public void bindPage(View view, int position) {
        if (view == null || adapter == null) {
            return;
        }
        // Positions outside the adapter's range are ignored.
        if (position >= 0 && position < adapter.getCount()) {
            bindPageButtons(view, position);
        }
    }


    /**
     * Parses limitTime as year-month-day split on '-', with a 1-based month, and returns true only
     * when today, taken at midnight, is strictly after that day; on the day itself it returns
     * false. A null value returns false, while a value that fails to parse, such as one with fewer
     * than three parts, keeps isOpen and returns true.
     */
    public boolean isLimitTimeExpired(String limitTime) {
        if (limitTime != null) {
            boolean isOpen = true;
            String t = "[guide]isOpen2 limitTime:" + limitTime;
            String[] arr = limitTime.split("-");
            try {
                int year = Integer.valueOf(arr[0]);
                int month = Integer.valueOf(arr[1]);
                int day = Integer.valueOf(arr[2]);
                t = "[guide]year:" + year + "month:" + month + "day:" + day;
                Calendar ca = Calendar.getInstance();
                ca.clear();
                // Calendar months are 0-based, hence month - 1; clear() zeroes the time fields so
                // that only the dates are compared.
                ca.set(year, month - 1, day); // limit time

                Calendar curCal = Calendar.getInstance();
                int curYear = curCal.get(Calendar.YEAR);
                int curMon = curCal.get(Calendar.MONTH);
                int curDay = curCal.get(Calendar.DAY_OF_MONTH);
                curCal.clear();
                curCal.set(curYear, curMon, curDay);
                t = "[guide]limitCalendar: " + ca.getTimeInMillis() + " system time:" + curCal.getTimeInMillis();
                isOpen = curCal.getTimeInMillis() > ca.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isOpen;
        }
        return false;
    }

    /**
     * 设置 默认 page 的按钮
     */
    public void bindPageButtons(View page, int position) {
        View goView = page.findViewById(R.id.guide_btn_go);
        View goLoginView = page.findViewById(R.id.guide_btn_login);
        // Only the last page shows the login button and gets this activity as its click listener;
        // the go button stays hidden on every page.
        if (position == adapter.getCount() - 1) {
            goView.setVisibility(View.GONE);
            goLoginView.setVisibility(View.VISIBLE);
            goLoginView.setOnClickListener(this);
        } else {
            goView.setVisibility(View.GONE);
            goView.setOnClickListener(null);
            goLoginView.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only Wi-Fi is checked, so a device on mobile data alone reports false.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public boolean networkAvailable;

    /**
     * 设置 page 的背景
     */
    public void setPageBackground(View page, int resId) {
        if (usePageBackground) {
            page.findViewById(R.id.guide_pageper_bg).setBackgroundResource(resId);
        } else {
            ImageView view = (ImageView) page.findViewById(R.id.guide_pageper_img);
            view.setVisibility(View.VISIBLE);
            view.setImageResource(resId);
        }
    }


    public void insertAdInfo(View page) {
        /** 广告logo */
        View adView = page.findViewById(R.id.guide_show_ad_logo_view);
        // The ad page shows the logo view and, when the config gives a background resource, uses
        // that resource as its background.
        adView.setVisibility(View.VISIBLE);
        /** 广告背景图片 */
        if (adConfig.getAdBackgroundRes() != 0) {
            page.setBackgroundResource(adConfig.getAdBackgroundRes());
        }
        ImageView imgLogo = (ImageView) page.findViewById(R.id.guide_show_ad_logo);
        CheckBox cb = (CheckBox) page.findViewById(R.id.guide_chexbox);
        cb.setText(getString(R.string.guide_install_app, guideModel.getAppName()));
        imgLogo.setImageDrawable(guideModel.getDrawableLogo());
        adShown = true;

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state decides adShown, which is set to true when the page is built.
                adShown = isChecked;
            }
        });
        // The ad page goes before the last page so the login page stays last, while its dot is
        // appended after the others.
        adapter.insertPage(page, adapter.getCount() - 1);
        View dot = createDot();
        pointGroup.addView(dot);
        pointGroup.postInvalidate();
    }

    public boolean adShown;

    /***
     * 登录按钮点击逻辑
     */
    public void login(View v) {
        if (AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().getLoginManager().openUserCenter(this, false);
        } else {
            AccountHelper.getInstance().getLoginManager().goLogin(this);
        }
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // The go button closes the guide; the login button hands over to login, which also
        // finishes the activity.
        if (v.getId() == R.id.guide_btn_go) {
            viewPager.getCurrentItem();
            if (networkAvailable && adConfig.isAdEnabled()) {
                adapter.getCount();
            }
            finish();
        } else if (v.getId() == R.id.guide_btn_login) {
            login(v);
        }

    }


    /**
     * Created on the activity's main thread, so the ad page is built on the UI thread; nothing is
     * inserted once the activity is finishing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                insertAdInfo(createPageView());
            }
        }

    };


    /**
     * 设置广告 logo 的线程
     */
    public class LogoLoadThread extends Thread {
        public String imageUrl;

        public LogoLoadThread(String url) {
            imageUrl = url;
        }

        @Override
        public void run() {
            // The logo is taken from a bundled drawable and stored on guideModel before the
            // handler is signalled.
            Resources rs = getResources();
            Drawable drawable = rs.getDrawable(R.drawable.guide_shunli);
            guideModel.setDrawableLogo(drawable);
            handler.sendEmptyMessage(0);
        }

    }


    /**
     * 根据布局获取界面
     */
    public final View createPageView() {
        return View.inflate(MyGuideViewPagerActivity.this, R.layout.guide_view_common, null);
    }

    /**
     * 创建页码点
     */
    public final ImageView createDot() {
        ImageView iv = new ImageView(this);
        // Each dot is 12 by 12 pixels with 50 pixels of horizontal padding.
        iv.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
        iv.setPadding(50, 0, 50, 0);
        return iv;
    }


    /**
     * Shows the guide when neither meta-data limit is set, when isLimitTimeOneValid passes, or
     * when the second limit date has passed.
     */
    public boolean shouldShowGuide() {
        String limitTime2 = MetaDataUtils.getValue(this, "MMC_GUIDE_LIMIT_TIME1");
        String limitTime3 = MetaDataUtils.getValue(this, "MMC_GUIDE_LIMIT_TIME2");
        if ((limitTime2 == null) && (limitTime3 == null)) {
            return true;
        } else if (isLimitTimeOneValid(limitTime2)) {
            return true;
        } else if (isLimitTimeExpired(limitTime3)) {
            return true;
        }
        return false;
    }

    public boolean isLimitTimeOneValid(String limitTime) {
        // Fetches the first meta-data value itself and returns true only if that value does not
        // contain the current user id; without that value it returns false.
        String uid = AccountHelper.getInstance().getUserId();
        String limitTime2 = MetaDataUtils.getValue(this, "MMC_GUIDE_LIMIT_TIME1");
        if (limitTime2 != null) {
            String t = "[guide]isOpen1 limitTime is: " + limitTime2;
            return !limitTime2.contains(uid);
        }
        return false;
    }


}
