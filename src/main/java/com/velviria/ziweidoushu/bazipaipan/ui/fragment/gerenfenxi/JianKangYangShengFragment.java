/*
 * Shows the health-and-wellness part of a personal BaZi analysis behind a paywall, plus a
 * two-column grid that jumps to the other analysis pages. onCreate reads the current contact and a
 * purchased flag once, and connects the payment dialog to a PayController. onViewCreated then
 * binds the views, applies the pay state and builds the guide grid, in that order. When purchased
 * is true, refreshPayState requests chart data through PaiPanApi and fillTexts writes the health
 * fields into five TextViews; otherwise the paywall layout is shown. refreshPayState also runs on
 * every onResume, and after a payment that does not yet make the contact VIP.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.velviria.ziweidoushu.bazipaipan.R;
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.BaseRvRainAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.adapter.PersonAnalyzeGuideAdapter;
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BaZiBaseFragment;
import com.umeng.analytics.MobclickAgent;

import util.EventBusHelper;
import util.PaiPanParser;
import util.TextFormatter;
import net.sydalor.CallbackResult;
import user.UserManager;
import callback.PayStateListener;
import api.PaiPanApi;
import pay.PayController;
import pay.VipChecker;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

import listener.OnAdapterItemClickListener;

import com.lzy.okgo.callback.StringCallback;

public class JianKangYangShengFragment extends BaZiBaseFragment implements
        View.OnClickListener {
    /**
     * These five views receive the health fields of the chart response; each stays null until
     * bindViews runs.
     */
    public TextView zhaiYaoText;
    public TextView yiHuanJiBingText;
    public TextView yiFaZhengZhuangText;
    public TextView shengHuoQiJuText;
    public TextView baoChiJianKangText;

    /**
     * contentLayout holds the analysis text and fuFeiLayout holds the paywall; showContent
     * switches between the two.
     */
    public LinearLayout contentLayout ;
    public LinearLayout fuFeiLayout ;
    public RelativeLayout payLayout;
    public Button fuFeiButton;
    public NestedScrollView nestedScrollView;
    public Button sendButton;
    public RecyclerView recyclerView;

    /**
     * Both are built in onCreate, and payDialog is given payController so the dialog can start a
     * payment through it.
     */
    public PayController payController;
    public ElreVanPayTypeDialog payDialog;
    public ElrevanContact contact;
    /**
     * Set from VipChecker once in onCreate for the contact read there; nothing in this class
     * assigns it again, and refreshPayState reads it without rechecking.
     */
    public boolean purchased;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root tag's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.bazi_person_analyze_jiankang, null);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Contact and purchased are read before any view exists because refreshPayState returns
        // early on a null contact and uses purchased to choose content or paywall.
        contact = UserManager.getInstance().getCurrentContact();
        purchased = VipChecker.getInstance().isVip(contact);
        payDialog = new ElreVanPayTypeDialog(getActivity(), "bazi");
        // The completion callback has an empty body, so nothing in this class reacts to it.
        payController = new PayController(getActivity(), new PayStateListener() {
            @Override
            public void onComplete() {

            }
        }, this);
        payDialog.setElreVanPayController(payController);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bindViews must come first, because refreshPayState and showContent dereference
        // payLayout, contentLayout and fuFeiLayout, which only bindViews assigns.
        bindViews(view);
        refreshPayState();
        setupGuideList(view);
    }
    /**
     * Fills a two-column grid with four guide tiles. A click is forwarded to
     * BaZiAnalysisActivity.setCurrentPage only when that activity hosts the fragment; in any other
     * host a click does nothing.
     */
    public final void setupGuideList(View view) {
        recyclerView = view.findViewById(R.id.rv_item_bazi_person_analyze);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<GuideItem> itemList = new ArrayList<>();
        itemList.add(new GuideItem(R.drawable.bazi_mingge_mingge, getString(R.string.minggefenxi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_caiyun, getString(R.string.caiyunfenxi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_emotion, getString(R.string.hunlianjianyi)));
        itemList.add(new GuideItem(R.drawable.bazi_mingge_business, getString(R.string.shiyefazhan)));
        BaseRvRainAdapter<GuideItem> adapter = new PersonAnalyzeGuideAdapter(getContext(), itemList);
        recyclerView.setAdapter(adapter);
        adapter.setAdapterItemOnClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getActivity() instanceof BaZiAnalysisActivity) {
                    BaZiAnalysisActivity baZiAnalysisActivity = (BaZiAnalysisActivity) getActivity();
                    // The position maps one to one to the page index, so tapping the fourth tile
                    // (position 3) selects page 3; positions outside 0..3 are ignored.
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
                            baZiAnalysisActivity.setCurrentPage(3);
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onPaySuccess(String orderInfo) {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        if (VipChecker.getInstance().isVip(contact)) {
            EventBusHelper.notifyPaid();
        } else {
            refreshPayState();
        }
    }

    /**
     * Looks up every view used later. It registers this fragment as the click listener for
     * payLayout, sendButton and fuFeiButton, and as the scroll listener for the scroll view.
     */
    public final void bindViews(View view) {

        payLayout = (RelativeLayout) view.findViewById(R.id.bazi_syandjk_pay_lt);
        payLayout.setOnClickListener(this);
        // An early hide for buyers; refreshPayState sets the banner's visibility again right after
        // this.
        if (purchased){
          payLayout.setVisibility(View.GONE);
        }

        nestedScrollView = view.findViewById(R.id.baZiPersonAnalyzeJianKangNestedScrollView);
        nestedScrollView.setOnScrollChangeListener(this);

        TextView textView = view.findViewById(R.id.baZiPayDialogViewCountJianKang);
        // Reads the buyer count from the inherited preferences under a key shared with the career
        // page, falling back to the fixed default string when the key is absent, and puts it into
        // the format resource.
        String persons = preferences.getString("shiye_buy_persons", "108938");
        textView.setText(String.format(getString(R.string.bazi_person_analyze_caiyun_fufei_submit_persons), persons));

        contentLayout = view.findViewById(R.id.baZiPersonAnalyzeJianKangContent);
        fuFeiLayout = view.findViewById(R.id.baZiPersonAnalyzeJianKangFuFei);
        baoChiJianKangText = view.findViewById(R.id.baZiPersonAnalyzeJianKangKeep);
        shengHuoQiJuText = view.findViewById(R.id.baZiPersonAnalyzeJianKangFangWei);
        yiHuanJiBingText = view.findViewById(R.id.baZiPersonAnalyzeJianKangYiHuan);
        yiFaZhengZhuangText = view.findViewById(R.id.baZiPersonAnalyzeJianKangYiHua);
        zhaiYaoText = view.findViewById(R.id.baZiPersonAnalyzeJianKangWuXing);

        sendButton = view.findViewById(R.id.send_to_user_manager);
        sendButton.setOnClickListener(this);
        fuFeiButton = view.findViewById(R.id.baZiPersonAnalyzeJianKangFuFeiButton);
        fuFeiButton.setOnClickListener(this);
    }
    /**
     * Returns at once when onCreate found no contact. Content visibility follows only purchased,
     * while the banner is hidden when either purchased or EventBusHelper.hasPaid is true. For
     * example, purchased false with hasPaid true gives the paywall layout with the banner gone.
     */
    public void refreshPayState(){
        if (contact == null) return;
        boolean isVip = EventBusHelper.hasPaid(context);
        if (this.purchased){
            // A new request is sent on every call while purchased is true, so each onResume
            // fetches again.
            requestPaiPan();
            showContent(true);
        }else {
            showContent(false);
        }
        if (isVip || purchased){
            payLayout.setVisibility(View.GONE);
        }else {
            payLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the name, birthday, gender, the home activity's city and the fixed scope "All" to
     * PaiPanApi, using the contact field through its ContactsBean type.
     */
    public final void requestPaiPan(){
        Contacts.ContactsBean contectBean = contact;
        if (contectBean == null) {
            return;
        }
        // A gender code of 1 maps to "male"; every other value maps to "female".
        String gender = contectBean.getGender() == 1 ? "male" : "female";
        String pattern = ElreVanHomeActivity.getCity();

        PaiPanApi.requestPaiPan(contectBean.getName(), contectBean.getBirthday(), gender, pattern, "All",
                new StringCallback() {
                    @Override
                    public void onCacheSuccess(CallbackResult<String> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }
                    @Override
                    public void onError(CallbackResult<String> response) {
                        super.onError(response);
                        // The response can arrive after the fragment is detached; with no activity
                        // there is nothing to show a toast on, so it returns.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                    @Override
                    public void onSuccess(CallbackResult<String> response) {
                        // A null parse result leaves the current texts unchanged and shows no
                        // message.
                        PaiPanBean bean = PaiPanParser.parse(response);
                        if (bean == null) return;
                        fillTexts(bean);

                    }
                });
    }


    /**
     * Any exception while reading the health section, such as a null section object, is caught and
     * shown as the data_error toast; fields set before the failure keep their new text. Only the
     * stay-healthy text goes through TextFormatter.format; the other four are shown as returned.
     */
    public final void fillTexts(PaiPanBean bean) {
        try {
            zhaiYaoText.setText(bean.getJian_kang_yang_sheng().getZhai_yao());
            yiHuanJiBingText.setText(bean.getJian_kang_yang_sheng().getYi_huan_ji_bing());
            yiFaZhengZhuangText.setText(bean.getJian_kang_yang_sheng().getYi_fa_zheng_zhuang());
            baoChiJianKangText.setText(TextFormatter.format(bean.getJian_kang_yang_sheng().getBao_chi_jian_kang()));
            shengHuoQiJuText.setText(bean.getJian_kang_yang_sheng().getSheng_huo_qi_ju());
        } catch (Exception e) {
            Toast.makeText(getContext(), getString(R.string.data_error),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * true shows the analysis and hides the paywall, and false does the reverse, so after any call
     * exactly one of the two is visible.
     */
    public final void showContent(boolean showContent){
        contentLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
        fuFeiLayout.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        if (view == fuFeiButton || view == payLayout){
            payDialog.showDialog();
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
            MobclickAgent.onEvent(getContext(), "V308_Analysis_health_Click");
        }
    }
}
