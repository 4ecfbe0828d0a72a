/*
 * Supplies a ViewPager with views built in advance, and each view is its own page object. Pages
 * can be added or inserted at any time; each change calls notifyDataSetChanged, which makes the
 * pager ask getItemPosition again. instantiateItem attaches a page to the container, and when the
 * construction context is a GuidePageBinder it lets that binder fill the page.
 */
package oms.mmc.viewpaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import guide.GuidePageBinder;

/**
 * A pager over ready-made page views. When the context is a GuidePageBinder, each page is bound as the pager
 * shows it.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<View> pages = new ArrayList<>();

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void addPage(View page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    /** Puts page at position (the pages from there on move one on). */
    public void insertPage(View page, int position) {
        // The position is clamped to 0..size: on three pages, insertPage(v, 9) appends at index 3,
        // and insertPage(v, -1) puts the page first.
        pages.add(Math.max(0, Math.min(position, pages.size())), page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A page that still has a parent is not added again, because addView throws for a view
        // that is already attached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        if (context instanceof GuidePageBinder) {
            ((GuidePageBinder) context).bindPage(page, position);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returns each kept page's current index, so the pager moves pages after an insert. A view
        // that is no longer in the list answers POSITION_NONE and is dropped.
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
