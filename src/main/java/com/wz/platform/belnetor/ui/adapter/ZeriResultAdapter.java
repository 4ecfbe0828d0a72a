/*
 * Binds each ResultData.Item row by handing its item view to a shared ZeriItemMenu. A row whose
 * year and jia_zi are both empty and whose timeStamp is 0 gets the menu's empty binding with the
 * callback; every other row gets the full binding.
 */
package com.wz.platform.belnetor.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import app.belnetor.ZeriItemMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wz.platform.belnetor.bean.ResultData;

public class ZeriResultAdapter extends BaseQuickAdapter<ResultData.Item, BaseViewHolder> {

    public ZeriResultAdapter(@LayoutRes int layoutResId, ZeriItemMenu itemHelper,
                             ZeriItemMenu.ZeriMenuCallback helperCallback) {
        super(layoutResId);
        this.itemHelper = itemHelper;
        this.helperCallback = helperCallback;
    }


    ZeriItemMenu itemHelper;
    private final ZeriItemMenu.ZeriMenuCallback helperCallback;

    @Override
    protected void convert(BaseViewHolder helper, ResultData.Item item) {

        final int position = helper.getLayoutPosition();
        // A null item leaves the recycled row view as it was, with no binding at all.
        if (item == null) {
            return;
        }

        final boolean isEmptyData = TextUtils.isEmpty(item.year)
                && TextUtils.isEmpty(item.jia_zi)
                && item.timeStamp == 0;
        if (isEmptyData) {
            itemHelper.bindEmpty(helper.itemView, helperCallback);
        } else {
            // Passing notifyItemChanged as a method reference lets the menu ask the adapter to
            // redraw a single row by its position.
            itemHelper.bind(
                    helper.itemView, position, item, ZeriResultAdapter.this::notifyItemChanged, true);
        }
    }
}
