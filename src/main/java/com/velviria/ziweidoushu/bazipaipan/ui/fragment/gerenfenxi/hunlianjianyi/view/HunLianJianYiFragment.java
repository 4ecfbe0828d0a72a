/*
 * Shows one tab of a personal chart analysis: it fills text views from a PaiPanBean, switches each
 * paid section between its content and its pay prompt, and shows how many people have submitted
 * each section. onCreate builds an AnalyzePresenter with this fragment as its view and registers
 * with EventBusHelper. onViewCreated binds every view field and then calls refreshData, which asks
 * the presenter for counts, the tip and the pay status. Results arrive through the overridden
 * setters, and onPaiPanLoaded fills the chart text. userVisible and pendingYiJianPay hold back
 * changes to the one-tap pay view until the page is visible.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.hunlianjianyi.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem;
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.BaseRvRainAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.PersonAnalyzeGuideAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BaseGeRenFenXiFragment;
import com.umeng.analytics.MobclickAgent;

import presenter.AnalyzePresenter;

import contract.HunLianJianYiView;

import util.EventBusHelper;
import util.TextFormatter;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

import image.ImageLoader;
import pay.VipChecker;

/**
 * All view fields are public and stay null until onViewCreated binds them. For that reason the
 * visibility setters check for null before touching a view. The count setters instead check that
 * the fragment is still added, because getString needs an attached context.
 */
public class HunLianJianYiFragment extends BaseGeRenFenXiFragment implements HunLianJianYiView, View.OnClickListener, EventBusHelper.LoadListener {
    public Button qingGanFuFeiButton;
    public Button ganQingFuFeiButton;
    public Button lianAiFuFeiButton;
    public Button hunYinFuFeiButton;
    public View yiJianPayView;
    public AnalyzePresenter analyzePresenter;
    /**
     * Set in onViewCreated. onRefresh uses it to jump back to the top after a reload.
     */
    public NestedScrollView scrollView;
    /**
     * Holds the last value from setUserVisibleHint and starts false. Until the first visible hint,
     * every setYiJianPayVisible call is deferred.
     */
    public boolean userVisible;
    /**
     * A boxed Boolean, so null can mean that no change is waiting. true or false is the last
     * request made while the page was hidden or before its view was bound.
     */
    private Boolean pendingYiJianPay;

    public TextView aiQingText;
    public TextView mingDaiTaoHuaText;
    public LinearLayout taoHuaLayout;
    public TextView hunPeiSubTitleText;
    public TextView hunPeiContentText;
    public TextView shangShangDengText;
    public TextView shangDengText;
    public TextView zhongDengText;
    public TextView zhongXiaDengText;
    public TextView xiaDengText;
    public TextView xiaXiaDengText;
    public TextView zuiShiShengXiaoText;
    public TextView mingZhongGanQingText;
    public TextView xingGeTeZhengText;
    public TextView shenGaoTiXingText;

    public LinearLayout qingGanFenXiContent;
    public LinearLayout qingGanFenXiFuFei;
    public TextView qingGanCountView;
    public LinearLayout ganQingFaZhanContent;
    public RelativeLayout ganQingFaZhanFuFei;
    public TextView ganQingCountView;
    public TextView lianAiWellYearText;
    public TextView lianAiNormalYearText;
    public TextView lianAiTip2Text;
    public LinearLayout lianAiShiJiContent;
    public LinearLayout lianAiShiJiFuFei;
    public TextView lianAiCountView;
    public TextView hunYinWellYearText;
    public TextView marriageNormalYearText;
    public TextView hunYinTipText;
    public LinearLayout hunYinShiJiContent;
    public LinearLayout hunYinShiJiFuFei;
    public TextView hunYinCountView;

    public RecyclerView recyclerView;
    public Button sendToUserButton;

    /**
     * Maps guide-grid positions to pages of the host activity: 0→0, 1→1, 2→3, 3→4, so page 2 is
     * never a target. Any other position does nothing, and so does a host that is not a
     * BaZiAnalysisActivity.
     */
    private void selectTab(View view, int position) {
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
                    baZiAnalysisActivity.setCurrentPage(3);
                    break;
                case 3:
                    baZiAnalysisActivity.setCurrentPage(4);
                    break;
            }
        }
    }

    @Override
    public void setTipText(SpannableString spannableString) {
        // The null check covers calls made before bindHunYinViews runs. LinkMovementMethod is set
        // so that clickable spans inside the SpannableString respond to taps.
        if (hunYinTipText != null) {
            hunYinTipText.setMovementMethod(new LinkMovementMethod());
            hunYinTipText.setText(spannableString);
        }
    }

    @Override
    public void setQingGanCount(String count) {
        // Returns silently once the fragment is no longer added, since getString would fail
        // without a context. count is passed as the single format argument of the shared
        // submit-persons string.
        if (!isAdded() || isDetached()) {
            return;
        }
        qingGanCountView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), count));
    }

    @Override
    public LinearLayout getContentView() {
        return hunLianContentLayout;
    }

    @Override
    public View getQingGanView() {
        return qingGanView;
    }

    @Override
    public void setYiJianPayVisible(boolean isPay) {
        // The change is applied only while the page is visible to the user. A call made while
        // hidden is kept and applied when the page becomes visible.
        if (yiJianPayView != null && userVisible) {
            yiJianPayView.setVisibility(isPay ? View.VISIBLE : View.GONE);
            // Clears the pending value, so a later visible hint does not replay an older request
            // over this one.
            pendingYiJianPay = null;
        } else {
            // This branch is also taken when yiJianPayView is still null. Example:
            // setYiJianPayVisible(false) while hidden stores false. A later
            // setUserVisibleHint(true) sets userVisible and replays false, which makes the view
            // GONE and clears the pending value.
            pendingYiJianPay = isPay;
        }
    }

    @Override
    public void setLianAiShiJiVisible(boolean visible) {
        // Content and pay prompt are exclusive: true shows the content and hides the prompt, false
        // does the reverse. Nothing happens if either view is unbound.
        if (lianAiShiJiContent != null && lianAiShiJiFuFei != null) {
            lianAiShiJiContent.setVisibility(visible ? View.VISIBLE : View.GONE);
            lianAiShiJiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setHunYinShiJiVisible(boolean visible) {
        // Same exclusive toggle for the marriage-timing section, using the pair bound in
        // bindHunYinViews.
        if (hunYinShiJiContent != null && hunYinShiJiFuFei != null) {
            hunYinShiJiContent.setVisibility(visible ? View.VISIBLE : View.GONE);
            hunYinShiJiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setQingGanFenXiVisible(boolean visible) {
        if (qingGanFenXiContent != null && qingGanFenXiFuFei != null) {
            qingGanFenXiContent.setVisibility(visible ? View.VISIBLE : View.GONE);
            qingGanFenXiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View getGanQingFaZhanView() {
        return ganQingFaZhanView;
    }

    @Override
    public View getLianAiView() {
        return lianAiView;
    }

    @Override
    public void onPayStatusChanged(boolean isSuccess) {
    }

    @Override
    public void setGanQingFaZhanCount(String count) {
        // Same attached-fragment guard as setQingGanCount, writing into the gan qing count view.
        if (!isAdded() || isDetached()) {
            return;
        }
        ganQingCountView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), count));
    }

    @Override
    public void setLianAiCount(String count) {
        if (!isAdded() || isDetached()) {
            return;
        }
        lianAiCountView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), count));
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Hides the one-tap view directly, whether or not the page is visible, and leaves
        // pendingYiJianPay as it is.
        if (yiJianPayView != null) {
            yiJianPayView.setVisibility(View.GONE);
        }
        // Reloads counts, chart text and pay status, so the presenter can switch newly paid
        // sections to their content.
        refreshData();
    }

    @Override
    public void onPaiPanLoaded(PaiPanBean paiPanBean) {
        // Each block reads its own part of the bean. A NullPointerException anywhere, for example
        // from a null getHun_lian_jian_yi() or a null tao hua list, skips the remaining blocks.
        // Views already set keep their text.
        try {

            // Only the first entry of ai_qing_fen_xi is shown. The subtitle takes xi_yong_shen as
            // its format argument and is set only when that list is non-empty.
            if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi() != null && paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi().size() > 0) {
                aiQingText.setText(paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi().get(0));
                hunPeiSubTitleText.setText(getString(R.string.eightcharacters_wuxing_pipei, paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getXi_yong_shen()));
            }

            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua() != null) {
                mingDaiTaoHuaText.setText(paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua().getFen_xi());
            }

            // The hun pei text comes from the inner wu_xing_hun_pei list, but this block shows it
            // only when lian_ai_tao_hua is present.
            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua() != null) {
                hunPeiContentText.setText(buildWuXingHunPeiText(paiPanBean));
                showPeachList(paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua().getTao_hua());
            }

            // The fitting zodiac line uses shi_he_sheng_xiao as a format argument. Each of the six
            // grade texts goes through TextFormatter.formatShengXiao.
            if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getHun_pei_sheng_xiao_nian_fen() != null) {
                PaiPanBean.HunLianJianYiBeanX.HunLianJianYiBean.HunPeiShengXiaoNianFenBean hunPeiShengXiaoNianFenBean = paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getHun_pei_sheng_xiao_nian_fen();
                zuiShiShengXiaoText.setText(getString(R.string.eightcharacters_shihe_shengxiao, hunPeiShengXiaoNianFenBean.getShi_he_sheng_xiao()));
                shangShangDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getShang_shang_deng()));
                shangDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getShang_deng()));
                zhongDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getZhong_deng()));
                zhongXiaDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getZhong_xia_deng()));
                xiaDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getXia_deng()));
                xiaXiaDengText.setText(TextFormatter.formatShengXiao(hunPeiShengXiaoNianFenBean.getXia_xia_deng()));
            }

            if (paiPanBean.getHun_lian_jian_yi().getGan_qing_hun_yin() != null) {
                PaiPanBean.HunLianJianYiBeanX.GanQingHunYinBean ganQingHunYinBean = paiPanBean.getHun_lian_jian_yi().getGan_qing_hun_yin();
                // The analysis text goes through TextFormatter.formatFenXi. wai_mao and xing_ge
                // are set as they arrive.
                mingZhongGanQingText.setText(TextFormatter.formatFenXi(ganQingHunYinBean.getGan_qing_hun_yin_fen_xi()));
                shenGaoTiXingText.setText(ganQingHunYinBean.getWai_mao());
                xingGeTeZhengText.setText(ganQingHunYinBean.getXing_ge());
            }

            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_shi_ji() != null) {
                PaiPanBean.HunLianJianYiBeanX.LianAiShiJiBean lianAiShiJiBean = paiPanBean.getHun_lian_jian_yi().getLian_ai_shi_ji();
                // Good years and ordinary years are both formatted by TextFormatter.formatNianFen.
                // The marriage block below does the same with jie_hun_shi_ji.
                lianAiWellYearText.setText(TextFormatter.formatNianFen(lianAiShiJiBean.getJiao_hao_nian_fen()));
                lianAiNormalYearText.setText(TextFormatter.formatNianFen(lianAiShiJiBean.getYi_ban_nian_fen()));
            }

            if (paiPanBean.getHun_lian_jian_yi().getJie_hun_shi_ji() != null) {
                PaiPanBean.HunLianJianYiBeanX.JieHunShiJiBean jieHunShiJiBean = paiPanBean.getHun_lian_jian_yi().getJie_hun_shi_ji();
                hunYinWellYearText.setText(TextFormatter.formatNianFen(jieHunShiJiBean.getJiao_hao_nian_fen()));
                marriageNormalYearText.setText(TextFormatter.formatNianFen(jieHunShiJiBean.getYi_ban_nian_fen()));
            }

        } catch (Exception e) {
            // When the fragment has lost its activity the error is dropped. Otherwise the
            // data_error toast is shown only if the activity is not finishing.
            if (getActivity() == null) {
                return;
            }
            if (!getActivity().isFinishing()) {
                Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from onViewCreated, onRefresh and onPaySuccess, and does nothing when the fragment is
     * not added. It requests the four counts, loads the chart and the tip, and last checks pay
     * status using the VIP state of the current contact.
     */
    public final void refreshData() {
        if (!isAdded()) {
            return;
        }
        analyzePresenter.loadQingGanCount();
        analyzePresenter.loadGanQingCount();
        analyzePresenter.loadLianAiCount();
        analyzePresenter.loadHunYinCount();
        loadPaiPan();
        analyzePresenter.loadTip();
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        boolean isVip = VipChecker.getInstance().isVip(contact);
        analyzePresenter.checkPayStatus(isVip);
    }

    /**
     * Each entry adds "\n", the female label with nv_yong_shen, five spaces, the male label with
     * nan_yong_shen, "\n", fen_xi and "\n". Example: two entries give "\nF a     M b\nx\n\nF c
     * M d\ny\n". The text therefore starts with an empty line, and entries are parted by a blank
     * line. A null or empty list gives "".
     */
    public final String buildWuXingHunPeiText(PaiPanBean paiPanBean) {
        if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei() != null && paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei().size() > 0) {
            StringBuffer s = new StringBuffer();
            for (PaiPanBean.HunLianJianYiBeanX.HunLianJianYiBean.WuXingHunPeiBean wuXingHunPeiBean : paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei()) {
                s.append("\n");
                s.append(getString(R.string.eightcharacters_female));
                s.append(wuXingHunPeiBean.getNv_yong_shen());
                s.append("     ");
                s.append(getString(R.string.eightcharacters_male));
                s.append(wuXingHunPeiBean.getNan_yong_shen());
                s.append("\n");
                s.append(wuXingHunPeiBean.getFen_xi());
                s.append("\n");
            }
            return s.toString();
        }
        return "";
    }


    @Override
    public View getHunYinView() {
        return hunYinView;
    }


    /**
     * Must run before refreshData, since the setters and onPaiPanLoaded write into these fields.
     * taoHuaLayout bound here is also cleared in onDestroy.
     */
    public final void bindQingGanViews(View view) {
        aiQingText = view.findViewById(R.id.baZiPersonAnalyzeHunLianAiQing);
        mingDaiTaoHuaText = view.findViewById(R.id.baZiPersonAnalyzeHunLianMingDaiTaoHua);
        taoHuaLayout = view.findViewById(R.id.baZiPersonAnalyzeHunLianTaoHuaLayout);
        hunPeiSubTitleText = view.findViewById(R.id.baZiPersonAnalyzeHunLianHunPeiSubTitle);
        hunPeiContentText = view.findViewById(R.id.baZiPersonAnalyzeHunLianHunPeiContent);
        shangShangDengText = view.findViewById(R.id.shangshangdeng_textView_hunlian_jianyi);
        shangDengText = view.findViewById(R.id.shangdeng_textView_hunlian_jianyi);
        zhongDengText = view.findViewById(R.id.zhongdeng_textView_hunlian_jianyi);
        zhongXiaDengText = view.findViewById(R.id.zhongxiadeng_textView_hunlian_jianyi);
        xiaDengText = view.findViewById(R.id.xiadeng_textView_hunlian_jianyi);
        xiaXiaDengText = view.findViewById(R.id.xiaxiadeng_textView_hunlian_jianyi);
        zuiShiShengXiaoText = view.findViewById(R.id.baZiPersonAnalyzeHunLianZuiShiShengXiao);
        qingGanFenXiContent = view.findViewById(R.id.baZiPersonAnalyzeHunLianQingGanFenXiContent);
        qingGanFenXiFuFei = view.findViewById(R.id.baZiPersonAnalyzeHunLianQingGanFenXiFuFei);
        qingGanView = view.findViewById(R.id.hunLianQingGanFenXiView);
        qingGanCountView = view.findViewById(R.id.baZiPayDialogViewCountQingGan);
    }

    /**
     * Also looks up the lian ai content and prompt pair, using the same ids as bindLianAiViews.
     * bindLianAiViews runs later and binds the same views again.
     */
    public final void bindHunYinViews(View view) {
        hunYinShiJiContent = view.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiContent);
        hunYinShiJiFuFei = view.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFei);
        hunYinWellYearText = view.findViewById(R.id.baZiPersonAnalyzeHunYinWellYear);
        marriageNormalYearText = view.findViewById(R.id.baZiPersonAnalyzeHunYinNormalYear);
        hunYinTipText = view.findViewById(R.id.baZiPersonAnalyzeHunYinTip);
        lianAiShiJiContent = view.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiContent);
        lianAiShiJiFuFei = view.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiFuFei);
        hunYinView = view.findViewById(R.id.hunLianHunYinView);
        hunYinCountView = view.findViewById(R.id.baZiPayDialogViewCountHunYin);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Every matched source opens the same dialog from getPayTypeDialog. The section that was
        // tapped is not passed on.
        if (v == qingGanFuFeiButton) {
            getPayTypeDialog().showDialog();
        } else if (v == ganQingFuFeiButton) {
            getPayTypeDialog().showDialog();
        } else if (v == lianAiFuFeiButton) {
            getPayTypeDialog().showDialog();
        } else if (v == hunYinFuFeiButton) {
            getPayTypeDialog().showDialog();
        } else if (v == yiJianPayView) {
            getPayTypeDialog().showDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onViewCreated calls refreshData. It is given the activity
        // and this fragment as its view.
        analyzePresenter = new AnalyzePresenter(getActivity(), this);
        // This registration is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means no LayoutParams are generated against container. The
        // fragment manager attaches the returned view.
        return inflater.inflate(R.layout.bazi_person_analyze_hunlianjianyi, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Removes the tao hua rows that showPeachList inflated.
        taoHuaLayout.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pay status is rechecked on every resume, not only on refresh, using the same VIP lookup
        // as refreshData.
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        boolean isVip = VipChecker.getInstance().isVip(contact);
        analyzePresenter.checkPayStatus(isVip);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * Returned by getContentView and the getXView methods. They are bound in onViewCreated and the
     * bind methods, and are null before that.
     */
    public LinearLayout hunLianContentLayout;
    public View qingGanView;
    public View ganQingFaZhanView;
    public View lianAiView;
    public View hunYinView;


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        yiJianPayView = view.findViewById(R.id.baZiPersonAnalyzeHunLianYiJianPay);
        yiJianPayView.setOnClickListener(this);
        // hasValidContact comes from the base class. When it is true, the one-tap view is hidden
        // at once; later setYiJianPayVisible calls can still change it.
        if (hasValidContact()) {
            yiJianPayView.setVisibility(View.GONE);
        }
        scrollView = view.findViewById(R.id.baZiPersonAnalyzeHunLianNestedScrollView);
        // The fragment is the scroll listener, and its onScrollChange does nothing.
        scrollView.setOnScrollChangeListener(this);

        qingGanFuFeiButton = view.findViewById(R.id.baZiPersonAnalyzeQingGanFenXiFuFeiButton);
        qingGanFuFeiButton.setOnClickListener(this);
        ganQingFuFeiButton = view.findViewById(R.id.baZiPersonAnalyzeGanQingFaZhanFuFeiButton);
        ganQingFuFeiButton.setOnClickListener(this);
        lianAiFuFeiButton = view.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiFuFeiButton);
        lianAiFuFeiButton.setOnClickListener(this);
        hunYinFuFeiButton = view.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFeiButton);
        hunYinFuFeiButton.setOnClickListener(this);
        hunLianContentLayout = view.findViewById(R.id.hunLianContentView);
        sendToUserButton = view.findViewById(R.id.send_to_user_manager);
        sendToUserButton.setOnClickListener(this);

        // Binding must finish before initRecyclerView and refreshData, because callbacks triggered
        // by refreshData read these fields.
        bindQingGanViews(view);
        bindGanQingViews(view);
        bindLianAiViews(view);
        bindHunYinViews(view);
        initRecyclerView(view);
        refreshData();
    }

    public final void bindGanQingViews(View view) {
        mingZhongGanQingText = view.findViewById(R.id.baZiPersonAnalyzeHunLianMingZhongGanQing);
        xingGeTeZhengText = view.findViewById(R.id.baZiPersonAnalyzeHunLianXingGeTeZheng);
        shenGaoTiXingText = view.findViewById(R.id.baZiPersonAnalyzeHunLianShenGaoTiXing);
        ganQingFaZhanContent = view.findViewById(R.id.baZiPersonAnalyzeHunLianGanQingFaZhanContent);
        ganQingFaZhanFuFei = view.findViewById(R.id.baZiPersonAnalyzeHunLianGanQingFaZhanFuFei);
        ganQingFaZhanView = view.findViewById(R.id.hunLianGanQingFaZhanView);
        ganQingCountView = view.findViewById(R.id.baZiPayDialogViewCountGanQing);
    }

    @Override
    public void onRefresh() {

        // Reloads all data, then scrolls back to the top so the refreshed page starts at its head.
        refreshData();
        if (this.scrollView != null) {
            this.scrollView.scrollTo(0, 0);
        }

    }

    public final void bindLianAiViews(View view) {
        lianAiWellYearText = view.findViewById(R.id.baZiPersonAnalyzeLianAiWellYear);
        lianAiNormalYearText = view.findViewById(R.id.baZiPersonAnalyzeLianAiNormalYear);
        lianAiTip2Text = view.findViewById(R.id.baZiPersonAnalyzeLianAiTip2);
        lianAiShiJiContent = view.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiContent);
        lianAiShiJiFuFei = view.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiFuFei);
        lianAiView = view.findViewById(R.id.hunLianLianAiView);
        lianAiCountView = view.findViewById(R.id.baZiPayDialogViewCountLianAi);
    }


    //渲染桃花
    public void showPeachList(List<PaiPanBean.HunLianJianYiBeanX.LianAiTaoHuaBean.TaoHuaBean> list) {
        // Clears the layout first, so a repeated load replaces the rows instead of adding to them.
        // A null list throws, and onPaiPanLoaded catches it.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        taoHuaLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with the parent and false gives the row proper LayoutParams without
            // attaching it. addView attaches it at the end of the loop body.
            View itemView = inflater.inflate(R.layout.eightcharacters_peach_listview_item, taoHuaLayout, false);
            TextView peachNameTextView = itemView.findViewById(R.id.peachName_textView_peach_item);
            TextView peachIntroductionTextView = itemView.findViewById(R.id.peachIntroduction_textView_peach_item);
            ImageView peachImageView = itemView.findViewById(R.id.peachPhoto_imageView_peach_item);
            PaiPanBean.HunLianJianYiBeanX.LianAiTaoHuaBean.TaoHuaBean taoHuaBean = list.get(i);
            peachNameTextView.setText(taoHuaBean.getHua_ming());
            peachIntroductionTextView.setText(taoHuaBean.getJian_jie());
            // Each row's image is loaded by ImageLoader from photo_url into that row's ImageView.
            ImageLoader.getInstance().loadImage(getActivity(), taoHuaBean.getPhoto_url(), peachImageView, 0);
            taoHuaLayout.addView(itemView);
        }
    }

    public final void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.rv_item_bazi_person_analyze);
        // Two columns, so the four items below form two rows. Tapping item 0–3 calls selectTab
        // with that position.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<GuideItem> list = new ArrayList<>();
        list.add(new GuideItem(R.drawable.bazi_mingge_mingge, getString(R.string.minggefenxi)));
        list.add(new GuideItem(R.drawable.bazi_mingge_caiyun, getString(R.string.caiyunfenxi)));
        list.add(new GuideItem(R.drawable.bazi_mingge_business, getString(R.string.shiyefazhan)));
        list.add(new GuideItem(R.drawable.bazi_mingge_health, getString(R.string.jiankuangyangsheng)));
        BaseRvRainAdapter adapter = new PersonAnalyzeGuideAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setAdapterItemOnClickListener((view1, position) -> selectTab(view1, position));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the love-tab analytics event each time the page becomes visible.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "V308_Analysis_Love_Click");
        }
        // userVisible must be updated before the replay below. Otherwise setYiJianPayVisible would
        // defer the value again instead of applying it.
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && pendingYiJianPay != null) {
            setYiJianPayVisible(pendingYiJianPay);
        }
    }

    @Override
    public void setGanQingFaZhanVisible(boolean isVisible) {
        // Same exclusive toggle for the gan qing section. Its prompt is a RelativeLayout, not a
        // LinearLayout.
        if (ganQingFaZhanContent != null && ganQingFaZhanFuFei != null) {
            ganQingFaZhanContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            ganQingFaZhanFuFei.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setHunYinCount(String count) {
        // Same attached-fragment guard as the other count setters, writing into the hun yin count
        // view.
        if (!isAdded() || isDetached()) {
            return;
        }
        hunYinCountView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), count));
    }

}
