/*
 * Fragment for the wealth page of a personal analysis: it shows paid and free text sections,
 * purchase counts, a weekly chart and links to the sibling analysis pages. onCreate builds a
 * FortunePresenter around this fragment. onViewCreated binds the views and calls refreshData,
 * which asks the presenter for counts, the weekly chart and the pay status. Results come back
 * through the callbacks implemented here, such as setCaiYunPersonCount, setTopLocked and
 * onPaiPanLoaded. refreshData uses presenter without a null check, so it depends on onCreate
 * having run first. userVisible and pendingPayButtonVisible are shared between setUserVisibleHint
 * and setPayButtonVisible, so a pay-button change requested while the page is hidden is applied
 * once it becomes visible.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.caiyunfenxi.view;

import presenter.FortunePresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.CaiYunView;

import com.velviria.ziweidoushu.bazipaipan.R;
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem;
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.BaseRvRainAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.PersonAnalyzeGuideAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BaseGeRenFenXiFragment;
import com.velviria.ziweidoushu.bazipaipan.view.DailyFortuneWeekChartView;
import com.umeng.analytics.MobclickAgent;

import util.EventBusHelper;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

import pay.VipChecker;

/**
 * 个人分析--财运
 */
public class CaiYunFenXiFragment extends BaseGeRenFenXiFragment
        implements CaiYunView, View.OnClickListener, EventBusHelper.LoadListener {
    /**
     * Set in onCreateView and passed to presenter.loadWeekFortune on every refresh.
     */
    public View rootView;
    public NestedScrollView nestedScrollView;

    /**
     * 支付
     */
    public TextView topPayButton, bottomPayButton;
    /**
     * Created in onCreate and used unguarded by refreshData.
     */
    public FortunePresenter presenter;
    /**
     * 是否可见
     */
    public boolean userVisible;
    /**
     * Boxed so it has three states: null means nothing is pending, and true or false is the last
     * request that could not be applied yet.
     */
    private Boolean pendingPayButtonVisible;
    /**
     * 财运，利财 购买人次
     */
    public TextView caiYunPersonCountText, liCaiPersonCountText;
    public RecyclerView guideRecyclerView;
    public Button sendToUserButton;
    /**
     * Hidden in onViewCreated when hasValidContact() is true, and in refreshData when the contact
     * is a VIP; otherwise setPayButtonVisible controls it.
     */
    public View payButton;

    // 更多的信息
    public LinearLayout topLayout, bottomLayout;
    public LinearLayout topPayLayout, bottomPayLayout;
    public TextView payAllTopText, payAllText;
    public TextView caiWeiText, xianTianCaiYunText, zongTiText, zhuYiShiXiangText, liCaiXinTaiText, touZiFangXiangText;
    public View topView, bottomView;
    public LinearLayout contentLayout;

    /**
     * Looks the chart up inside the given view, so it returns null when that view's hierarchy has
     * no such id.
     */
    @Override
    public DailyFortuneWeekChartView findSimpleAnimView(View view) {
        return view.findViewById(R.id.baZiPersonAnalyzeCaiYunSimpleAnimView);
    }

    /**
     * Returns null until onViewCreated has bound contentLayout.
     */
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void setPayButtonVisible(boolean visible) {
        // Changes apply only while userVisible is true; a call made while the page is hidden is
        // kept and applied when the page becomes visible. The null check covers calls that arrive
        // before onViewCreated has bound payButton.
        if (payButton != null && userVisible) {
            // Example: setPayButtonVisible(false) while hidden stores false; a later
            // setUserVisibleHint(true) replays it, and this line sets GONE.
            payButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Cleared so that a later visibility change does not replay a stale request.
            pendingPayButtonVisible = null;
        } else {
            pendingPayButtonVisible = visible;
        }
    }

    @Override
    public void onPayStateChanged(boolean isSuccess) {

    }

    /**
     * Re-runs every load and the pay status check, so the locked sections can be updated after the
     * purchase.
     */
    @Override
    public void onPaySuccess(String orderNo) {
        // 支付成功后刷新页面
        refreshData();
    }

    /**
     * The four plain fields are set directly, while each list field shows only its first entry.
     * Example: a three-item investment list shows item 0, and a null or empty list leaves the
     * previous text unchanged.
     */
    @Override
    public void onPaiPanLoaded(PaiPanBean bean) {
        caiWeiText.setText(bean.getCai_yun_fen_xi().getCai_wei());
        xianTianCaiYunText.setText(bean.getCai_yun_fen_xi().getXian_tian_cai_yun());
        zongTiText.setText(bean.getCai_yun_fen_xi().getZong_ti());
        zhuYiShiXiangText.setText(bean.getCai_yun_fen_xi().getZhu_yi_shi_xiang());
        if (bean.getCai_yun_fen_xi().getLi_cai_xin_tai() != null && bean.getCai_yun_fen_xi().getLi_cai_xin_tai().size() > 0) {
            liCaiXinTaiText.setText(bean.getCai_yun_fen_xi().getLi_cai_xin_tai().get(0));
        }
        if (bean.getCai_yun_fen_xi().getTou_zi_fang_xiang() != null && bean.getCai_yun_fen_xi().getTou_zi_fang_xiang().size() > 0) {
            touZiFangXiangText.setText(bean.getCai_yun_fen_xi().getTou_zi_fang_xiang().get(0));
        }
    }

    @Override
    public void setLiCaiPersonCount(String personCount) {
        // Fragment.getString needs an attached context, so the call is skipped while detached. The
        // count string, for example "1234", fills the placeholder of the shared format resource.
        if (liCaiPersonCountText != null && isAdded() && !isDetached()) {
            liCaiPersonCountText.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), personCount));
        }
    }

    /**
     * 刷新页面数据
     */
    public final void refreshData() {
        // The loads are issued in this order on every call. refreshData runs from onViewCreated,
        // onResume, onRefresh and onPaySuccess.
        presenter.loadCaiYunCount();
        presenter.loadLiCaiCount();
        presenter.loadWeekFortune(rootView);
        loadPaiPan();

        // The contact and the VIP flag are read again on each refresh, so switching contacts is
        // picked up here.
        ElrevanContact elrevanContact = UserManager.getInstance().getCurrentContact();
        boolean isAppVip = VipChecker.getInstance().isVip(elrevanContact);
        // The pay button is hidden before presenter.checkPayStatus receives the same isAppVip flag. When the
        // flag is false, the button is left as it was.
        if (isAppVip) {
            if (payButton != null) {
                payButton.setVisibility(View.GONE);
            }
        }
        presenter.checkPayStatus(isAppVip, elrevanContact);


    }

    @Override
    public void setCaiYunPersonCount(String personCount) {
        // Uses the same guard and format string as setLiCaiPersonCount, but writes into the wealth
        // counter instead.
        if (caiYunPersonCountText != null && isAdded() && !isDetached()) {
            caiYunPersonCountText.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), personCount));
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onClick(View v) {
        // All three pay buttons open the same pay-type dialog, and clicks on any other view do
        // nothing here.
        if (v == topPayButton) {
            getPayTypeDialog().showDialog();

        } else if (v == bottomPayButton) {
            getPayTypeDialog().showDialog();

        } else if (v == payButton) {
            getPayTypeDialog().showDialog();

        }
    }

    /**
     * The content and paywall layouts always end up in opposite states: lock shows the paywall and
     * hides the content. The call does nothing before onViewCreated binds both layouts.
     */
    @Override
    public void setTopLocked(boolean lock) {
        if (topLayout == null || topPayLayout == null) {
            return;
        }
        if (lock) {
            topLayout.setVisibility(View.GONE);
            topPayLayout.setVisibility(View.VISIBLE);

        } else {
            topLayout.setVisibility(View.VISIBLE);
            topPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setTopLocked, applied to the bottom pair of layouts.
     */
    @Override
    public void setBottomLocked(boolean lock) {
        if (bottomLayout == null || bottomPayLayout == null) {
            return;
        }
        if (lock) {
            bottomLayout.setVisibility(View.GONE);
            bottomPayLayout.setVisibility(View.VISIBLE);

        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is passed here, so the presenter is created while the fragment is attached
        // to its activity.
        presenter = new FortunePresenter(getActivity(), this);
        // This is paired with EventBusHelper.unregister in onDestroy; keep the two in matching lifecycle
        // callbacks.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example when coming back from the pay flow.
        refreshData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView for loadWeekFortune.
        rootView = inflater.inflate(R.layout.bazi_person_analyze_caiyunfenxi, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        nestedScrollView = view.findViewById(R.id.baZiPersonAnalyzeCaiYunNestedScrollView);
        // Registers this fragment as the listener, and its onScrollChange has an empty body.
        nestedScrollView.setOnScrollChangeListener(this);
        payButton = view.findViewById(R.id.baZiPersonAnalyzeCaiYunYiJianPay);
        payButton.setOnClickListener(this);
        // Otherwise the button keeps the visibility set in the layout until refreshData or
        // setPayButtonVisible changes it.
        if (hasValidContact()) {
            payButton.setVisibility(View.GONE);
        }
        payAllTopText = view.findViewById(R.id.bazi_caiyun_pay_all_top_tv);
        caiYunPersonCountText = view.findViewById(R.id.baZiPayDialogViewCountCaiYun);
        liCaiPersonCountText = view.findViewById(R.id.baZiPayDialogViewCountLiCai);

        contentLayout = view.findViewById(R.id.caiYunContentView);
        topView = view.findViewById(R.id.caiYunTopView);
        bottomView = view.findViewById(R.id.caiYunBottomView);
        //更多的信息 支付
        topPayButton = view.findViewById(R.id.baZiPersonAnalyzeCaiYunTopFuFeiButton);
        topPayButton.setOnClickListener(this);

        bottomPayButton = view.findViewById(R.id.baZiPersonAnalyzeCaiYunBottomFuFeiButton);
        bottomPayButton.setOnClickListener(this);

        topLayout = view.findViewById(R.id.baZiPersonAnalyCaiYunTopLayout);
        topPayLayout = view.findViewById(R.id.baZiPersonAnalyCaiYunTopFuFei);
        caiWeiText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunFangWei);
        xianTianCaiYunText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunXianTian);
        zongTiText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunLiuNian);
        zhuYiShiXiangText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunZhuYi);
        liCaiXinTaiText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunXinTai);
        touZiFangXiangText = view.findViewById(R.id.baZiPersonAnalyzeCaiYunTouZiFX);
        bottomLayout = view.findViewById(R.id.baZiPersonAnalyCaiYunBottomLayout);
        bottomPayLayout = view.findViewById(R.id.baZiPersonAnalyzeCaiYunBottomFuFei);
        payAllText = view.findViewById(R.id.bazi_caiyun_pay_all_tv);

        sendToUserButton = view.findViewById(R.id.send_to_user_manager);
        sendToUserButton.setOnClickListener(this);
        // The guide list is built before refreshData, so its view exists before the first loads
        // start.
        initGuideList(view);
        refreshData();
    }

    @Override
    public void onRefresh() {
        // Skipped while detached, because refreshData reaches getString and the activity-bound
        // presenter.
        if (!isAdded()) {
            return;
        }
        refreshData();
        if (nestedScrollView != null) {
            // After reloading, the page jumps back to the top.
            nestedScrollView.scrollTo(0, 0);
        }

    }

    public final void initGuideList(View view) {
        guideRecyclerView = view.findViewById(R.id.rv_item_bazi_person_analyze);
        // Two columns, so the four guide items form two rows.
        guideRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BaseRvRainAdapter guideAdapter;
        List<GuideItem> mData = new ArrayList<>();
        mData.add(new GuideItem(R.drawable.bazi_mingge_mingge, getString(R.string.minggefenxi)));
        mData.add(new GuideItem(R.drawable.bazi_mingge_emotion, getString(R.string.hunlianjianyi)));
        mData.add(new GuideItem(R.drawable.bazi_mingge_business, getString(R.string.shiyefazhan)));
        mData.add(new GuideItem(R.drawable.bazi_mingge_health, getString(R.string.jiankuangyangsheng)));
        guideAdapter = new PersonAnalyzeGuideAdapter(getContext(), mData);
        guideRecyclerView.setAdapter(guideAdapter);
        // Forwards the adapter position unchanged; navigateToTab maps it to a page index.
        guideAdapter.setAdapterItemOnClickListener((v, position) -> CaiYunFenXiFragment.this.navigateToTab(v, position));
    }

    /**
     * 点击引导项，跳转到对应的分析页
     *
     * @param v        被点击的视图
     * @param position 点击位置
     */
    private void navigateToTab(View v, int position) {
        // Clicks are ignored unless the host is a BaZiAnalysisActivity.
        if (!(getActivity() instanceof BaZiAnalysisActivity)) {
            return;
        }
        BaZiAnalysisActivity parent = (BaZiAnalysisActivity) getActivity();
        // Positions 0 to 3 map to pages 0, 2, 3 and 4, so page 1 is never a target here. Example:
        // position 2 opens page 3.
        switch (position) {
            case 0:
                //个人命格
                parent.setCurrentPage(0);
                break;
            case 1:
                //婚恋建议
                parent.setCurrentPage(2);
                break;
            case 2:
                //事业发展
                parent.setCurrentPage(3);
                break;
            case 3:
                //健康养生
                parent.setCurrentPage(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs an analytics event each time the page becomes visible to the user.
            MobclickAgent.onEvent(getContext(), "V308_Analysis_Wealth_Click");

        }
        // Must be set before the replay below; otherwise setPayButtonVisible would store the
        // request as pending again.
        userVisible = isVisibleToUser;
        if (isVisibleToUser && pendingPayButtonVisible != null) {
            // If payButton is not bound yet, setPayButtonVisible keeps the request pending rather
            // than applying it.
            setPayButtonVisible(pendingPayButtonVisible);
        }
    }
}
