/*
 * Binds list rows that show a title, a body text and an image for each material bean, for
 * CalraVioAdapter's divided list type. The body text is read from a JSON string in the bean's
 * extend_info. Only the row's button view forwards taps to the fragment's onItemClick.
 */
package calravio.talvavan.com.lib.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.model.CalraVioEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fragment.BaseBaZiPanFragment;

import image.ImageLoader;

import java.util.List;

import org.json.JSONObject;

public class ListAdapter extends BaseQuickAdapter<CalraVioEntity.MaterialBean, BaseViewHolder> {

    public Activity activity;
    public BaseBaZiPanFragment clickListener;

    public ListAdapter(Activity mActivity, int layoutResId, List<CalraVioEntity.MaterialBean> materialList, BaseBaZiPanFragment clickListener) {
        super(layoutResId, materialList);
        this.activity = mActivity;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final CalraVioEntity.MaterialBean item) {
        helper.setText(R.id.fslp_kysp_title_tv, item.getTitle());
        // An empty extend_info clears the content text, so a recycled row never keeps the previous
        // item's body.
        if (TextUtils.isEmpty(item.getExtend_info())) {
            helper.setText(R.id.fslp_kysp_content_tv, "");
        } else {
            try {
                // Expects a JSON object such as {"content":"..."}. optString returns an empty
                // string when the key is absent, and malformed JSON is caught and also leaves the
                // text empty.
                JSONObject jsonObject = new JSONObject(item.getExtend_info());
                helper.setText(R.id.fslp_kysp_content_tv, jsonObject.optString("content"));
            } catch (Exception e) {
                helper.setText(R.id.fslp_kysp_content_tv, "");
                e.printStackTrace();
            }
        }

        ImageView ivIcon = (ImageView) helper.getView(R.id.fslp_kysp_pic_iv);
        ImageLoader.getInstance().displayImage(activity, item.getImg_url(), ivIcon, 0);

        // Only fslp_kysp_once_go is clickable, not the whole row.
        helper.getView(R.id.fslp_kysp_once_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(activity, item);
            }
        });
    }
}
