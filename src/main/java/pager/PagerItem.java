package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * One page of a fast pager: the fragment it shows, its tab title and a key that stays the page's
 * id while the list is rebuilt.
 */
public class PagerItem {
    private final Fragment fragment;
    private final String title;
    private final long key;

    public PagerItem(@NonNull Fragment fragment, String title, long key) {
        this.fragment = fragment;
        this.title = title;
        this.key = key;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public long getKey() {
        return key;
    }
}
