package mingpan;

import android.app.Activity;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/** The square chart of the 流月 chart (流月盘): the page's data's liuYueMingPan. */
public class MingPanViewAdapter extends MingPanAdapter {

    public MingPanViewAdapter(Activity activity, MingPanView mingPanView, ElreVanDataBean dataBean) {
        super(activity, mingPanView, dataBean, ElreVanRequestType.liuYueMingPan);
    }
}
