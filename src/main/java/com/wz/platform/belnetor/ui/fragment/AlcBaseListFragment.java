/*
 * Base list fragment that inflates a layout holding a ListView with id alc_base_listview and lets
 * subclasses supply an optional header and footer. Once the activity exists, it installs a
 * ListAdapterBase that renders rows through this fragment as its ItemRenderer. Row view types are
 * delegated to getItemViewType2 and getViewTypeCount2, so subclasses can change them without
 * subclassing the adapter. Subclasses change the adapter's items and then call refreshAdapter to
 * redraw.
 */
package com.wz.platform.belnetor.ui.fragment;

import adapter.ItemRenderer;
import adapter.ListAdapterBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.wz.platform.belnetor.R;

public abstract class AlcBaseListFragment<T> extends AlcBaseFragment implements ItemRenderer<T>, AdapterView.OnItemClickListener {

    private ListView listView;

    public ListAdapterBase<T> adapter;

    private View headerView;
    private View footerView;

    /**
     * Valid only after onActivityCreated has created the adapter.
     */
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the inflater does not apply the root element's layout params.
        return inflater.inflate(R.layout.alc_base_listview, null);
    }

    protected View createFooterView(ListView parent, LayoutInflater inflater) {
        return null;
    }

    protected View createHeaderView(ListView parent, LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.alc_base_listview);

        // A subclass layout that lacks this id fails here at once, with a clear message, instead
        // of failing later.
        if (listView == null) {
            throw new IllegalArgumentException("You must define the listview's id = 'R.id.alc_base_listview' in your layout.xml");
        }

        final LayoutInflater inflater = getLayoutInflater(savedInstanceState);

        // Header and footer are added in onViewCreated, before onActivityCreated sets the adapter,
        // which matches ListView's requirement on older platforms that headers come before
        // setAdapter.
        headerView = createHeaderView(listView, inflater);
        footerView = createFooterView(listView, inflater);

        if (headerView != null) {
            listView.addHeaderView(headerView);
        }

        if (footerView != null) {
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(this);


        adapter = new ListAdapterBase<T>(getLayoutInflater(savedInstanceState), this) {

            @Override
            public int getItemViewType(int position) {
                return getItemViewType2(position);
            }

            @Override
            public int getViewTypeCount() {
                return getViewTypeCount2();
            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * The defaults of one view type, always type 0, suit a single row layout. An override must
     * keep each getItemViewType2 value below getViewTypeCount2.
     */
    public int getViewTypeCount2() {
        return 1;
    }

    public int getItemViewType2(int position) {
        return 0;
    }

    public ListView getListView() {
        return listView;
    }
}
