/*
 * Supplies the layout, the image view and the full-screen flag that the base lock screen asks for,
 * and loads the shown record's picture into that view with Glide.
 */
package oms.mmc.push.lock;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;
import oms.mmc.push.lock.model.ScreenLockPushInfoModel;

/**
 * The lock screen that the agent's handler names: the record's picture under a slide-to-unlock hint.
 */
public class ScreenLockActivity extends BaseScreenLockActivity {

    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.screen_lock_layout;
    }

    @Override
    public void onFindView() {
        imageView = findViewById(R.id.screen_lock_image);
    }

    @Override
    public boolean hasFullScreenUi() {
        return true;
    }

    @Override
    public void onDisplayLastReadyPushInfo(ScreenLockPushInfoModel pushInfoModel) {
        // The picture's URL is stored as the view's tag, keyed by the view's own id, before Glide
        // loads into the view.
        imageView.setTag(R.id.screen_lock_image, pushInfoModel.getImageUrl());
        Glide.with(this).load(pushInfoModel.getImageUrl()).into(imageView);
    }
}
