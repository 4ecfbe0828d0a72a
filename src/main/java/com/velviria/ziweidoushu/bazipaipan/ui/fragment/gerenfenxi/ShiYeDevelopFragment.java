/*
 * Shows the career-development part of a personal BaZi analysis behind a paywall, with a
 * two-column guide grid to the other analysis pages. The contact, the pay dialog, the load call
 * and the visibility flag come from BaseGeRenFenXiFragment. This class binds the views, chooses
 * between content and paywall, and fills the views in onPaiPanLoaded. refreshPayState asks
 * VipChecker again on view creation, resume, refresh and payment success, and calls loadPaiPan for
 * a VIP contact.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.ziweidoushu.bazipaipan.R;
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.BaseRvRainAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.PersonAnalyzeGuideAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BaseGeRenFenXiFragment;
import com.umeng.analytics.MobclickAgent;

import image.ImageLoader;

import util.EventBusHelper;
import util.TextFormatter;
import pay.VipChecker;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

public class ShiYeDevelopFragment extends BaseGeRenFenXiFragment implements View.OnClickListener, EventBusHelper.LoadListener {
    /**
     * Four career text fields, plus three text and image slots for the first three san cai gui ren
     * entries; all stay null until bindViews.
     */
    public TextView chengJiuText;
    public TextView faZhanText;
    public TextView fangXiangText;
    public TextView yunShiText;
    public TextView sanHeLeftText;
    public TextView sanHeTwoText;
    public TextView sanHeRightText;
    public ImageView sanHeLeftImage;
    public ImageView sanHeTwoImage;
    public ImageView sanHeRightImage;

    public LinearLayout contentLayout ;
    public LinearLayout fuFeiLayout ;

    public RelativeLayout payLayout;
    public Button fenXiFuFeeButton;
    public NestedScrollView nestedScrollView;
    public Button sendButton;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bazi_person_analyze_shiye_develop, null);
    }

    @Override
    public void onPaySuccess(String orderInfo) {
        refreshPayState();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bindViews must run before refreshPayState, which dereferences the layouts that bindViews
        // assigns.
        bindViews(view);
        refreshPayState();
        setupGuideList(view);
    }
    @Override
    public void onPaiPanLoaded(PaiPanBean bean) {
        try {
            chengJiuText.setText(bean.getShi_ye_fa_zhan().getShi_ye_cheng_jiu());
            // Only the development-profession text goes through TextFormatter.format.
            faZhanText.setText(TextFormatter.format(bean.getShi_ye_fa_zhan().getFa_zhan_zhi_ye()));
            fangXiangText.setText(bean.getShi_ye_fa_zhan().getZhi_ye_fang_xiang());
            yunShiText.setText(bean.getShi_ye_fa_zhan().getJin_qi_shi_ye_yun());
            if (bean.getShi_ye_fa_zhan().getSan_cai_gui_ren() == null) return;
            List<PaiPanBean.ShiYeFaZhanBean.SanCaiGuiRenBean> sanCaiGuiRenBeanList = bean.getShi_ye_fa_zhan().getSan_cai_gui_ren();
            if (sanCaiGuiRenBeanList.size() < 3)
                return;

            sanHeLeftText.setText(sanCaiGuiRenBeanList.get(0).getSheng_xiao());
            ImageLoader.getInstance().displayImage(getActivity(), sanCaiGuiRenBeanList.get(0).getPhoto_url(), sanHeLeftImage, 0);
            sanHeTwoText.setText(sanCaiGuiRenBeanList.get(1).getSheng_xiao());
            ImageLoader.getInstance().displayImage(getActivity(), sanCaiGuiRenBeanList.get(1).getPhoto_url(), sanHeTwoImage, 0);
            sanHeRightText.setText(sanCaiGuiRenBeanList.get(2).getSheng_xiao());
            ImageLoader.getInstance().displayImage(getActivity(), sanCaiGuiRenBeanList.get(2).getPhoto_url(), sanHeRightImage, 0);

        } catch (Exception e) {
            Toast.makeText(getContext(), getString(R.string.data_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same grid as on the health page, except that the fourth tile is the health entry.
     */
    public final void setupGuideList(View view) {
        recyclerView = view.findViewById(R.id.rv_item_bazi_person_analyze);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<GuideItem> itemList = new ArrayList<>();
        itemList.add(new GuideItem(R.drawable.bazi_mingge_mingge, getString(R.string.minggefenxi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_caiyun, getString(R.string.caiyunfenxi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_emotion, getString(R.string.hunlianjianyi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_health, getString(R.string.jiankuangyangsheng)));
        BaseRvRainAdapter<GuideItem> adapter = new PersonAnalyzeGuideAdapter(getContext(), itemList);
        recyclerView.setAdapter(adapter);
        adapter.setAdapterItemOnClickListener((view1, position) -> onGuideItemClick(view1, position));
    }

    /**
     * Positions 0 to 2 select the page with the same index, while position 3 (the health tile)
     * selects page 4. Other positions, and host activities other than BaZiAnalysisActivity, do
     * nothing.
     */
    private void onGuideItemClick(View view, int position) {
        if (getActivity() instanceof BaZiAnalysisActivity) {
            BaZiAnalysisActivity baZiAnalysisActivity = (BaZiAnalysisActivity) getActivity();
            switch (position) {
                case 0:
                    baZiAnalysisActivity.setCurrentPage(0);
                    break;
                case 1:
                    baZiAnalysisActivity.setCurrentPage(1);
                    break;
                case 2:
                    baZiAnalysisActivity.setCurrentPage(2);
                    break;
                case 3:
                    baZiAnalysisActivity.setCurrentPage(4);
                default:
                    break;
            }
        }
    }

    /**
     * Hides the pay banner up front when hasValidContact is true; refreshPayState can change it
     * again only while the page is visible.
     */
    public final void bindViews(View  view) {
        payLayout = (RelativeLayout) view.findViewById(R.id.bazi_syandjk_pay_lt);
        payLayout.setOnClickListener(this);
        if (hasValidContact()){
            payLayout.setVisibility(View.GONE);
        }

        nestedScrollView = view.findViewById(R.id.baZiPersonAnalyzeShiYeNestedScrollView);
        nestedScrollView.setOnScrollChangeListener(this);

        TextView textView = view.findViewById(R.id.baZiPayDialogViewCountShiYe);
        // Same preference key and default as the health page, so both pages show the same buyer
        // count.
        String persons = preferences.getString("shiye_buy_persons", "108938");
        textView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), persons));

        contentLayout = view.findViewById(R.id.baZiPersonAnalyzeShiYeContent);
        fuFeiLayout = view.findViewById(R.id.baZiPersonAnalyzeShiYeFuFei);
        chengJiuText = view.findViewById(R.id.baZiPersonAnalyzeShiYeChengJiu);
        faZhanText = view.findViewById(R.id.baZiPersonAnalyzeShiYeFaZhan);
        fangXiangText = view.findViewById(R.id.baZiPersonAnalyzeShiYeFangXiang);
        yunShiText = view.findViewById(R.id.baZiPersonAnalyzeShiYeYunShi);
        sanHeLeftText = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeLeft);
        sanHeTwoText = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeTwo);
        sanHeRightText = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeRight);
        sanHeLeftImage = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeLeftIv);
        sanHeTwoImage = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeTwoIv);
        sanHeRightImage = view.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeRightIv);
        fenXiFuFeeButton = view.findViewById(R.id.baZiPersonAnalyzeShiYeFenXiFuFeiButton);
        fenXiFuFeeButton.setOnClickListener(this);
        sendButton = view.findViewById(R.id.send_to_user_manager);
        sendButton.setOnClickListener(this);
    }

    public void refreshPayState(){
        // Unlike the health page, VIP status is read from VipChecker again on every call instead
        // of being cached.
        ElrevanContact contact = getElrevanContact();
        if (contact == null) return;
        boolean isVip = VipChecker.getInstance().isVip(contact);
        // Only a VIP contact gets loading and content. An example contact that is not VIP still
        // sees the paywall layout, but, while the page is visible, no banner.
        if (isVip){
            requestPaiPan();
            showContent(true);
        }else {
            showContent(false);
        }
        // the pay banner is only touched while the page is visible
        if (contact.isExample() || isVip){
            if (isUserVisible){
                payLayout.setVisibility(View.GONE);
            }
        }else {
            if (isUserVisible){
                payLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands loading to the inherited loadPaiPan.
     */
    public final void requestPaiPan(){
        loadPaiPan();
    }

    /**
     * After any call, exactly one of content and paywall is visible.
     */
    public final void showContent(boolean showContent){
        contentLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
        fuFeiLayout.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The pay dialog comes from the base class on each click; other registered views, such as
        // sendButton, get no action here.
        if (view == fenXiFuFeeButton || view == payLayout){
            getPayTypeDialog().showDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPayState();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "V308_Analysis_Career_Click");
        }
    }

    @Override
    public void onRefresh() {
        refreshPayState();
        if (nestedScrollView != null){
            nestedScrollView.scrollTo(0, 0);
        }
    }

}
