package mingpan;

import android.app.Activity;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/** The square chart of the 流日 chart (流日盘): the page's data's liuRiMingPan. */
public class DailyMingPanAdapter extends MingPanAdapter {

    public DailyMingPanAdapter(Activity activity, MingPanView mingPanView, ElreVanDataBean dataBean) {
        super(activity, mingPanView, dataBean, ElreVanRequestType.liuRiMingPan);
    }
}
