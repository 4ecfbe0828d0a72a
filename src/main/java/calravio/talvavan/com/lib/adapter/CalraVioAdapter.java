/*
 * Binds a mixed feed of CalraVioEntity records into one RecyclerView, choosing each row's layout
 * from the entity's type number and filling it from the entity's material list. The constructor
 * maps type numbers to layouts through a multi-type delegate. convert first shows or hides the
 * shared header image, then fills the views that belong to that type. Several types host a nested
 * RecyclerView whose adapter receives the same material list, activity and click target. Every tap
 * on a material, here or in a nested adapter, goes to the fragment's onItemClick with the activity
 * and the tapped bean.
 */
package calravio.talvavan.com.lib.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calravio.talvavan.com.lib.R;
import calravio.talvavan.com.lib.model.CalraVioEntity;
import calravio.talvavan.com.lib.weight.AdLayout;
import calravio.talvavan.com.lib.weight.DividerGridItemDecoration;
import calravio.talvavan.com.lib.weight.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import delegate.BaseMultiTypeDelegate;

import fragment.BaseBaZiPanFragment;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import loader.BannerImageLoader;

/**
 * Types 4, 5, 8 and 10 share one layout, and types 2 and 11 share another, so those types find the
 * same view ids and differ only in what convert does with them.
 */
public class CalraVioAdapter extends BaseQuickAdapter<CalraVioEntity, BaseViewHolder> {

    /**
     * Used as the context for image loading, view inflation, layout managers and dp conversion,
     * and handed to every click callback.
     */
    public Activity activity;
    /**
     * Receives every material tap, both from this adapter and from each nested adapter it is
     * passed to.
     */
    public BaseBaZiPanFragment clickListener;

    public CalraVioAdapter(Activity mActivity, List<CalraVioEntity> data, BaseBaZiPanFragment clickListener) {
        super(data);
        this.activity = mActivity;
        this.clickListener = clickListener;

        // A row's view type is the entity's own getType value, so an entity with type 6 is
        // inflated from lingji_ce_suan_item_6 and handled by case 6 in convert.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<CalraVioEntity>(){
            @Override
            public int getItemType(CalraVioEntity entity) {
                return entity.getType();
            }
        });

        // Type 16 is registered with a layout but has no case in convert, so only its header image
        // is bound.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.lingji_ce_suan_item_1)
                .registerItemType(2, R.layout.lingji_ce_suan_item_2_11)
                .registerItemType(3, R.layout.lingji_ce_suan_item_3)
                .registerItemType(4, R.layout.lingji_ce_suan_item_4_5_8_10)
                .registerItemType(5, R.layout.lingji_ce_suan_item_4_5_8_10)
                .registerItemType(6, R.layout.lingji_ce_suan_item_6)
                .registerItemType(7, R.layout.lingji_ce_suan_item_7)
                .registerItemType(8, R.layout.lingji_ce_suan_item_4_5_8_10)
                .registerItemType(10, R.layout.lingji_ce_suan_item_4_5_8_10)
                .registerItemType(11, R.layout.lingji_ce_suan_item_2_11)
                .registerItemType(15, R.layout.lingji_ce_suan_item_15)
                .registerItemType(16, R.layout.lingji_ce_suan_item_custom_view)
                .registerItemType(17, R.layout.lingji_ce_suan_item_17);

    }


    /**
     * Runs for every bound row, including rows whose holder is recycled from an earlier item of
     * the same type. Each case therefore clears any state it adds to reused views, such as flipper
     * children or item decorations, before adding it again.
     */
    @Override
    public void convert(BaseViewHolder helper, CalraVioEntity item) {

        // The header image is looked up for every type. An empty or null image URL hides it;
        // otherwise it is shown and loaded through ImageLoader.
        ImageView ivTitleImg = (ImageView) helper.getView(R.id.iv_title);
        if (TextUtils.isEmpty(item.getImg_url())) {
            ivTitleImg.setVisibility(View.GONE);
        } else {
            ivTitleImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity, item.getImg_url(), ivTitleImg, 0);
        }
        switch (helper.getItemViewType()) {
            case 1: // 轮播图
                // Collects each material's image URL in list order. An empty material list hides
                // the banner instead of starting it.
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < item.getMaterial().size(); i++) {
                    imgList.add(item.getMaterial().get(i).getImg_url());
                }
                Banner banner = (Banner) helper.getView(R.id.banner);
                if (imgList.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    banner.setImageLoader(new BannerImageLoader());
                    //設置圖片集合
                    banner.setImages(imgList);
                    //設置圖片提輪播時間
                    banner.setDelayTime(3000);
                    //设置点击事件
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    //開始調用的方法，啟動輪播圖。
                    banner.start();
                }else {
                    banner.setVisibility(View.GONE);
                }
                break;
            case 2: // 四列图标网格
                // Four icons per row. Each bind builds a fresh GridIconAdapter over this entity's
                // materials, so a recycled holder shows the new item's icons.
                RecyclerView grid4Rv = (RecyclerView) helper.getView(R.id.recycleView);
                grid4Rv.setLayoutManager(new GridLayoutManager(activity, 4));
                GridIconAdapter gridIcon4Adapter = new GridIconAdapter(activity, R.layout.lingji_ce_suan_icon_item, item.getMaterial(), clickListener);
                grid4Rv.setAdapter(gridIcon4Adapter);
                break;
            case 3: // 滚动新闻
                ViewFlipper flipper = (ViewFlipper) helper.getView(R.id.flipper);
                // The flipper keeps its children across recycled binds, so they are removed first.
                // Without this step, each rebind would append another copy of every news line.
                flipper.removeAllViews();
                for (int i = 0; i < item.getMaterial().size(); i++) {
                    View view = View.inflate(activity, R.layout.lingji_ce_suan_news_layout, null);
                    // Captured as final so each line's click handler reports its own bean.
                    final CalraVioEntity.MaterialBean bean = item.getMaterial().get(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onItemClick(activity, bean);
                        }
                    });
                    TextView title = (TextView) view.findViewById(R.id.tv_content);
                    ImageView mNewsIv = (ImageView) view.findViewById(R.id.iv_news);
                    title.setText(item.getMaterial().get(i).getTitle());
                    ImageLoader.getInstance().displayImage(activity, item.getMaterial().get(i).getImg_url(), mNewsIv, R.drawable.lingji_loading_icon);
                    flipper.addView(view);
                }
                break;
            case 4: // 两列广告网格
                RecyclerView grid6_1Rv = (RecyclerView) helper.getView(R.id.recycleView4);
                grid6_1Rv.setLayoutManager(new GridLayoutManager(activity, 2));
                while (grid6_1Rv.getItemDecorationCount() > 0) grid6_1Rv.removeItemDecorationAt(0);
                grid6_1Rv.addItemDecoration(new DividerGridItemDecoration(activity, dpToPx(activity, 1.0f), R.color.lineView));
                GridAdAdapter gridAd6_1Adapter = new GridAdAdapter(activity, R.layout.lingji_ce_suan_icon_ad_item, item.getMaterial(), clickListener);
                grid6_1Rv.setAdapter(gridAd6_1Adapter);
                break;
            case 5: // 三列广告网格
                // Uses the same layout and recycleView4 as type 4, but with three columns instead
                // of two.
                RecyclerView grid5Rv = (RecyclerView) helper.getView(R.id.recycleView4);
                grid5Rv.setLayoutManager(new GridLayoutManager(activity, 3));
                while (grid5Rv.getItemDecorationCount() > 0) grid5Rv.removeItemDecorationAt(0);
                grid5Rv.addItemDecoration(new DividerGridItemDecoration(activity, dpToPx(activity, 1.0f), R.color.lineView));
                GridAdAdapter gridIcon5Adapter = new GridAdAdapter(activity, R.layout.lingji_ce_suan_icon_ad_item, item.getMaterial(), clickListener);
                grid5Rv.setAdapter(gridIcon5Adapter);
                break;
            case 6: // 按 sort 放入三个广告位
                AdLayout adLayout6_1 = (AdLayout) helper.getView(R.id.adLayout6_1);
                AdLayout adLayout6_2 = (AdLayout) helper.getView(R.id.adLayout6_2);
                AdLayout adLayout6_3 = (AdLayout) helper.getView(R.id.adLayout6_3);
                // Each material goes to the slot that matches its sort value, 1 to 3; any other
                // sort value is ignored. If two materials share a sort value, the later one in the
                // list is bound last and its click listener wins.
                for (int i = 0; i < item.getMaterial().size(); i++) {
                    final CalraVioEntity.MaterialBean bean = item.getMaterial().get(i);
                    if(item.getMaterial().get(i).getSort() == 1) {
                        bindAd(adLayout6_1, bean);
                    } else if(item.getMaterial().get(i).getSort() == 2) {
                        bindAd(adLayout6_2, bean);
                    }else if(item.getMaterial().get(i).getSort() == 3) {
                        bindAd(adLayout6_3, bean);
                    }
                }
                break;
            case 7: // 按 sort 放入五个广告位
                AdLayout adLayout7_1 = (AdLayout) helper.getView(R.id.adLayout7_1);
                AdLayout adLayout7_2 = (AdLayout) helper.getView(R.id.adLayout7_2);
                AdLayout adLayout7_3 = (AdLayout) helper.getView(R.id.adLayout7_3);
                AdLayout adLayout7_4 = (AdLayout) helper.getView(R.id.adLayout7_4);
                AdLayout adLayout7_5 = (AdLayout) helper.getView(R.id.adLayout7_5);
                // Follows the same rule as type 6, with five slots for sort values 1 to 5.
                for (int i = 0; i < item.getMaterial().size(); i++) {
                    final CalraVioEntity.MaterialBean bean = item.getMaterial().get(i);
                    if(item.getMaterial().get(i).getSort() == 1) {
                        bindAd(adLayout7_1, bean);
                    } else if(item.getMaterial().get(i).getSort() == 2) {
                        bindAd(adLayout7_2, bean);
                    }else if(item.getMaterial().get(i).getSort() == 3) {
                        bindAd(adLayout7_3, bean);
                    }else if(item.getMaterial().get(i).getSort() == 4) {
                        bindAd(adLayout7_4, bean);
                    }else if(item.getMaterial().get(i).getSort() == 5) {
                        bindAd(adLayout7_5, bean);
                    }
                }
                break;
            case 8: // 横向图标列表
                RecyclerView gridMoreRv = (RecyclerView) helper.getView(R.id.recycleView4);
                // A single horizontal row of icons; no divider decoration is added here.
                gridMoreRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                GridIconMoreAdapter gridIconMoreAdapter = new GridIconMoreAdapter(activity, R.layout.lingji_ce_suan_icon_more_item, item.getMaterial(), clickListener);
                gridMoreRv.setAdapter(gridIconMoreAdapter);
                break;
            case 10: // 带边距的两列广告网格
                RecyclerView gridAdMoreRv = (RecyclerView) helper.getView(R.id.recycleView4);
                gridAdMoreRv.setLayoutManager(new GridLayoutManager(activity, 2));
                // Pads the grid by 8 dp on every side, for example 22 px at density 2.75 after
                // dpToPx rounding. This type uses the item layout ending in _margin and adds no
                // decoration.
                int margin = dpToPx(activity, 8.0f);
                gridAdMoreRv.setPadding(margin, margin, margin, margin);
                GridAdAdapter gridAdMoreAdapter = new GridAdAdapter(activity, R.layout.lingji_ce_suan_icon_ad_item_margin, item.getMaterial(), clickListener);
                gridAdMoreRv.setAdapter(gridAdMoreAdapter);
                break;
            case 11: // 带分割线的列表
                RecyclerView listRv = (RecyclerView) helper.getView(R.id.recycleView);
                listRv.setLayoutManager(new LinearLayoutManager(activity));
                while (listRv.getItemDecorationCount() > 0) listRv.removeItemDecorationAt(0);
                listRv.addItemDecoration(new DividerItemDecoration(activity, 1, dpToPx(activity, 1.0f), R.color.lineView));
                ListAdapter listAdapter = new ListAdapter(activity, R.layout.item_list_kaiyun_shengpin_view, item.getMaterial(), clickListener);
                listRv.setAdapter(listAdapter);
                break;
            case 15: // 两张标题图与八个图标
                // Here img_url holds two URLs separated by ";", so "a.png;b.png" splits into one
                // part for iv_title1 and one for iv_title2. Any other count skips both title
                // images, including an empty string, which splits into a single empty part.
                String[] split = item.getImg_url().split(";");
                if (split.length == 2) {
                    ImageLoader.getInstance().displayImage(activity, split[0], (ImageView) helper.getView(R.id.iv_title1), 0);
                    ImageLoader.getInstance().displayImage(activity, split[1], (ImageView) helper.getView(R.id.iv_title2), 0);
                }
                List<ImageView> views = new ArrayList<>();
                views.add((ImageView) helper.getView(R.id.iv_icon1));
                views.add((ImageView) helper.getView(R.id.iv_icon2));
                views.add((ImageView) helper.getView(R.id.iv_icon3));
                views.add((ImageView) helper.getView(R.id.iv_icon4));
                views.add((ImageView) helper.getView(R.id.iv_icon5));
                views.add((ImageView) helper.getView(R.id.iv_icon6));
                views.add((ImageView) helper.getView(R.id.iv_icon7));
                views.add((ImageView) helper.getView(R.id.iv_icon8));
                // Material i fills icon slot i+1 in list order, so the first material goes to
                // iv_icon1. With fewer than eight materials, the remaining slots are left
                // untouched.
                for (int i = 0; i < item.getMaterial().size(); i++) {
                    ImageLoader.getInstance().displayImage(activity, item.getMaterial().get(i).getImg_url(), views.get(i), 0);
                    final CalraVioEntity.MaterialBean bean = item.getMaterial().get(i);
                    views.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onItemClick(activity, bean);
                        }
                    });
                }
                break;
            case 17: // 图片列表
                // A vertical list with one ListImageAdapter row per material.
                RecyclerView listImageRv = (RecyclerView) helper.getView(R.id.recycleView);
                listImageRv.setLayoutManager(new LinearLayoutManager(activity));
                ListImageAdapter listImageAdapter = new ListImageAdapter(activity, R.layout.lingji_ce_suan_item_list, item.getMaterial(), clickListener);
                listImageRv.setAdapter(listImageAdapter);
                break;
        }
    }

    /**
     * Loads the bean into an ad slot and makes the whole slot forward taps to the fragment.
     * Calling it again on the same slot replaces the click listener.
     */
    public final void bindAd(AdLayout adLayout, final CalraVioEntity.MaterialBean bean) {
        adLayout.setData(activity, bean);
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(activity, bean);
            }
        });
    }

    /**
     * Converts dp to whole pixels, adding 0.5 so the cast rounds to the nearest pixel instead of
     * truncating. At density 2.75, 1 dp gives 2.75 + 0.5 = 3.25, which casts to 3; 8 dp gives
     * 22.5, which casts to 22.
     */
    public final int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
