package oms.mmc.fortunetelling.gm.treasury.baoku;

/**
 * 列表中的一项：应用和它在本机的状态 type（0 未安装，1 下载中，2 已下载待安装，3 已安装）。
 */
public class AppItem {
	public final AppInfo info;
	public int type;

	public AppItem(AppInfo info) {
		this.info = info;
	}
}
