package mingpan;

import android.app.Activity;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/** The square chart of the 流年 chart (流年盘): the page's data's liuNianYunCheng. */
public class YearMingAdapter extends MingPanAdapter {

    public YearMingAdapter(Activity activity, MingPanView mingPanView, ElreVanDataBean dataBean) {
        super(activity, mingPanView, dataBean, ElreVanRequestType.liuNianYunCheng);
    }
}
