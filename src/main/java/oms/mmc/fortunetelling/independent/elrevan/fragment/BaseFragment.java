/*
 * Reports page start and end events to a PageTracker for each screen, named after the runtime
 * subclass. A start is sent on resume and when the fragment is shown, and an end on pause and when
 * it is hidden. The tracker is attached to the host activity in onCreate, which runs before any of
 * these events.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

import com.talvavan.elrevan.lib.system.util.PageTracker;

public class BaseFragment extends SupportFragment {

	public PageTracker pageTracker = new PageTracker();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageTracker.attach(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			pageTracker.onPageEnd(getPageName());
		} else {
			pageTracker.onPageStart(getPageName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pageTracker.onPageEnd(getPageName());
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.onPageStart(getPageName());
	}

	/**
	 * Subclasses can override this; by default a subclass named HomeFragment reports
	 * "HomeFragment".
	 */
	public String getPageName() {
		return this.getClass().getSimpleName();
	}

}
