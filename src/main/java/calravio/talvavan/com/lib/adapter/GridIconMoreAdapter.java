/*
 * Shows an image-only icon per material bean for the horizontal icon strip in CalraVioAdapter;
 * unlike GridIconAdapter, it sets no title text. Taps on the image go to the fragment's
 * onItemClick with the activity and the bean.
 */
package calravio.talvavan.com.lib.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.model.CalraVioEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fragment.BaseBaZiPanFragment;

import image.ImageLoader;

import java.util.List;

public class GridIconMoreAdapter extends BaseQuickAdapter<CalraVioEntity.MaterialBean, BaseViewHolder> {

    public Activity activity;
    public BaseBaZiPanFragment clickListener;

    public GridIconMoreAdapter(Activity mActivity, int layoutResId, List<CalraVioEntity.MaterialBean> materialList, BaseBaZiPanFragment clickListener) {
        super(layoutResId, materialList);
        this.activity = mActivity;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final CalraVioEntity.MaterialBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(activity, item.getImg_url(), imageView, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(activity, item);
            }
        });
    }
}
