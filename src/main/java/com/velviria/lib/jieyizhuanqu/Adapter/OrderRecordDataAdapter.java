/*
 * Shows a user's order records in a RecyclerView, with an optional footer row whose text reflects
 * paging state, and lets the user open or delete an order. The caller appends pages with addData
 * and then moves the footer through setState, which redraws the list. A tap opens either the old
 * result screen or a web detail page. A long press stores the record in selectedData and opens a
 * DeleteOrderDialog, which reports its button clicks to this adapter's onClick, which in turn runs
 * deleteOrder. The fragment's loading view stays up until the delete request finishes.
 */
package com.velviria.lib.jieyizhuanqu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import dialog.DeleteOrderDialog;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.JieYiBaseCode;
import com.velviria.lib.jieyizhuanqu.bean.OrderRecordData;
import com.velviria.lib.jieyizhuanqu.bean.OrderUserData;
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiDetailActivity;
import com.velviria.lib.jieyizhuanqu.ui.activity.ResultTabActivity;
import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiOrderRecordFragment;
import com.umeng.analytics.MobclickAgent;

import api.ApiUrls;

import eb.OrderRepository;

import net.sydalor.CallbackResult;

import callback.JsonCallback;

import java.util.HashMap;
import java.util.List;

public class OrderRecordDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Footer mode read by onBindViewHolder's switch. A value outside 0 to 2 leaves a recycled
     * footer showing its previous text.
     */
    public int state;
    public List<OrderRecordData> data;
    public Context context;
    /**
     * When true, the footer row is dropped from the count and the last position is bound as an
     * ordinary record.
     */
    public boolean footerHidden;
    public JieYiOrderRecordFragment fragment;
    public OrderRepository httpHelper;
    /**
     * Record chosen by the latest long press. onClick and deleteOrder read it, so it must be set
     * before the dialog's delete button is pressed.
     */
    public OrderRecordData selectedData;
    public DeleteOrderDialog dialog;

    /**
     * Keeps the caller's list itself, not a copy, so later addData calls and deletions change that
     * same list. setState(0) starts the footer in load-more mode and triggers the first redraw.
     */
    public OrderRecordDataAdapter(List<OrderRecordData> datas, Context context, OrderRepository httpHelper, JieYiOrderRecordFragment fragment) {
        this.state = 0;
        this.data = datas;
        this.context = context;
        this.fragment = fragment;
        this.footerHidden = false;
        this.httpHelper = httpHelper;
        setState(0);
    }

    /**
     * Adds one slot for the footer unless it is hidden. For example, 5 records give 6 positions
     * with the footer at position 5, and an empty list still gives 1 position holding only the
     * footer.
     */
    @Override
    public int getItemCount() {
        if (footerHidden) {
            return data.size();
        } else {
            return data.size() + 1;
        }
    }

    /**
     * Only the last position can be the footer (type 1). With the footer hidden, every position,
     * the last included, is a record (type 0).
     */
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            if (footerHidden) {
                return 0;
            }
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only produces types 0 and 1, so the null start value is not returned for
        // any type it yields.
        if (viewType == 0) {
            holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.jieyi_orderrecord_list_item, parent, false));
        } else if (viewType == 1) {
            holder = new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.jieyi_order_record_item_footview, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch below sets or clears every view, because a recycled holder still shows the
        // previous record's title, persons and ids.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final OrderRecordData record = data.get(position);
            if (!TextUtils.isEmpty(record.getTitle())) {
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(record.getTitle());
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(record.getOrderTime())) {
                viewHolder.orderTime.setText(record.getOrderTime());
            } else {
                viewHolder.orderTime.setText("");
            }
            if (!TextUtils.isEmpty(record.getOrderId())) {
                viewHolder.orderId.setText(String.format(context.getString(R.string.jieyi_orderid), record.getOrderId()));
            } else {
                viewHolder.orderId.setText("");
            }
            OrderUserData[] orderUserDatas = record.getOrderUserDatas();
            // Shows at most the first two people; any further entries are not displayed. Each line
            // formats name, gender and birthday through jieyi_person_show.
            if (orderUserDatas != null && orderUserDatas.length >= 1) {
                if (orderUserDatas.length > 1) {
                    viewHolder.personOne.setVisibility(View.VISIBLE);
                    viewHolder.personTwo.setVisibility(View.VISIBLE);
                    viewHolder.personOne.setText(String.format(context.getString(R.string.jieyi_person_show), orderUserDatas[0].getName(),
                            orderUserDatas[0].getGender(), orderUserDatas[0].getBirthday()));
                    viewHolder.personTwo.setText(String.format(context.getString(R.string.jieyi_person_show), orderUserDatas[1].getName(),
                            orderUserDatas[1].getGender(), orderUserDatas[1].getBirthday()));
                } else {
                    viewHolder.personOne.setVisibility(View.VISIBLE);
                    viewHolder.personOne.setText(String.format(context.getString(R.string.jieyi_person_show), orderUserDatas[0].getName(),
                            orderUserDatas[0].getGender(), orderUserDatas[0].getBirthday()));
                    viewHolder.personTwo.setVisibility(View.GONE);
                }
            } else {
                viewHolder.personOne.setVisibility(View.GONE);
                viewHolder.personTwo.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Question",record.getTitle());
                    MobclickAgent.onEvent(context,"V308_Mine_order_content_Click",map);
                    // A record with no zxcsId opens ResultTabActivity with the order and question
                    // ids as extras. A record with a zxcsId opens its zxcsUrl in
                    // JieYiDetailActivity instead.
                    boolean isOldData = TextUtils.isEmpty(record.getZxcsId());
                    if (isOldData) {
                        Intent it = new Intent(context, ResultTabActivity.class);
                        it.putExtra("orderId", record.getOrderId());
                        it.putExtra("questId", record.getQuestionId());
                        context.startActivity(it);
                    } else {
                        JieYiDetailActivity.startWithoutTitle(context, record.getZxcsUrl(), context.getPackageName(), false);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A new dialog is built on each long press, with this adapter as its click
                    // listener, and it replaces the previous reference. Returning true consumes
                    // the press, so no tap follows.
                    dialog = new DeleteOrderDialog(context, OrderRecordDataAdapter.this);
                    dialog.show();
                    selectedData = record;
                    return true;
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder viewHolder = (FootViewHolder) holder;
            switch (state) {
                case 0://load more
                    viewHolder.footImage.setImageBitmap(null);
                    viewHolder.footText.setText(context.getString(R.string.bazi_jieyi_list_load_more));
                    break;
                case 1://loading
                    viewHolder.footImage.setImageBitmap(null);
                    viewHolder.footText.setText(context.getString(R.string.bazi_jieyi_list_loading));
                    break;
                case 2://nodata
                    viewHolder.footImage.setImageBitmap(null);
                    viewHolder.footText.setText(context.getString(R.string.bazi_jieyi_list_no_data));
                    break;
            }
        }

    }

    /**
     * Appends without notifying RecyclerView, so the caller must follow with setState or another
     * notify call before the new rows appear.
     */
    public void addData(List<OrderRecordData> mData) {
        data.addAll(mData);
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Receives the DeleteOrderDialog's button clicks, matched by view id. It relies on dialog and
     * selectedData having been set by the long press that opened the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Delete) {
            dialog.dismiss();
            MobclickAgent.onEvent(context,"V308_Mine_order_content_delete");
            deleteOrder(selectedData.getOrderId());
        } else if (v.getId() == R.id.btn_Cancel) {
            dialog.dismiss();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView personOne;
        public TextView personTwo;
        public TextView orderTime;
        public TextView orderId;
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the inner view
         * bazi_jieyi_record_list_item, so the click and long-press listeners attach to that view
         * rather than to the row's root.
         */
        public View itemView;

        public ItemViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.question_title);
            personOne = (TextView) v.findViewById(R.id.question_person_one);
            personTwo = (TextView) v.findViewById(R.id.question_person_two);
            orderTime = (TextView) v.findViewById(R.id.question_ordertime);
            orderId = (TextView) v.findViewById(R.id.question_orderid);
            itemView = v.findViewById(R.id.bazi_jieyi_record_list_item);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public ImageView footImage;
        public TextView footText;

        public FootViewHolder(View v) {
            super(v);
            footImage = (ImageView) v.findViewById(R.id.ranking_item_footview_iv);
            footText = (TextView) v.findViewById(R.id.ranking_item_footview_tv);
        }
    }

    /**
     * The order id is appended as-is to ApiUrls.DeleteOrder. hideLoading runs in onFinish, so the
     * loading view closes after both success and error.
     */
    public void deleteOrder(String orderId) {
        fragment.showLoading();
        // Captured here because another long press can replace selectedData while the request is
        // in flight.
        final OrderRecordData deletedData = selectedData;
        String mUrl = ApiUrls.DeleteOrder + orderId;
        httpHelper.request(mUrl, new JsonCallback<JieYiBaseCode>() {
            @Override
            public void onError(CallbackResult<JieYiBaseCode> response) {
                super.onError(response);
                Toast.makeText(context, context.getString(R.string.bazi_jieyi_toast_net_error), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                fragment.hideLoading();
            }
            @Override
            public void onSuccess(CallbackResult<JieYiBaseCode> response) {
                // Only code 200 removes a row. Any other code shows the same toast as a network
                // failure. The row removed is whatever selectedData held when the request was
                // sent.
                if (response.getBody().getCode() == 200) {
                    // remove(Object) drops the first element equal to the captured record, and
                    // then the whole list is redrawn.
                    data.remove(deletedData);
                    notifyDataSetChanged();
                    Toast.makeText(context, context.getString(R.string.bazi_jieyi_list_delete_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.bazi_jieyi_toast_net_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
