/*
 * A fragment that shows a professional BaZi chart. It binds the chart's text views into fields and
 * lists that it inherits, fills in the name, solar date and lunar date on refresh, colors gan-zhi
 * text by each pillar's five-element string, and loads a product list once the page is ready. A
 * pay button opens a payment dialog backed by a PayController that is created in onCreate with
 * this fragment handed in as the listener. The button is hidden when the current contact is a VIP,
 * after a successful payment, on every resume, and when the analysis activity returns result code
 * 10011. bindViews reads rootView, so it can only work after onCreateView has run.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment;

import listener.OnAnalysisListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.velviria.ziweidoushu.bazipaipan.R;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiAnalysisActivity;
import com.velviria.ziweidoushu.bazipaipan.ui.activity.BaZiTuWenActivity;
import com.umeng.analytics.MobclickAgent;

import user.UserManager;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

import callback.PayStateListener;

import pay.PayController;
import pay.VipChecker;

import product.ProductListHelper;

public class BzProfessionalPaiPanFragment extends BaseBaZiPanFragment implements NestedScrollView.OnScrollChangeListener, OnAnalysisListener {
    /**
     * This is set in onCreateView, and every findViewById call in bindViews searches it.
     */
    public View rootView;
    public TextView nameTextView;
    public TextView solarTextView;
    public TextView lunarTextView;
    public Button payButton;
    /**
     * This contact is captured once in onCreate and is used only for the first VIP check in
     * bindViews. updatePayButtonVisibility looks up the current contact again instead.
     */
    public ElrevanContact contact;

    public RecyclerView productList;
    public NestedScrollView scrollView;
    public ElreVanPayTypeDialog payTypeDialog;
    public PayController payController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contact = UserManager.getInstance().getCurrentContact();
        // The completion callback is empty. The third argument is this fragment, an
        // OnAnalysisListener whose onPaySuccess hides the pay button.
        payController = new PayController(getActivity(), new PayStateListener() {
            @Override
            public void onComplete() {
            }
        },this);
        // The dialog gets the "bazi" tag and the controller here, so showPayDialog only has to
        // display it.
        payTypeDialog = new ElreVanPayTypeDialog(getActivity(), "bazi");
        payTypeDialog.setElreVanPayController(payController);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot set to false, because the framework attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_zhuanye_paipan, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on every resume hides the button after a purchase made elsewhere. The check
        // can only hide the button and never shows it again.
        updatePayButtonVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showPayDialog(View v) {
        payTypeDialog.showDialog();
    }

    /**
     * This opens the picture-and-text chart screen with an empty intent, passing no chart data.
     */
    private void openTuWenActivity(View v) {
        Intent intent = new Intent(getActivity(), BaZiTuWenActivity.class);
        FragmentActivity activity = getActivity();
        activity.startActivity(intent);
    }


    @Override
    public void bindViews() {
        nameTextView = rootView.findViewById(R.id.name_textView_xiantian_mingpan_professional);
        solarTextView = rootView.findViewById(R.id.gongli_textView_xiantian_mingpan_professional);
        lunarTextView = rootView.findViewById(R.id.nongli_textView_xiantian_mingpan_professional);


        qianZaoKunZaoTextView = rootView.findViewById(R.id.qianzao_kunzao_textView_xiantian_mingpan_professional);
        shiShen1TextView = rootView.findViewById(R.id.shishen_1_textView_xiantian_mingpan_professional);
        shiShen2TextView = rootView.findViewById(R.id.shishen_2_textView_xiantian_mingpan_professional);
        shiShen3TextView = rootView.findViewById(R.id.shishen_3_textView_xiantian_mingpan_professional);
        shiShen4TextView = rootView.findViewById(R.id.shishen_4_textView_xiantian_mingpan_professional);

        baZi1TextView = rootView.findViewById(R.id.bazi_1_textView_xiantian_mingpan_professional);
        baZi2TextView = rootView.findViewById(R.id.bazi_2_textView_xiantian_mingpan_professional);
        baZi3TextView = rootView.findViewById(R.id.bazi_3_textView_xiantian_mingpan_professional);
        baZi4TextView = rootView.findViewById(R.id.bazi_4_textView_xiantian_mingpan_professional);

        zangGan1TextView = rootView.findViewById(R.id.zanggan_1_textView_xiantian_mingpan_professional);
        zangGan2TextView = rootView.findViewById(R.id.zanggan_2_textView_xiantian_mingpan_professional);
        zangGan3TextView = rootView.findViewById(R.id.zanggan_3_textView_xiantian_mingpan_professional);
        zangGan4TextView = rootView.findViewById(R.id.zanggan_4_textView_xiantian_mingpan_professional);

        zhiShen1TextView = rootView.findViewById(R.id.zhishen_1_textView_xiantian_mingpan_professional);
        zhiShen2TextView = rootView.findViewById(R.id.zhishen_2_textView_xiantian_mingpan_professional);
        zhiShen3TextView = rootView.findViewById(R.id.zhishen_3_textView_xiantian_mingpan_professional);
        zhiShen4TextView = rootView.findViewById(R.id.zhishen_4_textView_xiantian_mingpan_professional);

        naYin1TextView = rootView.findViewById(R.id.nayin_1_textView_xiantian_mingpan_professional);
        naYin2TextView = rootView.findViewById(R.id.nayin_2_textView_xiantian_mingpan_professional);
        naYin3TextView = rootView.findViewById(R.id.nayin_3_textView_xiantian_mingpan_professional);
        naYin4TextView = rootView.findViewById(R.id.nayin_4_textView_xiantian_mingpan_professional);

        diShi1TextView = rootView.findViewById(R.id.dishi_1_textView_xiantian_mingpan_professional);
        diShi2TextView = rootView.findViewById(R.id.dishi_2_textView_xiantian_mingpan_professional);
        diShi3TextView = rootView.findViewById(R.id.dishi_3_textView_xiantian_mingpan_professional);
        diShi4TextView = rootView.findViewById(R.id.dishi_4_textView_xiantian_mingpan_professional);
        wangXiangXiuQiuSiTextView = rootView.findViewById(R.id.wangxiang_xiu_qiusi_textView_xiantian_mingpan_professional);
        xiYongShenTextView = rootView.findViewById(R.id.xiyong_shen_textView_xiantian_mingpan_professional);

        taiYuanTextView = rootView.findViewById(R.id.taiyuan_textView_xiantian_mingpan_professional);
        riKongTextView = rootView.findViewById(R.id.rikong_textView_xiantian_mingpan_professional);
        qiDaYunTextView = rootView.findViewById(R.id.qi_dayun_textView_xiantian_mingpan_professional);

        scrollView = rootView.findViewById(R.id.baZiProfessionNestedScrollView);
        // This fragment's own onScrollChange is empty, so scrolling has no effect here.
        scrollView.setOnScrollChangeListener(this);
        productList = rootView.findViewById(R.id.bazi_mingpan_product_list);

        kongWang1TextView = rootView.findViewById(R.id.kongwang_1_textView_xiantian_mingpan_professional);
        kongWang2TextView = rootView.findViewById(R.id.kongwang_2_textView_xiantian_mingpan_professional);
        kongWang3TextView = rootView.findViewById(R.id.kongwang_3_textView_xiantian_mingpan_professional);
        kongWang4TextView = rootView.findViewById(R.id.kongwang_4_textView_xiantian_mingpan_professional);
        payButton = rootView.findViewById(R.id.vPayBtn);
        // This uses the contact captured in onCreate. Later checks read the current contact
        // instead.
        if(VipChecker.getInstance().isVip(contact)){
            payButton.setVisibility(View.GONE);
        }
        // These method references fit View.OnClickListener because each one takes a single View.
        payButton.setOnClickListener(this::showPayDialog);
        View tuWenPaiPanTextView = rootView.findViewById(R.id.vTuWenPaiPanImg);
        tuWenPaiPanTextView.setOnClickListener(this::openTuWenActivity);
        TopBarView topBarView = rootView.findViewById(R.id.vBzPaipanTopBar);
        topBarView.getLeftContainer().setOnClickListener(this::closeActivity);
        topBarView.getRightContainer().setOnClickListener(this::openAnalysisActivity);

        String pkn = getContext().getPackageName();
        // One pass of the loop fills three groups of lists with different limits. The age and
        // da-yun lists get ids 1 to 8, the year key, year value and ten-year lists get ids 1 to
        // 10, and the month list gets ids 1 to 12. For example, when i is 9 only the year,
        // ten-year and month views are added. List index 0 always holds the view with suffix 1.
        // The resource names are built exactly as spelled here, so a rename in the layout must
        // match.
        for (int i = 1; i <= 12; i++) {
            if (i <= 8) {
                int age_i_textId = getResources().getIdentifier("age_" + i + "_textView_xingtian_mingpan_professional", "id", pkn);
                int dayun_i_textId = getResources().getIdentifier("dayun_" + i + "_textView_xingtian_mingpan_professional", "id", pkn);
                ageTextViews.add(rootView.findViewById(age_i_textId));
                daYunTextViews.add(rootView.findViewById(dayun_i_textId));
            }
            if (i <= 10) {
                int key1Id = getResources().getIdentifier("tv_year_key_" + i, "id", getContext().getPackageName());
                int key2Id = getResources().getIdentifier("tv_year_value_" + i, "id", getContext().getPackageName());
                int key3Id = getResources().getIdentifier("tv_shinian_value_" + i, "id", getContext().getPackageName());
                yearKeyTextViews.add(rootView.findViewById(key1Id));
                yearValueTextViews.add(rootView.findViewById(key2Id));
                shiNianValueTextViews.add(rootView.findViewById(key3Id));
            }
            int mid_1 = getResources().getIdentifier("tv_month_value_" + i, "id", getContext().getPackageName());
            monthValueTextViews.add(rootView.findViewById(mid_1));
        }
    }

    /**
     * The null check covers the fragment no longer being attached to an activity.
     */
    private void closeActivity(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void openAnalysisActivity(View v) {
        Intent intent = new Intent(getActivity(), BaZiAnalysisActivity.class);
        FragmentActivity context = getActivity();
        // Request code 10010 is the one that onActivityResult checks for.
        context.startActivityForResult(intent, 10010);
    }

    @Override
    public SpannableStringBuilder colorizeWuXing(String ganZhiText, int index) {
        // This returns null when there is no chart data or the fragment is detached, so callers
        // must handle a null result.
        if (paiPanData == null || getContext() == null) {
            return null;
        }
        String wXing = "";
        // Index 0 is the hour pillar, 1 the day, 2 the month and 3 the year. Any other index
        // leaves wXing empty, and the text comes back uncolored.
        switch (index) {
            case 0:
                wXing = paiPanData.getBaZiPan().getWuXing().getHour();
                break;
            case 1:
                wXing = paiPanData.getBaZiPan().getWuXing().getDay();
                break;
            case 2:
                wXing = paiPanData.getBaZiPan().getWuXing().getMonth();
                break;
            case 3:
                wXing = paiPanData.getBaZiPan().getWuXing().getYear();
                break;
        }

        // Both strings swap '#' for a newline one character for one, so offsets stay aligned.
        // ganZhiText must be at least as long as wXing, or setSpan throws
        // IndexOutOfBoundsException.
        ganZhiText = ganZhiText.replace("#", "\n");
        wXing = wXing.replace("#", "\n");
        SpannableStringBuilder ssb = new SpannableStringBuilder(ganZhiText);
        for (int i = 0; i < wXing.length(); i++) {
            String wx_char = String.valueOf(wXing.charAt(i));
            if ("\n".equals(wx_char)) {
                continue;
            }
            // Each five-element character is looked up on its own in ganZhiColors, and unknown
            // characters fall back to the orange default.
            Integer color = ganZhiColors.get(wx_char);
            if (color == null) {
                color = Color.parseColor("#fba300");
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The color is placed at the same offset in ganZhiText. For example, with wXing
            // "AB\nC", offsets 0, 1 and 3 are colored and offset 2 (the newline) is skipped.
            ssb.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当前Fragment可见的状态为true
        if (isVisibleToUser) {
            // The analytics event fires each time the fragment becomes visible, not just once.
            MobclickAgent.onEvent(getContext(), "V308_professional_professional_Click");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void refreshData() {
        super.refreshData();
        // This reads paiPanData after the base class refresh, and it needs the three header views
        // to be bound already.
        SpannableStringBuilder spannableStringBuilder = buildInfoText(paiPanData.getName(), paiPanData.getGenderText(), paiPanData.getShengXiaoText());
        nameTextView.setText(spannableStringBuilder);
        solarTextView.setText(paiPanData.getSolarText());
        lunarTextView.setText(paiPanData.getLunarText());
    }

    @Override
    public void onPageReady() {
        super.onPageReady();

        // The product list is loaded here rather than in bindViews, so it waits for the page-ready
        // signal.
        ProductListHelper.with(productList).load(getActivity(), null);
    }

    /**
     * This builds each segment as a label string resource followed by its value, and only the
     * value is colored gray. For a label of length 3 and the name "AB", the span covers offsets 3
     * to 5. The three segments are joined by tabs. None of the three values may be null, because
     * their lengths are read.
     */
    public final SpannableStringBuilder buildInfoText(String name, String sex, String shenxiao) {
        SpannableString nameText = new SpannableString(getActivity().getString(R.string.eightcharacters_name) + name);
        ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(Color.parseColor("#555555"));
        nameText.setSpan(colorSpan_1, nameText.length() - name.length(), nameText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString sexText = new SpannableString(getActivity().getString(R.string.eightcharacters_sex) + sex);
        ForegroundColorSpan colorSpan_2 = new ForegroundColorSpan(Color.parseColor("#555555"));
        sexText.setSpan(colorSpan_2, sexText.length() - sex.length(), sexText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString zodiacText = new SpannableString(getActivity().getString(R.string.eightcharacters_zodiac) + shenxiao);
        ForegroundColorSpan colorSpan_3 = new ForegroundColorSpan(Color.parseColor("#555555"));
        zodiacText.setSpan(colorSpan_3, zodiacText.length() - shenxiao.length(), zodiacText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(nameText).append("\t");
        ssb.append(sexText).append("\t");
        ssb.append(zodiacText);
        return ssb;
    }

    @Override
    public void onPaySuccess(String goodsSN) {
        // payButton stays null until bindViews runs, so a payment result that arrives earlier is
        // ignored.
        if (payButton != null) {
            payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }

    /**
     * Like onResume, this only ever hides the button, and it skips the step when the button is not
     * bound yet.
     */
    public final void updatePayButtonVisibility() {
        ElrevanContact currentContact = UserManager.getInstance().getCurrentContact();
        boolean paid = VipChecker.getInstance().isVip(currentContact);
        if(paid){
            if(payButton!=null){
                payButton.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the analysis screen (request 10010) with result code 10011 triggers a
        // re-check. Every other combination is ignored.
        if(requestCode== 10010){
            if(resultCode==10011){
                updatePayButtonVisibility();
            }
        }
    }

}
