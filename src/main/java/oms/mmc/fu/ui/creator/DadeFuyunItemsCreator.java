/*
 * Builds and binds the rows of a three-column grid of charm boxes. Each row's data is a
 * LingFuWrapper holding up to three LingFu entries. onCreateView inflates the row layout, and
 * onBindView finds the fifteen child views and passes each column to bindItemViews. bindItemViews
 * shows or hides one column and picks colour, box image, button text and badge from the LingFu's
 * type, id and flags. It also stores the LingFu as a tag, which onClick reads back to forward box
 * taps and request-button taps to the ItemActionListener given to the constructor.
 */
package oms.mmc.fu.ui.creator;

import am.ImageLoader;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import oms.mmc.fu.R;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.utils.FyColorUtils;
import oms.mmc.fu.utils.FyUserUtils;
import oms.mmc.util.UiUtils;

/**
 * 福运祈福的控件
 */
public class DadeFuyunItemsCreator extends ImageLoader<DadeFuyunItemsCreator.LingFuWrapper> implements View.OnClickListener {

    public DadeFuyunItemsCreator(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for a row's columns; each receives the view involved and the LingFu bound to that
     * column.
     */
    public interface ItemActionListener {


        /**
         * Fired during binding, not from a tap, when the bound charm's id equals
         * FyUserUtils.pendingFuId and it has exactly one sub-entry; v is that column's request
         * text view.
         */
        void onSingleQingSelected(View v, LingFu fu);

        void onBoxClicked(View v, LingFu data);

        void onQingClicked(View v, LingFu data);
    }


    /**
     * One grid row; any of the three slots may be null, and a null slot hides its column when
     * bound.
     */
    public static class LingFuWrapper implements Serializable {
        private static final long serialVersionUID = -7337211965015140861L;
        public LingFu left;
        public LingFu right;
        public LingFu centre;

        @Override
        public String toString() {
            return "LingFuWrapper [left=" + left + ", centre=" + centre + ", right=" + right + "]";
        }
    }

    /**
     * Set only by the constructor and called by onClick and bindItemViews without a null check, so
     * a non-null listener must be supplied.
     */
    private ItemActionListener listener;


    @Override
    public void onClick(View v) {
        // Only the three box images and the three request texts get this listener, set in
        // bindItemViews with the LingFu as their tag, so getTag is cast to LingFu; clicks on any
        // other id are ignored.
        int id = v.getId();
        if (id == R.id.fy_dadefuyun_item_box_left ||
                id == R.id.fy_dadefuyun_item_box_centre ||
                id == R.id.fy_dadefuyun_item_box_right
                ) {
            listener.onBoxClicked(v, (LingFu) v.getTag());
        } else if (id == R.id.fy_dadefuyun_item_qing_left_text
                || id == R.id.fy_dadefuyun_item_qing_centre_text
                || id == R.id.fy_dadefuyun_item_qing_right_text
                ) {
            listener.onQingClicked(v, (LingFu) v.getTag());
        }
    }

    /**
     * Binds one column. A null fu hides the box and request image with GONE and the name, request
     * text and badge with INVISIBLE. A non-null fu resets visibility, tags, text, colours, margin,
     * image and badge, so each bind overwrites whatever an earlier bind left on the same views.
     */
    private void bindItemViews(ImageView iv_box,
                               ImageView iv_box_qing,
                               TextView tv_box_name,
                               ImageView iv_tip,
                               TextView tv_box_qing,
                               LingFu fu) {
        // Click listeners are removed for an empty slot, so a reused view cannot report a LingFu
        // tag left from an earlier bind.
        iv_box.setOnClickListener(fu == null ? null : this);
        tv_box_qing.setOnClickListener(fu == null ? null : this);
        if (fu != null) {
            iv_box.setVisibility(View.VISIBLE);
            tv_box_name.setVisibility(View.VISIBLE);
            tv_box_qing.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.VISIBLE);
            iv_box.setTag(fu);
            tv_box_qing.setTag(fu);
            tv_box_name.setTag(fu);
            /**
             * 盒子中间name显示的背景控制
             */
            tv_box_name.setText(String.valueOf(fu.fuName));
            // The name's bottom margin is edited on the existing params; if the view has none yet,
            // WRAP_CONTENT FrameLayout params are created, and either object is applied by
            // setLayoutParams after the branch.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_box_name.getLayoutParams();

            if (lp == null) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Type 7 with id 3, 4, 6, 7 or 9 gets the fff700 text colour and every other charm the
            // ffd4b1 colour; the cleared background, 5dp margin and bottom padding are the same in
            // both branches. The padding of 10 is in raw pixels, not dp.
            if (fu.getType() == 7 && (fu.getId() == 3 || fu.getId() == 4 || fu.getId() == 6 || fu.getId() == 7 || fu.getId() == 9)) {
                tv_box_name.setBackgroundResource(0);
                tv_box_name.setTextColor(FyColorUtils.instance.getColor(R.color.lj_base_color_fff700));
                lp.bottomMargin = (int) tv_box_name.getContext().getResources().getDimension(oms.mmc.R.dimen.oms_mmc_dp5);
                iv_box.setPadding(0, 0, 0, 10);

            } else {

                tv_box_name.setBackgroundResource(0);
                tv_box_name.setTextColor(FyColorUtils.instance.getColor(R.color.lj_base_color_ffd4b1));
                lp.bottomMargin = (int) tv_box_name.getContext().getResources().getDimension(oms.mmc.R.dimen.oms_mmc_dp5);
                iv_box.setPadding(0, 0, 0, 10);
            }

            tv_box_name.setLayoutParams(lp);
            // A non-empty sub-list switches the button to the "more" label; a null or empty list
            // uses the single label. Both use 14sp.
            List<LingFu> mList = fu.list;
            if (mList != null && mList.size() != 0) {
                // pendingFuId is static shared state, reset to -1 by the first bind of a matching
                // charm with a non-empty list, so the callback cannot fire twice. Example: with
                // pendingFuId 12, charm id 12 with one sub-entry fires onSingleQingSelected; with
                // three sub-entries nothing fires but the id is still cleared.
                if (fu.getId() == FyUserUtils.pendingFuId) {
                    if (fu.list.size() == 1) {
                        //只有一个请符时直接通知监听器
                        listener.onSingleQingSelected(tv_box_qing, fu);
                    }
                    FyUserUtils.pendingFuId = -1;
                }
                tv_box_qing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_box_qing.setText(R.string.fy_dade_qing_more);
            } else {
                tv_box_qing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_box_qing.setText(R.string.fy_dade_qing);
            }


            // All four status branches below (jiachi, kaiguang, qingfu, none) map alike: type 7
            // with id 4, 3, 6, 7, 9 or 15 selects its own box drawable, and anything else,
            // including those ids under another type, gets the default box drawable.
            if (fu.isJiachi()) {
                //如果是盒子_家宅 展示家宅图标
                if (fu.getType() == 7 && fu.getId() == 4) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_hejia);
                } else if (fu.getType() == 7 && fu.getId() == 3) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_geren);
                } else if (fu.getType() == 7 && fu.getId() == 6) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_cy);
                } else if (fu.getType() == 7 && fu.getId() == 7) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_ll);
                } else if (fu.getType() == 7 && fu.getId() == 9) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_fubao);
                } else if (fu.getType() == 7 && fu.getId() == 15) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_tiger);
                } else {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing);
                }
            } else if (fu.isKaiguang()) {
                if (fu.getType() == 7 && fu.getId() == 4) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_hejia);
                } else if (fu.getType() == 7 && fu.getId() == 3) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_geren);
                } else if (fu.getType() == 7 && fu.getId() == 6) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_cy);
                } else if (fu.getType() == 7 && fu.getId() == 7) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_ll);
                } else if (fu.getType() == 7 && fu.getId() == 9) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_fubao);
                } else if (fu.getType() == 7 && fu.getId() == 15) {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_tiger);
                } else {
                    iv_box.setImageResource(R.drawable.fy_dade_box_status_qing);
                }
            } else {
                if (fu.isQingfu()) {
                    if (fu.getType() == 7 && fu.getId() == 4) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_hejia);
                    } else if (fu.getType() == 7 && fu.getId() == 3) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_geren);
                    } else if (fu.getType() == 7 && fu.getId() == 6) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_cy);
                    } else if (fu.getType() == 7 && fu.getId() == 7) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_ll);
                    } else if (fu.getType() == 7 && fu.getId() == 9) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_fubao);
                    } else if (fu.getType() == 7 && fu.getId() == 15) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_tiger);
                    } else {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing);
                    }
                } else {
                    if (fu.getType() == 7 && fu.getId() == 4) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_hejia);
                    } else if (fu.getType() == 7 && fu.getId() == 3) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_geren);
                    } else if (fu.getType() == 7 && fu.getId() == 6) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_cy);
                    } else if (fu.getType() == 7 && fu.getId() == 7) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_ll);
                    } else if (fu.getType() == 7 && fu.getId() == 9) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_fubao);
                    } else if (fu.getType() == 7 && fu.getId() == 15) {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing_tiger);
                    } else {
                        iv_box.setImageResource(R.drawable.fy_dade_box_status_qing);
                    }
                }
            }


            // 后设置的标记会覆盖先设置的, 都不满足时隐藏
            boolean hideTip = true;
            if (fu.isNew()) {
                iv_tip.setImageResource(R.drawable.fy_dade_new);
                hideTip = false;
            }
            if (fu.isFree()) {
                iv_tip.setImageResource(R.drawable.fy_dade_mian);
                hideTip = false;
            }
            // The hot badge overwrites any earlier one and stays visible because visibility was
            // set above. Example: new and free shows the free badge, new and hot shows hot, and a
            // charm with no flag hides the badge.
            if (fu.getMaskHot()) {
                iv_tip.setImageResource(R.drawable.fy_dade_hot);
            } else if (hideTip) {
                iv_tip.setVisibility(View.INVISIBLE);
            }
        } else {
            // The box collapses with GONE while the text and badge keep their space with
            // INVISIBLE, so the row layout holds its shape.
            iv_box.setVisibility(View.GONE);
            tv_box_name.setVisibility(View.INVISIBLE);
            iv_tip.setVisibility(View.INVISIBLE);
            tv_box_qing.setVisibility(View.INVISIBLE);
            iv_box_qing.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int pos, LingFuWrapper data) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied at
        // inflation time.
        return inflater.inflate(R.layout.fy_layout_dadefuyun_items, null);
    }

    @Override
    public void onBindView(View v, int position, LingFuWrapper subinfo) {
        // The base implementation runs first; then the columns are bound left, centre, right. Each
        // view is chosen by its left/centre/right id, and the xianmain images are the ones passed
        // as iv_box_qing.
        super.onBindView(v, position, subinfo);
        ImageView iv_box_left = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_left);
        ImageView iv_box_cent = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_centre);
        ImageView iv_box_right = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_right);

        TextView tv_box_name_left = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_name_left);
        TextView tv_box_name_cent = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_name_centre);
        TextView tv_box_name_right = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_box_name_right);

        ImageView iv_tip_left = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_marks_left);
        ImageView iv_tip_cent = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_marks_centre);
        ImageView iv_tip_right = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_marks_right);

        TextView tv_box_qing_left = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_qing_left_text);
        TextView tv_box_qing_cent = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_qing_centre_text);
        TextView tv_box_qing_right = (TextView) UiUtils.findView(v, R.id.fy_dadefuyun_item_qing_right_text);


        ImageView iv_box_qing_left = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_xianmain_left);
        ImageView iv_box_qing_cent = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_xianmain_center);
        ImageView iv_box_qing_right = (ImageView) UiUtils.findView(v, R.id.fy_dadefuyun_xianmain_right);

        LingFuWrapper data = subinfo;
        bindItemViews(iv_box_left, iv_box_qing_left, tv_box_name_left, iv_tip_left, tv_box_qing_left, data.left);
        bindItemViews(iv_box_cent, iv_box_qing_cent, tv_box_name_cent, iv_tip_cent, tv_box_qing_cent, data.centre);
        bindItemViews(iv_box_right, iv_box_qing_right, tv_box_name_right, iv_tip_right, tv_box_qing_right, data.right);
    }
}
