package com.wz.platform.belnetor.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import almanac.AlmanacCalculator;

import app.belnetor.ScoreCalculator;
import app.belnetor.ZeriItemMenu;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriType;
import com.wz.platform.belnetor.databinding.AlmanacZeriResultFragmentBinding;
import com.wz.platform.belnetor.ui.adapter.ZeriResultAdapter;
import com.wz.platform.common.bean.AlmanacData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.numerology.Lunar;

/**
 * The days of a date range that suit (宜) or are to be avoided for (忌) one matter, computed from the
 * 黄历 of each day. The range starts today and spans a month until the user picks other dates;
 * {@link #refresh()} searches again.
 */
public class ZeRiResultFragment extends AlcBaseDateFragment<AlmanacZeriResultFragmentBinding>
        implements ZeriItemMenu.ZeriMenuCallback {

    private static final int PICK_START = 0;
    private static final int PICK_END = 1;
    /** The longest range searched, in days. */
    private static final int MAX_DAYS = 366;

    private ZeriType zeriType;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private ZeriResultAdapter adapter;

    public static ZeRiResultFragment newInstance(ZeriType zeriType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ext_data", zeriType);
        ZeRiResultFragment fragment = new ZeRiResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    protected AlmanacZeriResultFragmentBinding createViewBinding() {
        return AlmanacZeriResultFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        zeriType = (ZeriType) requireArguments().getSerializable("ext_data");
        end.add(Calendar.MONTH, 1);
        viewBinding.startDate.setOnClickListener(v -> showPicker(start, PICK_START));
        viewBinding.endDate.setOnClickListener(v -> showPicker(end, PICK_END));
        adapter = new ZeriResultAdapter(R.layout.alc_zeri_collect_item_layout,
                new ZeriItemMenu(requireActivity(), zeriType, false), this);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onDateSelected(int id, int pickerType, String date, Calendar solarCal, Lunar lunarDate) {
        (pickerType == PICK_START ? start : end).setTimeInMillis(solarCal.getTimeInMillis());
        showRange();
    }

    @Override
    public void onEmptyClick() {
        showPicker(start, PICK_START);
    }

    public void refresh() {
        if (getView() == null) {
            return;
        }
        showRange();
        if (end.before(start)) {
            Toast.makeText(getActivity(), R.string.almanac_zeri_end_error_tips, Toast.LENGTH_LONG).show();
            return;
        }
        List<ResultData.Item> items = new ArrayList<>();
        Calendar day = (Calendar) start.clone();
        for (int i = 0; i < MAX_DAYS && !day.after(end); i++) {
            AlmanacData data = AlmanacCalculator.getAlmanacData(getContext(), day, false);
            String list = zeriType.isYi ? data.yidata : data.jidata;
            if (("#" + list + "#").contains("#" + zeriType.name + "#")) {
                items.add(toItem(data, day));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (items.isEmpty()) {
            items.add(new ResultData.Item());
        }
        adapter.setNewData(items);
    }

    private void showRange() {
        viewBinding.startDate.setText(format(start));
        viewBinding.endDate.setText(format(end));
    }

    private String format(Calendar c) {
        return getString(R.string.alc_base_date_format_ymd, c.get(Calendar.YEAR) + "",
                util.NumberPadHelper.twoDigits(c.get(Calendar.MONTH) + 1),
                util.NumberPadHelper.twoDigits(c.get(Calendar.DAY_OF_MONTH)));
    }

    private ResultData.Item toItem(AlmanacData data, Calendar day) {
        ResultData.Item item = new ResultData.Item();
        item.year = String.valueOf(day.get(Calendar.YEAR));
        item.month = String.valueOf(day.get(Calendar.MONTH) + 1);
        item.day = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        item.week = getResources().getStringArray(R.array.alc_zeri_weeks)[day.get(Calendar.DAY_OF_WEEK) - 1];
        item.solar = item.year + "." + item.month + "." + item.day;
        item.lunar = data.lunarMonthStr + data.lunarDayStr;
        item.jia_zi = data.cyclicalYearStr + " " + data.cyclicalMonthStr + " " + data.cyclicalDayStr;
        item.yi = zeriType.name;
        item.xing_chen = data.xingshenStr;
        item.jian_chu = data.jianChuStr;
        item.xing_xiu = data.xingXiuStr;
        item.noAnaimal = data.animalzcStr;
        item.zeriType = zeriType;
        item.timeStamp = day.getTimeInMillis();
        item.score = ScoreCalculator.getScore(data, zeriType.name);
        return item;
    }
}
