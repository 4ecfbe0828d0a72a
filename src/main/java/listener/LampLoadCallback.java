package listener;

import com.talvavan.mingdeng.model.GroupLampList;
import com.talvavan.mingdeng.model.LampModel;

import java.util.List;

/** Receives the lamp plug-in's lists as app.lamp.LampRepository loads them. */
public interface LampLoadCallback {
    /** The lamp packs, two to a row. */
    void onGroupsLoaded(List<GroupLampList> rows);

    /** The shown lamps (padded to whole rows) and the same lamps three to a row. */
    void onLampsLoaded(List<LampModel> lamps, List rows);
}
