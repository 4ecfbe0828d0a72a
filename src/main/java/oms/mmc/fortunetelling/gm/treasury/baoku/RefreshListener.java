/*
 * A single no-argument callback telling the UI to redraw its list.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

/** 列表数据（应用状态、下载进度）改变时通知界面。 */
public interface RefreshListener {
	void onDataChanged();
}
