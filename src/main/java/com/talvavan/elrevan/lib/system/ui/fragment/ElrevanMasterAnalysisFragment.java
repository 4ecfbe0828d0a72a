/*
 * Shows the master reading for the current contact. onCreate reads the "dashi_data" bean and the
 * "hidetopview" flag from the arguments, then resolves the contact, its "master" unlock state and
 * its MingPan, and finishes the host when there is no contact. onViewCreated wires the buttons and
 * fills the pay tips when locked. It then renders a cached DaShiZhenYan, or hands a
 * DaShiDataThread to the host's submitTask. That thread builds the DaShiZhenYan and posts it to
 * handler as message 0, which caches it and calls renderContent to fill the container. The host
 * must be an ElrevanMingPanAnalysisActivity.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import cbg.CbgHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvavan.mingdeng.MingDengService;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMingPanAnalysisActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanYearActivity;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import analytics.Analytics;

import stat.StatKeys;

import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanFragment;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDaShiZengYanBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.util.DensityUtil;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.ziwei.model.DaShiZhenYan;
import oms.mmc.ziwei.model.KaiYunInfo;

import image.ImageLoader;

import user.UserManager;

import pay.VipChecker;

import config.ApiClient;

import toast.ToastUtil;

public class ElrevanMasterAnalysisFragment extends BaseElreVanFragment implements View.OnClickListener {
    /**
     * Set in onCreate from VipChecker for key "master"; false hides the rendered container and
     * shows the pay tips instead.
     */
    public boolean isPurchased = false;
    public MingPan mingPan;

    public Button prevButton;
    public Button nextButton;

    public boolean hideTopView = false;
    /**
     * Position of this page in the host pager, read by onClick; this class never assigns it, so it
     * stays 0 unless set from outside.
     */
    public int currentIndex;
    public int pageCount = 12;

    /**
     * Deserialized from the "dashi_data" argument; when it or its person list is null,
     * renderContent toasts and stops.
     */
    public ElreVanDaShiZengYanBean daShiData;
    public ElrevanContact contact;

    /**
     * Cached result of DaShiDataThread; when non-null at onViewCreated, the view is rendered
     * directly and no new thread is started.
     */
    public DaShiZhenYan daShiZhenYan;

    @Override
    public String getFragmentName() {
        return StatKeys.PAGE_MASTER_ANALYSIS;
    }

    /**
     * Indexes the goods_msg string array directly; renderContent asks for index 3, so the array
     * needs at least four entries or this throws ArrayIndexOutOfBoundsException.
     */
    public final SpannableString getGoodsMessage(int position) {
        String[] goodsArray = getResources().getStringArray(R.array.goods_msg);
        return new SpannableString(goodsArray[position]);
    }

    /**
     * Appends person rows, an optional KaiYun block and a goods footer to the container. The
     * argument, not daShiData, drives the KaiYun block. Nothing removes earlier children, so each
     * call adds another full set of views.
     */
    public void renderContent(DaShiZhenYan daShiZhenYan) {
        if (daShiData == null) {
            getView(R.id.progressBar1).setVisibility(View.GONE);
            ToastUtil.show(getActivity(), getActivity().getString(R.string.tip_get_data_fail));
            return;
        }
        if (daShiData.getPersonInfo() == null) {
            getView(R.id.progressBar1).setVisibility(View.GONE);
            ToastUtil.show(getActivity(), getActivity().getString(R.string.tip_get_data_fail));
            return;
        }
        List<ElreVanDaShiZengYanBean.PersonInfo> info = daShiData.getPersonInfo();
        LinearLayout container = (LinearLayout) getView(R.id.elrevan_plug_dashi_container);

        // Returns before hiding the progress bar, so a missing activity or container leaves the
        // spinner visible.
        if (getActivity() == null || container == null) return;

        getView(R.id.progressBar1).setVisibility(View.GONE);
        // Content is still built when locked; only the container's visibility changes.
        if (!isPurchased) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                ElreVanDaShiZengYanBean.PersonInfo personInfo = info.get(i);
                View view = layoutInflater.inflate(R.layout.elrevan_plug_dashi_zhenyan_item, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.elrevan_plug_dashi_title);
                TextView contentTextView = (TextView) view.findViewById(R.id.elrevan_plug_dashi_content);
                TextView tiedianTextView = (TextView) view.findViewById(R.id.elrevan_plug_tiedian_content);
                TextView jianyiTextView = (TextView) view.findViewById(R.id.elrevan_plug_dashi_jianyi_content);
                // A null entry toasts and returns from the whole method, keeping rows already
                // added but skipping the KaiYun block and footer.
                if (personInfo == null) {
                    ToastUtil.show(getActivity(), getActivity().getString(R.string.tip_get_data_fail));
                    return;
                }
                tvTitle.setText(personInfo.getTitle());
                // Joins the non-empty star fields with newlines, e.g. main star "A", fu zhu "B",
                // empty zhong he fen gives "A\nB\n"; if all three are empty the content view keeps
                // its layout text.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(personInfo.getMain_star())) {
                    sb.append(personInfo.getMain_star()).append("\n");
                }
                if (!TextUtils.isEmpty(personInfo.getFu_zhu_star())) {
                    sb.append(personInfo.getFu_zhu_star()).append("\n");
                }
                if (!TextUtils.isEmpty(personInfo.getZhong_he_fen())) {
                    sb.append(personInfo.getZhong_he_fen());
                }
                String content = sb.toString();
                if (!TextUtils.isEmpty(content)) {
                    contentTextView.setText(content);
                }

                // A null or empty feature list leaves the feature section untouched, still visible
                // with its layout defaults; otherwise each feature becomes one line.
                if (personInfo.getFeature() != null && personInfo.getFeature().size() > 0) {
                    StringBuilder sb_tiedian = new StringBuilder();
                    for (int k = 0; k < personInfo.getFeature().size(); k++) {
                        sb_tiedian.append(personInfo.getFeature().get(k)).append("\n");
                    }
                    String tiedianContent = sb_tiedian.toString();
                    if (!TextUtils.isEmpty(tiedianContent)) {
                        tiedianTextView.setText(tiedianContent);
                    } else {
                        view.findViewById(R.id.elrevan_plug_dashitedian).setVisibility(View.GONE);
                    }
                }
                // An empty proposal hides the whole suggestion section, not just its text.
                String proposal = personInfo.getProposal();
                if (!TextUtils.isEmpty(proposal)) {
                    jianyiTextView.setText(proposal);
                } else {
                    view.findViewById(R.id.elrevan_plug_dashijianyi).setVisibility(View.GONE);
                }
                container.addView(view);

            }
        }

        if (daShiZhenYan != null) {
            KaiYunInfo info1 = daShiZhenYan.getKaiYunFangFa();
            if (info1 != null) {
                View view = layoutInflater.inflate(R.layout.elrevan_plug_dashi_kaiyun_item, null);
                TextView nameTextView = (TextView) view.findViewById(R.id.elrevan_plug_dashi_name);
                TextView tvTitle = (TextView) view.findViewById(R.id.elrevan_plug_dashi_title);
                TextView contentTextView = (TextView) view.findViewById(R.id.elrevan_plug_dashi_content);
                nameTextView.setText(info1.getName());
                tvTitle.setText(info1.getTitle());
                contentTextView.setText(info1.getContent().replace("\n", "\n"));
                container.addView(view);
            }
        }
        {
            // Footer is goods message 3 with 15dp side and bottom padding; LinkMovementMethod lets
            // any link spans in it respond to taps.
            TextView goods_content = new TextView(getActivity());
            goods_content.setText((getGoodsMessage(3)));
            int pading = DensityUtil.dp2px(getActivity(), 15);
            goods_content.setPadding(pading, 0, pading, pading);
            goods_content.setMovementMethod(LinkMovementMethod.getInstance());
            goods_content.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.oms_mmc_white));
            goods_content.setTextSize(16);
            goods_content.setTextColor(getActivity().getResources().getColor(R.color.color_text_333333));
            container.addView(goods_content);
        }
    }

    @Override
    public void onClick(View v) {
        // Indexes 0..11 move the host pager forward. Index 12 opens the year chart for the home
        // screen's current contact, and anything above 12 does nothing. The cast requires a
        // ElrevanMingPanAnalysisActivity host.
        if (v == nextButton) {//跳转到流年页
            if (currentIndex <= 11) {
                ((ElrevanMingPanAnalysisActivity) getActivity()).viewPager.setCurrentItem(currentIndex + 1);
            } else if (currentIndex == 12) {
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_ANALYSIS_NEXT, StatKeys.LABEL_ANALYSIS_TO_YEAR);
                Intent intent = new Intent(getActivity(), ElrevanPanYearActivity.class);
                intent.putExtras(ElrevanPanYearActivity.createBasicArguments(ElreVanHomeActivity.Companion.getCurrentYear(), true));
                startActivity(intent);
            }
        } else if (v == prevButton) {
            // Prev moves the pager back one page from index 1 or above and logs
            // EVENT_ANALYSIS_PREV; at index 0 it does nothing.
            if (currentIndex >= 1) {
                ((ElrevanMingPanAnalysisActivity) getActivity()).viewPager.setCurrentItem(currentIndex - 1);
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_ANALYSIS_PREV, StatKeys.LABEL_ANALYSIS_PREV);
            }

        } else if (v.getId() == R.id.vDade_Icon) {
            FuNavigator.openDade(getActivity(), 1);
        } else if (v.getId() == R.id.vCbg_Icon) {
            CbgHelper.openMine(getActivity());
        } else if (v.getId() == R.id.vQfmd_Icon) {
            MingDengService.getInstance().launch(getActivity(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "hidetopview" key yields false.
        hideTopView = getArguments().getBoolean("hidetopview");

        // A missing bean only toasts here; the empty state is handled later when renderContent
        // stops early.
        daShiData = (ElreVanDaShiZengYanBean) getArguments().getSerializable("dashi_data");
        if (daShiData == null) {
            ToastUtil.show(getActivity(), getString(R.string.tip_get_init_data));
        }

        contact = UserManager.getInstance().getCurrentContact();
        // Without a contact the host is finished and the rest is skipped, leaving isPurchased
        // false and mingPan null; onViewCreated checks contact for the same reason.
        if (contact == null) {
            ToastUtil.show(getActivity(), "请选择一个档案");
            getActivity().finish();
            return;
        }

        isPurchased = VipChecker.getInstance().isUnlocked(contact, "master");
        // mingPan is built from the contact's lunar date and gender and is what DaShiDataThread
        // later reads.
        mingPan = MingGongFactory.getInstance(getActivity()).getMingPan(getActivity(), contact.getLunar(), contact.getGender());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied.
        return inflater.inflate(R.layout.elrevan_plug_activity_mingpan_dashi, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matches the early return in onCreate; no views are wired when there is no contact.
        if (contact == null) {
            return;
        }
        View plug_view_introduce_title = view.findViewById(R.id.elrevan_plug_pay_view_id);
        nextButton = (Button) view.findViewById(R.id.liunian_tv_next);
        prevButton = (Button) view.findViewById(R.id.liunian_tv_prev);
        view.findViewById(R.id.vQfmd_Icon).setOnClickListener(this);
        view.findViewById(R.id.vDade_Icon).setOnClickListener(this);
        view.findViewById(R.id.vCbg_Icon).setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Cast requires the host type, otherwise a ClassCastException is thrown; the pay click
        // opens the host's confirm dialog and logs two analytics events.
        final ElrevanMingPanAnalysisActivity analysisActivity = (ElrevanMingPanAnalysisActivity) getActivity();
        View.OnClickListener onClickListener = null;
        if (analysisActivity != null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analysisActivity.showPaySureDialog();
                    Bundle params = new Bundle();
                    params.putString("item_type", "13");
                    Analytics.logEvent(getContext(), "V540_life_luck_detail", params);
                    EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.EVENT_ANALYSIS_PAY, StatKeys.LABEL_ANALYSIS_PAY);
                }
            };
            ((LinearLayout) view.findViewById(R.id.elrevan_plug_analysis_pay)).setOnClickListener(onClickListener);
        }

        TextView analysisText = (TextView) view.findViewById(R.id.elrevan_plug_analysis_text);

        ImageView bgImg = (ImageView) getView(R.id.dashi_bg_img);
        // Background image URL comes from the remote config key master_top_pic_url, with the
        // second argument as the fallback.
        String imgUrl = ApiClient.getInstance().getString(getContext(), "master_top_pic_url",
                "https://cdn.example/image/master_top_bg.png");
        ImageLoader.getInstance().loadUrlImage(getActivity(), imgUrl, bgImg, 0);
        // Locked: one tip row is added per pay-content entry of type 4, and a title is set only
        // where one exists at that index, e.g. three contents and two titles leave the third row's
        // title at its layout default.
        if (!isPurchased) {//需要付费 但是没有购买
            LinearLayout plug_pay_tip_container = (LinearLayout) plug_view_introduce_title.findViewById(R.id.elrevan_pay_tip_container);
            int type = 4;
            String[] titles = analysisActivity.getPayTips(type);
            String[] goods_contents = analysisActivity.getPayContent(type);
            for (int i = 0; i < goods_contents.length; i++) {
                View gwyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.elrevan_plug_pay_tips_item, null);
                TextView tipsTextView_1 = (TextView) gwyLayout.findViewById(R.id.elrevan_pay_tips_title);
                TextView contentTextView = (TextView) gwyLayout.findViewById(R.id.elrevan_pay_tips_content);
                if (titles != null && titles.length > i) {
                    tipsTextView_1.setText(titles[i]);
                }
                contentTextView.setText(goods_contents[i]);
                plug_pay_tip_container.addView(gwyLayout);
            }
            plug_view_introduce_title.setVisibility(View.VISIBLE);
        } else {
            plug_view_introduce_title.setVisibility(View.GONE);
        }

        // Spinner stays until renderContent hides it, either immediately from the cache or after
        // the handler message arrives.
        getView(R.id.progressBar1).setVisibility(View.VISIBLE);
        if (daShiZhenYan == null) {
            ElrevanMingPanAnalysisActivity activity = (ElrevanMingPanAnalysisActivity) getActivity();
            if (activity != null) {
                activity.submitTask(new DaShiDataThread());
            }
        } else {
            renderContent(daShiZhenYan);
        }
    }

    /**
     * Drops the result when the fragment is no longer added, so renderContent never runs on a
     * detached fragment; only what == 0 is handled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) return;
            if (msg.what == 0) {
                // Caching here lets a recreated view render through the cached branch of
                // onViewCreated without another thread.
                daShiZhenYan = (DaShiZhenYan) msg.obj;
                renderContent(daShiZhenYan);
            }
        }
    };

    /**
     * Builds DaShiZhenYan from mingPan, the current activity and contact inside run(), then sends
     * it to handler as what 0 with the result in obj.
     */
    public class DaShiDataThread extends Thread {
        @Override
        public void run() {
            DaShiZhenYan zy = new DaShiZhenYan(mingPan, getActivity(), contact);
            handler.obtainMessage(0, zy).sendToTarget();
        }
    }
}
