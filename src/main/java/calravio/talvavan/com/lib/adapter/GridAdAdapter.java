/*
 * Fills a nested grid with one ad slot per material bean, for the two- and three-column and padded
 * ad rows in CalraVioAdapter. The caller supplies the layout id, and a tap on any slot is
 * forwarded to the fragment's onItemClick with the activity and that bean.
 */
package calravio.talvavan.com.lib.adapter;

import android.app.Activity;
import android.view.View;

import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.model.CalraVioEntity;
import calravio.talvavan.com.lib.weight.AdLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fragment.BaseBaZiPanFragment;

import java.util.List;

public class GridAdAdapter extends BaseQuickAdapter<CalraVioEntity.MaterialBean, BaseViewHolder> {

    public Activity activity;
    public BaseBaZiPanFragment clickListener;

    public GridAdAdapter(Activity mActivity, int layoutResId, List<CalraVioEntity.MaterialBean> materialList, BaseBaZiPanFragment clickListener) {
        super(layoutResId, materialList);
        this.activity = mActivity;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final CalraVioEntity.MaterialBean item) {
        AdLayout adLayout = (AdLayout) helper.getView(R.id.adLayout);
        adLayout.setData(activity, item);
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(activity, item);
            }
        });
    }
}
