/*
 * Paging state for one category; page starts at -1 and hasMore at true.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

/** 分页加载的状态：某一类应用（category）当前已加载到第几页、是否正在加载、是否还有下一页。 */
public class LoadState {
	public final String category;
	public int page = -1;
	public boolean loading;
	public boolean hasMore = true;

	public LoadState(String category) {
		this.category = category;
	}
}
