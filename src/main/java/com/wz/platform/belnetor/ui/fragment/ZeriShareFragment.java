/*
 * Shows a share card for a date, rebuilt from arguments that carry a details flag, a title, a
 * timestamp, a score and up to five serialized detail items. onViewCreated reads these into
 * fields, recomputes almanacData from the timestamp and fills the on-screen ZeriShareView. The
 * share button renders a second, off-screen ZeriShareView from the same fields and saves it as an
 * image. The close button finishes the host activity.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import almanac.AlmanacCalculator;

import com.wz.platform.common.bean.AlmanacData;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ZeriDetailItemData;
import com.wz.platform.belnetor.customview.ZeriShareView;
import com.wz.platform.belnetor.databinding.AlmanacZeriShareLayoutBinding;
import com.wz.platform.belnetor.ui.activity.AlcBaseActivity;

import java.util.Calendar;

import com.wz.platform.base.util.StatusBarHelper;
import me.jessyan.autosize.utils.ScreenUtils;

import oms.mmc.fast.base.BaseFastFragment;
import oms.mmc.util.ImageSaver;

public class ZeriShareFragment extends BaseFastFragment<AlmanacZeriShareLayoutBinding> implements View.OnClickListener {

    /**
     * This is the on-screen card; shareAsImage builds its own view instead of reusing this one.
     */
    private ZeriShareView shareView;
    private View shareBtn;
    private ImageView closeBtn;

    // info
    private boolean showDetails;
    private String titleText;
    private AlmanacData almanacData;
    private int score;
    /**
     * The map is filled only in onViewCreated, from the argument keys guaxiang, jishi, fangwei,
     * liyue and xiangchong.
     */
    private ArrayMap<String, ZeriDetailItemData> itemDataMap = new ArrayMap<>();

    @Override
    public void initView() {
    }

    /**
     * 分享按钮点击
     */
    public void shareAsImage() {
        ZeriShareView shareView1 = new ZeriShareView(getActivity());
        int[] screenSize = ScreenUtils.getScreenSize(getActivity());
        int w = View.MeasureSpec.makeMeasureSpec(screenSize[0], View.MeasureSpec.EXACTLY);
        // Height is the screen height minus the status bar height, while the on-screen card uses
        // the full screen height.
        int h = View.MeasureSpec.makeMeasureSpec(screenSize[1] - StatusBarHelper.getStatusBarHeight(getActivity()), View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        shareView1.setLayoutParams(params);

        shareView1.setScore(score);
        shareView1.setTitleText(titleText);
        shareView1.setDate(almanacData);
        shareView1.setDetailItems(showDetails, itemDataMap);

        Bitmap b = shareView1.getShareBitmap();
        ImageSaver.saveBitmap(getActivity(), b, Bitmap.CompressFormat.PNG, 50, "", "", "");
    }

    @NonNull
    @Override
    protected AlmanacZeriShareLayoutBinding createViewBinding() {
        return AlmanacZeriShareLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {
        if (view == shareBtn) {
            shareAsImage();
        } else if (view == closeBtn) {
            // getActivity returns null once the fragment is detached, and the close tap is then
            // ignored.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shareView = view.findViewById(R.id.almanac_zeri_share_view);
        shareBtn = view.findViewById(R.id.almanac_zeri_share_btn);
        closeBtn = view.findViewById(R.id.almanac_zeri_share_close_btn);

        shareBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // The card takes the parent's width and the full screen height.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenSize(getActivity())[1]);
        shareView.setLayoutParams(params);

        Bundle extras = getArguments();
        // Without arguments the activity is closed and no field is filled.
        if (extras == null) {
            getActivity().finish();
            return;
        }

        // Missing keys fall back to Bundle defaults of false, null, 0 and 0, so a missing
        // timestamp gives the date at epoch millisecond 0.
        showDetails = extras.getBoolean("ext_data");
        titleText = extras.getString("ext_data_1");
        long timeStamp = extras.getLong("ext_data_2");
        score = extras.getInt("ext_data_3");
        // Each item is added only when present, under the same key it was sent with.
        // ZeriDetailFragment sends every key except guaxiang.
        ZeriDetailItemData guaxiangData = (ZeriDetailItemData) extras.getSerializable("guaxiang");
        if (guaxiangData != null) {
            itemDataMap.put("guaxiang", guaxiangData);
        }
        ZeriDetailItemData jishiData = (ZeriDetailItemData) extras.getSerializable("jishi");
        if (jishiData != null) {
            itemDataMap.put("jishi", jishiData);
        }
        ZeriDetailItemData fangweiData = (ZeriDetailItemData) extras.getSerializable("fangwei");
        if (fangweiData != null) {
            itemDataMap.put("fangwei", fangweiData);
        }
        ZeriDetailItemData liyueData = (ZeriDetailItemData) extras.getSerializable("liyue");
        if (liyueData != null) {
            itemDataMap.put("liyue", liyueData);
        }
        ZeriDetailItemData xiangchongData = (ZeriDetailItemData) extras.getSerializable("xiangchong");
        if (xiangchongData != null) {
            itemDataMap.put("xiangchong", xiangchongData);
        }

        if (getActivity() instanceof AlcBaseActivity) {
            ((AlcBaseActivity)getActivity()).setTopBarTitle(titleText);
        }

        shareView.setScore(score);
        shareView.setTitleText(titleText);
        // almanacData is recomputed from the timestamp rather than passed in, and it is kept for
        // shareAsImage.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        almanacData = AlmanacCalculator.calculate(getActivity(), c);
        shareView.setDate(almanacData);
        shareView.setDetailItems(showDetails, itemDataMap);
    }
}
