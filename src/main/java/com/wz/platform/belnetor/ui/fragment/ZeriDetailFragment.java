/*
 * Shows the detail page for one chosen date and selection type, which arrives as a ResultData.Item
 * in the host activity's intent. onCreate loads the item and derives zeriName. initView computes
 * almanacData from the item's timestamp and fills the score, the date lines and the buttons.
 * initData then builds itemDataMap from almanacData and the item and renders its entries as rows.
 * The score, zeriName, almanacData and itemDataMap fields feed the page, the image export and the
 * share screen launch, so each must be set before a click reads it.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import almanac.AlmanacCalculator;
import almanac.PrefsStore;

import com.wz.platform.common.bean.AlmanacData;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriDetailItemData;
import com.wz.platform.belnetor.customview.ZeriShareView;
import com.wz.platform.belnetor.databinding.AlmanacZeriDetailFragmentBinding;
import com.wz.platform.belnetor.ui.activity.AlcBaseActivity;
import com.wz.platform.belnetor.ui.activity.BelnetorActivity;
import com.wz.platform.belnetor.ui.activity.ZeriShareActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import helper.ClickSpanListener;
import helper.NamedDependency;
import me.jessyan.autosize.utils.ScreenUtils;
import helper.ZeriDetailHelper;

import app.pay.SpanStringBuilder;

import oms.mmc.fast.base.BaseFastFragment;
import oms.mmc.util.ImageSaver;

/**
 * zeri detail 的 fragment
 */
public class ZeriDetailFragment extends BaseFastFragment<AlmanacZeriDetailFragmentBinding> implements View.OnClickListener {
    private TextView jianyiTv;
    private ImageView jianyiIv;
    private TextView gongliTv;
    private TextView nongliTv;
    private TextView xiuTv;

    private LinearLayout bottomContainer;
    private Button scheduleBtn;
    private Button marryBtn;
    private Button shareBtn;
    private Button marryAskBtn;


    // 传入的数据
    private ResultData.Item item;

    // 根据给定日期算出来的
    private AlmanacData almanacData;
    /**
     * Display name: the type's shownName, or its name when shownName is empty. It is set in
     * onCreate and used in titles and share data.
     */
    private String zeriName;
    // 根据详情算出来的
    private int score;
    /**
     * Only the keys jishi, fangwei, liyue and xiangchong are rendered and shared, always in that
     * order, whatever else the helpers put here.
     */
    private ArrayMap<String, ZeriDetailItemData> itemDataMap = new ArrayMap<>();


    /**
     * 分享按钮点击
     */
    private void onShareClick(View shareBtn) {
        // The title-bar icon saves an image directly, whereas the in-page share button opens
        // ZeriShareActivity instead.
        shareAsImage();
    }

    /**
     * 打开黄历
     */
    private void openBelnetor(Calendar date, View view, ClickSpanListener clickSpanListener) {
        // CLEAR_TOP: if a BelnetorActivity is already in the task, the activities above it are
        // closed and it receives this intent.
        Intent hlApp = new Intent(getContext(), BelnetorActivity.class);
        hlApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putLong("ext_data", date.getTimeInMillis());
        hlApp.putExtras(extras);
        startActivity(hlApp);
    }


    /**
     * 添加所有的详情数据
     */
    private void addAllDetailItems() {
        // An empty map leaves any existing rows in place. Otherwise the container is cleared
        // first, so a repeated call does not duplicate rows.
        if (itemDataMap.size() > 0) {
            bottomContainer.removeAllViews();
            // 吉时
            ZeriDetailItemData jishi = itemDataMap.get("jishi");
            if (jishi != null) this.addDetailItemView(jishi);
            // 方位
            ZeriDetailItemData fangwei = itemDataMap.get("fangwei");
            if (fangwei != null) this.addDetailItemView(fangwei);
            // 吉神 利于
            ZeriDetailItemData liyue = itemDataMap.get("liyue");
            if (liyue != null) this.addDetailItemView(liyue);
            // 相冲
            ZeriDetailItemData xiangchong = itemDataMap.get("xiangchong");
            if (xiangchong != null) this.addDetailItemView(xiangchong);
        }
    }

    private void addDetailItemView(ZeriDetailItemData itemData) {
        // The row is inflated with the container as parent for its layout params but not attached.
        // addView then appends it at the end, so rows appear in call order.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.almanac_zeri_detail_item, bottomContainer, false);
        TextView titleTv = childView.findViewById(R.id.almanac_zeri_detail_title_tv);
        TextView contentTv = childView.findViewById(R.id.almanac_zeri_detail_content_tv);

        titleTv.setText(itemData.getTitle());
        contentTv.setText(itemData.getDetail());
        bottomContainer.addView(childView, bottomContainer.getChildCount());
    }


    @Override
    public void initView() {
        // onCreate finishes the activity when no item arrived, but the view may still be built, so
        // this guard keeps the null item from being dereferenced.
        if (item == null) {
            return;
        }
        View root = viewBinding.getRoot();
        jianyiTv = root.findViewById(R.id.almanac_zeri_detail_jianyi_tv);
        jianyiIv = root.findViewById(R.id.almanac_zeri_detail_jianyi_iv);
        gongliTv = root.findViewById(R.id.almanac_zeri_gongli_tv);
        nongliTv = root.findViewById(R.id.almanac_zeri_nongli_tv);
        xiuTv = root.findViewById(R.id.almanac_zeri_xiu_tv);
        bottomContainer = root.findViewById(R.id.almanac_zeri_bottom_container);
        scheduleBtn = root.findViewById(R.id.almanac_zeri_schedule_btn);
        marryBtn = root.findViewById(R.id.almanac_zeri_marry_btn);
        marryAskBtn = root.findViewById(R.id.almanac_zeri_marry_ask_btn);
        marryAskBtn.setText(NamedDependency.getAskText(getActivity()));
        // The marry and ask buttons only apply to types flagged isDouble. The ask button is also
        // hidden when NamedDependency.isAskEnabled returns false.
        if (!item.zeriType.isDouble) {
            marryBtn.setVisibility(View.GONE);
        }
        if (!item.zeriType.isDouble || !NamedDependency.isAskEnabled(getActivity())) {
            marryAskBtn.setVisibility(View.GONE);
        }
        shareBtn = root.findViewById(R.id.almanac_zeri_share_btn);

        scheduleBtn.setOnClickListener(this);
        marryBtn.setOnClickListener(this);
        marryAskBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        // 标题栏
        List<Object> way = new ArrayList<>(2);
        // This is one right-side button entry: the share icon followed by its click handler,
        // wrapped in a single-element list.
        way.add(R.drawable.alc_base_share_black);
        way.add((View.OnClickListener) this::onShareClick);
        viewBinding.topBar.setRightButtons(Collections.singletonList(way));


        // almanacData is assigned only here, from the item's timestamp. initData reads it, so
        // initView has to run before initData.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(item.timeStamp);
        almanacData = AlmanacCalculator.calculate(getActivity(), c);

        // 得出值
        jianyiTv.setText(getString(R.string.alc_almanac_zeri_detail_jianyi_title, zeriName));
        // bindScore sets the indicator image and returns the score kept for the share image and
        // the share screen.
        score = ZeriDetailHelper.bindScore(jianyiIv, almanacData, item.zeriType.name);
        SpanStringBuilder gongli = new SpanStringBuilder();
        ZeriDetailHelper.appendSolar(getActivity(), almanacData, gongli);
        gongli.append("    ");
        // The link opens BelnetorActivity on this same date c.
        gongli.appendWithSpan(this.getString(R.string.alc_almanac_zeri_detail_look_hl), new ClickSpanListener((view, span) -> openBelnetor(c, view, span)));
        gongliTv.setText(gongli);
        // LinkMovementMethod lets the clickable span receive taps; without it the link text would
        // not respond. The highlight color is an opaque grey shown on press.
        gongliTv.setMovementMethod(LinkMovementMethod.getInstance());
        gongliTv.setHighlightColor(0xff666666);

        // The same builder is reused for the lunar and xiu lines and is cleared before each.
        gongli.clear();
        ZeriDetailHelper.appendLunar(getActivity(), almanacData, gongli);
        nongliTv.setText(gongli);
        gongli.clear();
        ZeriDetailHelper.appendXiu(getActivity(), item, gongli);
        xiuTv.setText(gongli);
        gongli.clear();
    }

    @Override
    public void initData() {
        super.initData();
        if (item == null) {
            return;
        }
        // The map is cleared first, so a repeated call starts empty before the four helpers fill
        // it.
        itemDataMap.clear();
        ZeriDetailHelper.fillAlmanacItems(true, getActivity(), almanacData, itemDataMap);
        ZeriDetailHelper.fillAlmanacExtras(true, getActivity(), almanacData, itemDataMap);
        ZeriDetailHelper.fillResultItems(getActivity(), item, itemDataMap);
        boolean isMarried = item.zeriType.isDouble;
        ZeriDetailHelper.fillTypeItems(getActivity(), almanacData, zeriName, isMarried, itemDataMap);
        this.addAllDetailItems();
    }

    /**
     * Builds an off-screen ZeriShareView from the same score, title, date and detail map as the
     * page. It renders the view to a bitmap and saves it as a PNG through ImageSaver, so it
     * depends on initView and initData having set those fields.
     */
    public void shareAsImage() {
        ZeriShareView shareView = new ZeriShareView(getActivity());
        int[] screenSize = ScreenUtils.getScreenSize(getActivity());
        // Unlike the export in ZeriShareFragment, the full screen height is used here, with no
        // status bar deduction.
        int w = View.MeasureSpec.makeMeasureSpec(screenSize[0], View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(screenSize[1], View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        shareView.setLayoutParams(params);

        shareView.setScore(score);
        shareView.setTitleText(zeriName + getString(R.string.almanac_zeshi_detail_title_suffix));
        shareView.setDate(almanacData);
        // This flag is the one ZeriShareFragment reads as showDetails, and it is always true from
        // this page.
        shareView.setDetailItems(true, itemDataMap);

        Bitmap b = shareView.getShareBitmap();
        ImageSaver.saveBitmap(getActivity(), b, Bitmap.CompressFormat.PNG, 50, "", "", "");
    }

    @NonNull
    @Override
    protected AlmanacZeriDetailFragmentBinding createViewBinding() {
        return AlmanacZeriDetailFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {
        if (view == scheduleBtn) {
            Bundle extras = new Bundle();
            extras.putBoolean("ext_data_1", true);
            extras.putLong("ext_data_2", almanacData.solar.getTimeInMillis());
            extras.putString("ext_data_3", zeriName);
        } else if (view == marryBtn) {
            long maleTime = PrefsStore.getLong(getActivity(), "key_zeri_male");
            long femaleTime = PrefsStore.getLong(getActivity(), "key_zeri_famale");
            if (maleTime <= 0) {
                maleTime = System.currentTimeMillis();
            }
            if (femaleTime <= 0) {
                femaleTime = System.currentTimeMillis();
            }
        } else if (view == shareBtn) {
            // These keys must match what ZeriShareFragment reads from its arguments: ext_data is
            // the showDetails flag, ext_data_1 the title, ext_data_2 the date in milliseconds and
            // ext_data_3 the score.
            Bundle extras = new Bundle();
            extras.putBoolean("ext_data", true);
            extras.putString("ext_data_1", zeriName + getString(R.string.almanac_zeshi_detail_title_suffix));
            extras.putLong("ext_data_2", almanacData.solar.getTimeInMillis());
            extras.putInt("ext_data_3", score);
            // Only present entries are put, each under its own map key, and ZeriShareFragment
            // restores them under the same keys.
            ZeriDetailItemData jishiData = itemDataMap.get("jishi");
            if (jishiData != null) extras.putSerializable("jishi", jishiData);
            ZeriDetailItemData fangweiData = itemDataMap.get("fangwei");
            if (fangweiData != null) extras.putSerializable("fangwei", fangweiData);
            ZeriDetailItemData liyueData = itemDataMap.get("liyue");
            if (liyueData != null) extras.putSerializable("liyue", liyueData);
            ZeriDetailItemData xiangchongData = itemDataMap.get("xiangchong");
            if (xiangchongData != null) extras.putSerializable("xiangchong", xiangchongData);

            Intent shareIntent = new Intent(getContext(), ZeriShareActivity.class);
            // SINGLE_TOP reuses a ZeriShareActivity already at the top of the task instead of
            // stacking another.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            shareIntent.putExtras(extras);
            startActivity(shareIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is read from the host activity's intent extras under ext_data_1, not from the
        // fragment arguments.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            item = (ResultData.Item) extras.getSerializable("ext_data_1");
        }

        // Without an item the host activity is closed, and initView and initData check item again.
        if (item == null) {
            getActivity().finish();
            return;
        }

        // Example: a type with an empty shownName and name X yields zeriName X; a non-empty
        // shownName always wins.
        zeriName = TextUtils.isEmpty(item.zeriType.shownName) ? item.zeriType.name : item.zeriType.shownName;
        // The title is set only when the host is an AlcBaseActivity.
        if (getActivity() instanceof AlcBaseActivity) {
            ((AlcBaseActivity)getActivity()).setTopBarTitle(zeriName + getString(R.string.almanac_zeri_detail_title_suffix));
        }
    }
}
