package oms.mmc.fortunetelling.independent.elrevan.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianPan;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayData;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.numerology.Lunar;

/**
 * One palace's reading (命宫 0 ... 父母 11) of a person's chart from MingGongFactory: the palace's branch, stem and
 * stars and its 吉凶 share (50%, ten more per lucky star, ten less per unlucky one, within 0-100%). With a year it
 * reads the palace of that name in the year's 流年 layer (the year's own stars counted too). On the analysis screen
 * the four paid topics (婚姻: 夫妻, 事业, 财运: 财帛, 健康: 疾厄) show their tips and the unlock button until bought.
 */
public class MingPanPageFragment extends Fragment {
    /** The paid topic of each palace (PayData's index), -1 for a free one. */
    private static final int[] PAID_TOPICS = {-1, -1, 0, -1, 2, 3, -1, -1, 1, -1, -1, -1};

    public static Bundle createArguments(String personId, int gongIndex, String year) {
        Bundle args = new Bundle();
        args.putString("person_id", personId);
        args.putInt("gong_index", gongIndex);
        args.putString("year", year);
        return args;
    }

    /** The 吉凶 share of a palace's stars: 50, +10 per lucky (吉) star, -10 per unlucky (煞) one, within 0 and 100. */
    public static int luckShare(List<Star> stars) {
        int share = 50;
        for (Star star : stars) {
            if (star.group == 6) share += 10;
            else if (star.group == 7) share -= 10;
        }
        return Math.max(0, Math.min(100, share));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int gongIndex = args.getInt("gong_index");
        String year = args.getString("year");
        PersonInfo person = PersonProvider.getPerson(requireContext(), args.getString("person_id"));
        MingPan mingPan = MingGongFactory.getInstance(requireContext()).getMingPan(requireContext(), person.lunarDate, person.gender);

        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);

        int branch;
        List<Star> stars = new ArrayList<>();
        String title;
        if (TextUtils.isEmpty(year)) {
            branch = Math.floorMod(mingPan.mingGongIndex - gongIndex, 12);
            title = MingGongFactory.GONG_NAMES[gongIndex];
        } else {
            MingPanLiuNianPan yearPan = (MingPanLiuNianPan) MingGongFactory.getInstance(requireContext())
                    .getLiuNianComponent(mingPan, Integer.parseInt(year));
            branch = yearPan == null ? Math.floorMod(mingPan.mingGongIndex - gongIndex, 12)
                    : Math.floorMod(yearPan.liuNianIndex - gongIndex, 12);
            title = year + "年 " + MingGongFactory.GONG_NAMES[gongIndex];
            if (yearPan != null) stars.addAll(yearPan.getOwnGong(branch).getStars());
        }
        GongData gong = mingPan.getGong(branch);
        stars.addAll(gong.getStars());
        Collections.sort(stars);
        addText(page, title + "（" + Lunar.getTianGanString(Lunar.getTianGanIndex(gong.number))
                + Lunar.getDiZhiString(branch) + "）", 20);

        MingPanAnalysisDetailActivity host = getActivity() instanceof MingPanAnalysisDetailActivity
                ? (MingPanAnalysisDetailActivity) getActivity() : null;
        int topic = TextUtils.isEmpty(year) ? PAID_TOPICS[gongIndex] : -1;
        if (host != null && topic >= 0 && !host.getPersonInfo().isUnlocked(PayData.PAY_KEY_ITEMS[topic])) {
            addLocked(page, host, host.getTips(topic));
        } else {
            StringBuilder names = new StringBuilder();
            for (Star star : stars) names.append(names.length() > 0 ? "、" : "").append(star.name);
            addText(page, getString(R.string.elrevan_plug_gong_stars, names.length() > 0 ? names : "—"), 16);
            addText(page, getString(R.string.elrevan_plug_gong_luck, luckShare(stars)), 16);
            if (gong.getStartAge() > 0) {
                addText(page, getString(R.string.elrevan_plug_gong_daxian, gong.getStartAge(), gong.getStartAge() + 9), 16);
            }
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(page);
        return scroll;
    }

    /** A locked topic: its tips and the button of the pay dialog. */
    static void addLocked(LinearLayout page, MingPanAnalysisDetailActivity host, String[] tips) {
        for (String tip : tips) addText(page, tip, 16);
        Button unlock = new Button(page.getContext());
        unlock.setText(R.string.elrevan_plug_mingpan_unlock);
        unlock.setOnClickListener(v -> host.showPayDialog());
        page.addView(unlock);
    }

    static void addText(LinearLayout page, CharSequence text, int sizeSp) {
        TextView view = new TextView(page.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setPadding(0, 0, 0, (int) (8 * page.getResources().getDisplayMetrics().density));
        page.addView(view);
    }
}
