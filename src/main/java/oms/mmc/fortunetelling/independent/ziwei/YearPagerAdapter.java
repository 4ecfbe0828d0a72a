package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.ui.MingPanPageFragment;

/**
 * The pages of a year's reading: one per topic (整体, 事业, 财运, 感情, 健康: the year's palace it reads), each a
 * MingPanPageFragment of that year; the action bar's tabs follow the page shown.
 */
public class YearPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    /** The palace (命宫 0 ... 父母 11) each topic reads: 命宫, 事业, 财帛, 夫妻, 疾厄. */
    static final int[] TOPIC_GONGS = {0, 8, 4, 2, 5};

    protected final AppCompatActivity activity;
    private final List<Class<? extends Fragment>> pageClasses = new ArrayList<>();
    private final List<Bundle> pageArguments = new ArrayList<>();

    public YearPagerAdapter(LiuNianDetailActivity activity, LiuNianDetailActivity detail, FragmentManager fragmentManager) {
        this(activity, fragmentManager);
        addYearPages(detail.year, detail.xiangPiNames.length - 2);
    }

    protected YearPagerAdapter(AppCompatActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    /** The first [count] topics' pages of [year], for the person of the screen's extras. */
    protected final void addYearPages(int year, int count) {
        String personId = activity.getIntent().getStringExtra("person_id");
        for (int i = 0; i < count && i < TOPIC_GONGS.length; i++) {
            addPage(MingPanPageFragment.class, MingPanPageFragment.createArguments(personId, TOPIC_GONGS[i], String.valueOf(year)), null);
        }
    }

    /** Adds a page: a fragment of [pageClass] with [args] ([tag]: the pager's own tag of that page). */
    public void addPage(Class<? extends Fragment> pageClass, Bundle args, String tag) {
        pageClasses.add(pageClass);
        pageArguments.add(args);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), pageClasses.get(position).getName());
        fragment.setArguments(pageArguments.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return pageClasses.size();
    }

    @Override
    public void onPageSelected(int position) {
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null && bar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS && position < bar.getTabCount()
                && bar.getSelectedNavigationIndex() != position) {
            bar.setSelectedNavigationItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
