/*
 * Builds the whole page in code inside a ScrollView. When the host is
 * MingPanAnalysisDetailActivity and the host's person has not bought PayData item 4, the host's
 * tips and unlock button are shown through MingPanPageFragment.addLocked. Otherwise the chart
 * comes from MingGongFactory for the person named by the arguments, and each palace is listed with
 * its MingPanPageFragment.luckShare, followed by a line naming the best and weakest.
 */
package oms.mmc.fortunetelling.independent.elrevan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayData;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;

/**
 * The master's advice (大师建议, a paid topic): until bought its tips and the unlock button; once bought, each palace
 * with its 吉凶 share, the best and the weakest named.
 */
public class AnalysisPageFragment extends Fragment {

    /**
     * onCreateView reads person_id back through requireArguments, which throws when the fragment
     * has no arguments.
     */
    public static Bundle createArguments(String personId, String extra) {
        Bundle args = new Bundle();
        args.putString("person_id", personId);
        args.putString("extra", extra);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PersonInfo person = PersonProvider.getPerson(requireContext(), requireArguments().getString("person_id"));
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        MingPanAnalysisDetailActivity host = getActivity() instanceof MingPanAnalysisDetailActivity
                ? (MingPanAnalysisDetailActivity) getActivity() : null;
        // The lock is checked on the host's PersonInfo, not on the person loaded above.
        if (host != null && !host.getPersonInfo().isUnlocked(PayData.PAY_KEY_ITEMS[4])) {
            MingPanPageFragment.addLocked(page, host, host.getTips(4));
        } else {
            MingPan mingPan = MingGongFactory.getInstance(requireContext()).getMingPan(requireContext(), person.lunarDate, person.gender);
            int best = 0;
            int weakest = 0;
            int[] shares = new int[12];
            for (int i = 0; i < 12; i++) {
                // Steps back from 命宫 so row i is the palace named GONG_NAMES[i]: with
                // mingGongIndex 2, i = 3 reads floorMod(-1, 12) = 11.
                GongData gong = mingPan.getGong(Math.floorMod(mingPan.mingGongIndex - i, 12));
                shares[i] = MingPanPageFragment.luckShare(gong.getStars());
                // Both start at row 0 and only a strictly larger or smaller share moves them, so
                // ties keep the earliest palace; if every share is 50, best and weakest are both
                // 命宫.
                if (shares[i] > shares[best]) best = i;
                if (shares[i] < shares[weakest]) weakest = i;
                MingPanPageFragment.addText(page, MingGongFactory.GONG_NAMES[i] + "  " + shares[i] + "%", 16);
            }
            MingPanPageFragment.addText(page, getString(R.string.elrevan_plug_dashi_best,
                    MingGongFactory.GONG_NAMES[best], MingGongFactory.GONG_NAMES[weakest]), 16);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(page);
        return scroll;
    }
}
