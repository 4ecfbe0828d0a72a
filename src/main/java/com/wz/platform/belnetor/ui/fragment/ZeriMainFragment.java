/*
 * Shows the list of selection types for one tab and opens the date screen for the chosen type. The
 * tab index given to newInstance is kept in the type field, restored from saved state when
 * present, and decides which list ZeriTabFactory loads. Item clicks come back through onItemClick
 * via ZeriTabItemBinder.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.belnetor.bean.ZeriTabFactory;
import com.wz.platform.belnetor.bean.ZeriTabInfo;
import com.wz.platform.belnetor.bean.ZeriType;
import com.wz.platform.belnetor.databinding.AlmanacZeriMainFragmentBinding;
import com.wz.platform.belnetor.ui.activity.ZeriDateActivity;

import listener.ItemClickListener;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;
import oms.mmc.fast.base.BaseFastFragment;

import binder.ZeriTabItemBinder;

public class ZeriMainFragment extends BaseFastFragment<AlmanacZeriMainFragmentBinding> implements ItemClickListener {

    private int type;

    /**
     * The index is written into the caller's bundle when one is given, otherwise into a new one.
     * Example: newInstance(null, 1) yields arguments holding type 1.
     */
    public static ZeriMainFragment newInstance(Bundle bd, int tabIndex) {
        Bundle bundle = null == bd ? new Bundle() : bd;
        bundle.putInt("type", tabIndex);

        ZeriMainFragment fragment = new ZeriMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    @NonNull
    protected AlmanacZeriMainFragmentBinding createViewBinding() {
        return AlmanacZeriMainFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onItemClick(int internalPosition, View clickedView, Object object) {
        // Only position 0 reacts, and its object must then be a ZeriType or the cast throws. The
        // host activity is marked RESULT_OK after the date screen is started.
        if (internalPosition == 0) {
            ZeriType zeriType = (ZeriType) object;
            Intent gotoZeri = new Intent(getContext(), ZeriDateActivity.class);
            gotoZeri.putExtra("ext_data", zeriType);
            gotoZeri.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(gotoZeri);

            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getArguments();
        if (data != null) {
            type = data.getInt("type", 0);
        }

        // Saved state is read after the arguments, so a restored value wins.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }

        // Only type 0 loads with the flag true; any other index loads with false.
        List tabInfoList = ZeriTabFactory.loadTabs(getActivity(), this.type == 0);
        MultiTypeAdapter allAdapter = new MultiTypeAdapter(tabInfoList);
        allAdapter.register(ZeriTabInfo.class, new ZeriTabItemBinder(this));
        viewBinding.recyclerView.setAdapter(allAdapter);
    }

}
