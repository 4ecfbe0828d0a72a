package oms.mmc.fortunetelling.independent.elrevan;

import android.view.View;

import oms.mmc.fortunetelling.independent.elrevan.fragment.BaseFragment;

/** The old chart screens' fragment base: a tracked fragment whose page takes the fragment's own name when it gives one. */
public abstract class BaseElreVanFragment extends BaseFragment {

    public abstract String getFragmentName();

    /** A view of the fragment's own view by its id. */
    public View getView(int id) {
        return getView().findViewById(id);
    }

    @Override
    public String getPageName() {
        String name = getFragmentName();
        return name != null ? name : super.getPageName();
    }
}
