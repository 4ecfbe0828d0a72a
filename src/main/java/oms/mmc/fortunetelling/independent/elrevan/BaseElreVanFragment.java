package oms.mmc.fortunetelling.independent.elrevan;

import oms.mmc.fortunetelling.independent.elrevan.fragment.BaseFragment;

/** The old chart screens' fragment base: a tracked fragment whose page takes the fragment's own name when it gives one. */
public abstract class BaseElreVanFragment extends BaseFragment {

    public abstract String getFragmentName();

    @Override
    public String getPageName() {
        String name = getFragmentName();
        return name != null ? name : super.getPageName();
    }
}
