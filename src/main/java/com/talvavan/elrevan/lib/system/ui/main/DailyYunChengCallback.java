package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import callback.JsonCallback;
import net.sydalor.CallbackResult;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDailyYunChengBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;

/**
 * The current person's 流日运程 from the chart server: the main screen's 运程 line shows the day's overall score (the
 * fifth of its five scores) and what the day favours; on failure the line says it could not be had.
 */
public class DailyYunChengCallback extends JsonCallback<ElreVanDataBean> {
    private final ElrevanMainActivity activity;

    public DailyYunChengCallback(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallbackResult<ElreVanDataBean> response) {
        ElrevanMainActivity.getYunchengProgressBar(activity).setVisibility(View.GONE);
        ElreVanDataBean body = response.getBody();
        ElreVanDailyYunChengBean daily = body == null || body.getData() == null ? null : body.getData().getDailyYunCheng();
        if (daily == null || daily.getSeft_info() == null || daily.getSeft_info().size() < 5
                || daily.getLucky_info() == null || daily.getLucky_info().size() < 4) {
            ElrevanMainActivity.getYunchengText(activity).setText(R.string.elrevan_main_yuncheng_failed);
            return;
        }
        ElrevanMainActivity.getYunchengText(activity).setText(activity.getString(R.string.elrevan_main_yuncheng,
                daily.getSeft_info().get(4).getLuckyValue(), daily.getLucky_info().get(3).getLuckyText()));
    }

    @Override
    public void onError(CallbackResult<ElreVanDataBean> response) {
        super.onError(response);
        ElrevanMainActivity.getYunchengProgressBar(activity).setVisibility(View.GONE);
        ElrevanMainActivity.getYunchengText(activity).setText(R.string.elrevan_main_yuncheng_failed);
    }
}
