/*
 * Shows the personality-analysis page for the current chart and keeps its paid-entry row in step
 * with the user's status. onCreate creates the presenter and registers with EventBusHelper, and
 * onDestroy unregisters it. onViewCreated binds views, wires listeners, builds the guide grid and
 * starts the first load. onPaiPanLoaded fills the text sections once the chart arrives. onRefresh
 * also runs from every onResume: it scrolls to the top, may hide the pay row and reloads. The
 * presenter is shared by clicks, resume and refresh.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.xinggefenxi.View;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.ziweidoushu.bazipaipan.R;
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem;
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.BaseRvRainAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.PersonAnalyzeGuideAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BaseGeRenFenXiFragment;
import com.umeng.analytics.MobclickAgent;

import contract.FragmentCallback;

import presenter.AnalysisPresenter;

import util.EventBusHelper;
import util.TextFormatter;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import pay.VipChecker;

public class XingGeFenXiFragment extends BaseGeRenFenXiFragment implements FragmentCallback, View.OnClickListener, EventBusHelper.LoadListener {

    public TextView mTxtFenXi;
    public NestedScrollView mNestedScrollView;
    public TextView mTxtZhenShiUserFenXi;
    public TextView mTxtZhenShiUserBiaoXian;
    public TextView mTxtZhenShiUserJianYi;

    public TextView mTxtZhenShiUserTitle;
    public RecyclerView mRvItemGuide;

    public TextView mTxtBieRenTitle;
    public TextView mTxtBieRenKanFa;
    public TextView mTxtBieRenBiaoXian;
    public TextView mTxtBieRenJianYi;
    public TextView mTxtYouShi;
    public TextView mTxtYouShiJianYi;
    public AnalysisPresenter mAnalysisPresenter;
    public RelativeLayout mRlHistoryOrder;
    public Button mBtnHaoPing;
    public LinearLayout mLlHaoPing;
    public LinearLayout mLlYinXiang;
    public Button mSendToUser;

    /**
     * Does nothing here; the analytics event for this tab is sent from setUserVisibleHint instead.
     */
    @Override
    public void onFragmentVisible(boolean isFragmentVisible) {

    }

    @Override
    public boolean shouldInterceptScroll() {
        return true;
    }

    /**
     * The contact id is ignored; any successful payment hides the pay row.
     */
    @Override
    public void onPaySuccess(String contactId) {
        mRlHistoryOrder.setVisibility(View.GONE);
    }

    @Override
    public void onPaiPanLoaded(PaiPanBean paiPanBean) {
        // The bean and its getXing_ge_fen_xi() result must be non-null, because neither is
        // checked. Each of the four sections is written only when its own sub-object is non-null.
        // A missing section keeps whatever text its views already showed.
        if (paiPanBean.getXing_ge_fen_xi().getXing_ge_fen_xi() != null) {
            mTxtFenXi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getXing_ge_fen_xi().getFen_xi()));
        }
        if (paiPanBean.getXing_ge_fen_xi().getZhen_shi_de_nin() != null) {
            // Section titles are set as-is, while the body texts go through TextFormatter.format.
            mTxtZhenShiUserTitle.setText(paiPanBean.getXing_ge_fen_xi().getZhen_shi_de_nin().getBiao_ti());
            mTxtZhenShiUserFenXi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getZhen_shi_de_nin().getFen_xi()));
            mTxtZhenShiUserBiaoXian.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getZhen_shi_de_nin().getBiao_xian()));
            mTxtZhenShiUserJianYi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getZhen_shi_de_nin().getJian_yi()));
        }
        if (paiPanBean.getXing_ge_fen_xi().getBie_ren_yin_xiang() != null) {
            mTxtBieRenTitle.setText(paiPanBean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getBiao_ti());
            mTxtBieRenKanFa.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getKan_fa()));
            mTxtBieRenBiaoXian.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getBiao_xian()));
            mTxtBieRenJianYi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getJian_yi()));
        }
        if (paiPanBean.getXing_ge_fen_xi().getWo_de_you_shi() != null) {
            mTxtYouShi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getWo_de_you_shi().getYou_shi()));
            mTxtYouShiJianYi.setText(TextFormatter.format(paiPanBean.getXing_ge_fen_xi().getWo_de_you_shi().getJian_yi()));
        }
    }

    /**
     * Maps a guide position to host page position + 1, so position 2 (the third grid item) opens
     * page 3. Positions outside 0–3 do nothing. Nothing happens either when the fragment isn't
     * hosted by BaZiAnalysisActivity.
     */
    private void openAnalysisTab(View view, int position) {
        if (getActivity() instanceof BaZiAnalysisActivity) {
            BaZiAnalysisActivity activity = (BaZiAnalysisActivity) getActivity();
            switch (position) {
                case 0:
                    activity.setCurrentPage(1);
                    break;
                case 1:
                    activity.setCurrentPage(2);
                    break;
                case 2:
                    activity.setCurrentPage(3);
                    break;
                case 3:
                    activity.setCurrentPage(4);
                    break;
            }
        }
    }

    /**
     * Builds a two-column grid, so the four items form two rows of two. The order of the items
     * matters, because openAnalysisTab maps clicks by position alone.
     */
    public final void initGuideList(View view) {
        mRvItemGuide = view.findViewById(R.id.rv_item_bazi_person_analyze);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvItemGuide.setLayoutManager(gridLayoutManager);

        List<GuideItem> items = new ArrayList<>();
        items.add(new GuideItem(R.drawable.bazi_mingge_caiyun, getString(R.string.caiyunfenxi)));
        items.add(new GuideItem(R.drawable.bazi_mingge_emotion, getString(R.string.hunlianjianyi)));
        items.add(new GuideItem(R.drawable.bazi_mingge_business, getString(R.string.shiyefazhan)));
        items.add(new GuideItem(R.drawable.bazi_mingge_health, getString(R.string.jiankuangyangsheng)));
        BaseRvRainAdapter adapter = new PersonAnalyzeGuideAdapter(getContext(), items);
        mRvItemGuide.setAdapter(adapter);
        adapter.setAdapterItemOnClickListener((v, position) -> openAnalysisTab(v, position));
    }

    /**
     * Matches the clicked view by identity: the rating button asks the presenter to send, and the
     * pay row opens the payment-type dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnHaoPing) {
            mAnalysisPresenter.send();
        } else if (v == mRlHistoryOrder) {
            getPayTypeDialog().showDialog();

        }
    }

    /**
     * The presenter is created here, before any view exists, so onViewCreated, onResume and
     * onClick can all rely on it being set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);

        mAnalysisPresenter = new AnalysisPresenter(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bazi_person_analyze_xinggefenxi, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs onRefresh on every resume, so returning to this fragment resets the scroll and
        // reloads the chart before the presenter starts.
        onRefresh();

        mAnalysisPresenter.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTxtFenXi = view.findViewById(R.id.baZiXingGeFenXiTeZheng);
        mNestedScrollView = view.findViewById(R.id.baZiPersonAnalyzeXingGeFenXiNestedScrollView);
        // The scroll listener type comes from the base class, since this class's own implements
        // list does not include it.
        mNestedScrollView.setOnScrollChangeListener(this);
        mTxtZhenShiUserTitle = view.findViewById(R.id.baZiXingGeFenXiZSUTitle);
        mTxtZhenShiUserFenXi = view.findViewById(R.id.baZiXingGeFenXiZSU);
        mTxtZhenShiUserBiaoXian = view.findViewById(R.id.baZiXingGeFenXiZSBX);
        mTxtZhenShiUserJianYi = view.findViewById(R.id.baZiXingGeFenXiZSJY);

        mTxtBieRenTitle = view.findViewById(R.id.baZiXingGeFenXiYXTitle);
        mTxtBieRenKanFa = view.findViewById(R.id.baZiXingGeFenXiYX);
        mTxtBieRenBiaoXian = view.findViewById(R.id.baZiXingGeFenXiYXBX);
        mTxtBieRenJianYi = view.findViewById(R.id.baZiXingGeFenXiYXJY);
        mSendToUser = view.findViewById(R.id.send_to_user_manager);
        mSendToUser.setOnClickListener(this);

        mRlHistoryOrder = view.findViewById(R.id.bazi_syandjk_pay_lt);
        // Visibility of the pay row is only ever set to GONE in this class, never back to VISIBLE.
        // Once it is hidden, it stays hidden for the life of this view.
        if (hasValidContact()) {
            mRlHistoryOrder.setVisibility(View.GONE);
        }
        mRlHistoryOrder.setOnClickListener(this);
        mTxtYouShi = view.findViewById(R.id.baZiXingGeFenXiYS);
        mTxtYouShiJianYi = view.findViewById(R.id.baZiXingGeFenXiYSJY);
        mLlYinXiang = view.findViewById(R.id.baZiPersonAnalyzeXingGeFenXiYinXiang);
        mLlHaoPing = view.findViewById(R.id.baZiPersonAnalyzeXingGeFenXiHaoPingView);

        mBtnHaoPing = view.findViewById(R.id.baZiPersonAnalyzeXingGeFenXiHaoPing);
        mBtnHaoPing.setOnClickListener(this);

        TextView tvPaidInfo = view.findViewById(R.id.bazi_haoping_num_tv);
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to the built-in count when the preference key is absent. The string is then
        // substituted into the resource's format argument.
        String submitCount = shared.getString("nianyun_buy_persons", "189676");
        tvPaidInfo.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), submitCount));


        initGuideList(view);

        // Loads the chart and refreshes the presenter now. On first display, onResume follows and
        // calls onRefresh, so both calls run again then.
        loadPaiPan();
        mAnalysisPresenter.refresh();

        mLlYinXiang.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRefresh() {
        // Guards the scroll reset in case this runs before the view has been created.
        if (mNestedScrollView != null) {
            mNestedScrollView.scrollTo(0, 0);
        }
        // Hides the pay row for a VIP user; the check is keyed by the current user id.
        if (VipChecker.getInstance().isVip(UserManager.getInstance().getUserId())) {
            mRlHistoryOrder.setVisibility(View.GONE);
        }
        loadPaiPan();
        mAnalysisPresenter.refresh();

        // Example contacts also hide the pay row. This check runs after the reload, using the
        // contact the base class holds.
        if (getElrevanContact() != null && getElrevanContact().isExample()) {
            mRlHistoryOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the click event only when the tab becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "grrentab_grfxlj", "性格分析点击数");
        }
    }
}
