/*
 * Shows the current user's order records as a paged vertical list backed by OrderRepository.
 * onCreate gets the repository and can force the user-visible hint from the arguments. onBindView
 * builds the RecyclerView and its adapter, and onLazyLoad requests page 1. Each response fills the
 * adapter, swaps the list for an empty-state layout, or shows an error view with retry. A scroll
 * listener asks for the next page when the list stops on its last row. That listener and the
 * request callbacks share the page, loadingMore and adapter.footerHidden fields, which keep
 * requests from overlapping and stop paging once it is done.
 */
package com.velviria.lib.jieyizhuanqu.ui.fragment;

import callback.RequestCallback;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.LoadingHelper;

import com.google.gson.Gson;
import com.velviria.lib.jieyizhuanqu.Adapter.OrderRecordDataAdapter;
import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.OrderRecordData;

import analytics.Analytics;
import db.JieYiManager;

import eb.OrderRepository;

import net.sydalor.CallbackResult;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see com.velviria.lib.jieyizhuanqu.Adapter.OrderRecordDataAdapter
 */
public class JieYiOrderRecordFragment extends JieYiLazyFragment {
    /**
     * Parent view into which the loading, error and empty-state views are added and from which the
     * list itself may be removed.
     */
    private FrameLayout listBackground;
    /**
     * Kept so that onFinish and hideLoading remove the same view LoadingHelper.showLoading added.
     */
    private View loadingView;
    /**
     * Kept so the error view's own retry click can remove it before reloading.
     */
    private View errorView;
    
    /**
     * Starts GONE; shown after the first non-empty page, and removed from listBackground when the
     * first page comes back empty.
     */
    private RecyclerView orderList;
    // 订单记录数据适配器
    private OrderRecordDataAdapter adapter;
    // 订单记录数据
    private List<OrderRecordData> records = new ArrayList<>();
    
    // 当前请求的页数
    private int page = 1;
    // 每页展示的订单个数，默认 10 条
    private int pageSize = 10;
    // 共多少页的数据
    private int lastPage = -1;
    // 是否有分页请求正在进行
    private boolean loadingMore = false;
    
    /**
     * Assigned in onCreate; it must be set before onBindView, because the adapter is constructed
     * with it.
     */
    private OrderRepository orderRepository;
    
    /**
     * fromHome is stored under "markHomeLazy"; onCreate reads it back and, when true, calls
     * setUserVisibleHint(true).
     */
    public static JieYiOrderRecordFragment newInstance(boolean fromHome) {
        Bundle args = new Bundle();
        args.putBoolean("markHomeLazy", fromHome);
        
        JieYiOrderRecordFragment fragment = new JieYiOrderRecordFragment();
        fragment.setArguments(args);
        
        return fragment;
    }
    
    @Override
    public void onLazyLoad() {
        // Uses the page field, which is still 1 at the first lazy load.
        loadOrders(page);
    }
    
    /**
     * The page parameter is the page being requested. Only page 1 shows the loading view here and
     * reveals the list on success; later pages rely on the footer state the scroll listener sets
     * before calling.
     */
    private void loadOrders(int page) {
        if (page == 1) {
            showLoading();
        }
        
        orderRepository.fetchOrders(JieYiManager.getInstance().getUserId(), page,
                                    "h5", new RequestCallback() {
                    @Override
                    public void onError(CallbackResult<String> response) {
                        super.onError(response);
                        // Each callback returns early once the fragment has no activity, because
                        // the views, Toast and string lookup below need it.
                        if (getActivity() == null) {
                            return;
                        }
                        
                        // 在请求第一页的时候就就失败了
                        if (JieYiOrderRecordFragment.this.page == 1) {
                            showErrorView();
                        } else {
                            // 在分页过程中的失败
                            adapter.footerHidden = true;
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(getActivity(), getContext().getString(R.string.bazi_jieyi_toast_net_error),
                                       Toast.LENGTH_LONG).show();
                    }
                    
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Cleared before the activity check, so a detached fragment still resets
                        // the flag that blocks new page requests.
                        loadingMore = false;
                        if (getActivity() == null) {
                            return;
                        }
                        // Removes the loading view on every outcome, including the
                        // empty-first-page path that returns before hideLoading().
                        LoadingHelper.hideLoading(listBackground, loadingView);
                    }
                    
                    @Override
                    public void onSuccess(CallbackResult<String> response) {
                        super.onSuccess(response);
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            String result = response.getBody();
                            JSONObject object = new JSONObject(result);
                            // Only code 200 counts as success; any other code takes the same error
                            // handling as a JSON parse failure.
                            if (object.optInt("code") == 200) {
                                JSONObject jobject = object.optJSONObject("data");
                                // lastPage stays -1 until the first successful response, so
                                // last_page is read only once.
                                if (lastPage == -1) {
                                    // 第一次进行数据的拉取，用于判断当前数据共有几页，用于分页操作
                                    lastPage = jobject.optInt("last_page");
                                }
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<OrderRecordData>>() {
                                }.getType();
                                // The rows are nested as data.data inside the body and parsed by
                                // Gson into a new list. That list replaces the records field, so
                                // the field holds only this response's rows.
                                records = gson.fromJson(jobject.optString("data"), type);
                                
                                // For example, 7 rows against a pageSize of 10 hide the footer and
                                // end paging, while a full 10 rows leave paging on.
                                if (records.size() < pageSize) {
                                    // 当前数据小于一页显示的 pageSize 个条数，那么就隐藏掉上拉显示加载更多的功能
                                    adapter.footerHidden = true;
                                }
                                // An empty first page replaces the list with a centered
                                // empty-state layout. The return skips hideLoading(), leaving the
                                // loading view to onFinish.
                                if (records.size() == 0 && page == 1) {
                                    listBackground.removeView(orderList);
                                    FrameLayout.LayoutParams emptyLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    emptyLayoutParams.gravity = Gravity.CENTER;
                                    View layout = LayoutInflater.from(getActivity())
                                            .inflate(R.layout.jieyi_rclyview_empty_layout, listBackground, false);
                                    listBackground.addView(layout, emptyLayoutParams);
                                    
                                    View gotoJieyiButton = layout.findViewById(R.id.btn_goto_jieyi);
                                    // The button opens the home page through the page router,
                                    // finishes the hosting activity and records an analytics
                                    // event.
                                    gotoJieyiButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JieYiManager.getInstance().getPageRouter().openJieYiHome(getActivity());
                                            getActivity().finish();
                                            Analytics.track("跳转解疑的主页面");
                                        }
                                    });
                                    return;
                                }
                                
                                // The first page also reveals the hidden list and, through
                                // hideLoading(), makes the decor view clickable again.
                                if (page == 1) {
                                    adapter.addData(records);
                                    orderList.setVisibility(View.VISIBLE);
                                    hideLoading();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // 进行分页操作
                                    adapter.addData(records);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // 当不是请求第一页的时候，就取消掉 Footer 防止用户再次出发上拉更新
                                if (JieYiOrderRecordFragment.this.page == 1) {
                                    showErrorView();
                                } else {
                                    adapter.footerHidden = true;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is handled like a non-200 code: a retry view on the
                            // first page, and a hidden footer on later pages.
                            e.printStackTrace();
                            // 当不是请求第一页的时候，就取消掉 Footer 防止用户再次出发上拉更新
                            if (JieYiOrderRecordFragment.this.page == 1) {
                                showErrorView();
                            } else {
                                adapter.footerHidden = true;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    
    /**
     * Builds a vertical list whose adapter is given the initial records list, the repository and
     * this fragment.
     */
    private void initOrderList(View view) {
        listBackground = view.findViewById(R.id.list_background);
        orderList = view.findViewById(R.id.bazi_jieyi_order_list);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(manager);
        adapter = new OrderRecordDataAdapter(records, getContext(), orderRepository, this);
        orderList.setAdapter(adapter);
        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops, to tell whether the last
            // adapter row is on screen.
            int lastVisiblePosition;
            
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                
                // 当 RecyclerView 的滚动停止的时候且当前的最后一位角标为当前数据的最后一条的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // No request starts while paging is finished (footer hidden) or a page is
                    // already in flight (loadingMore, cleared in onFinish).
                    if (adapter.footerHidden || loadingMore) {
                        return;
                    }
                    // Scrolls to the footer row and calls setState(1) on the adapter. loadingMore
                    // is set before the request, and ++page advances the field before loadOrders
                    // reads it. For example, after page 1 has loaded, reaching the bottom requests
                    // page 2.
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    adapter.setState(1);
                    loadingMore = true;
                    loadOrders(++page);
                }
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 需要的知道的是最后一个显示的子 view 的位置
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });
        // Hidden until the first page succeeds, so the loading or error view shows on its own.
        orderList.setVisibility(View.GONE);
    }
    
    /**
     * The retry click removes this error view and reloads the current page field.
     */
    private void showErrorView() {
        if (getActivity() == null) {
            return;
        }
        errorView = LoadingHelper.showError(getActivity(), listBackground,
                                                      0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingHelper.hideError(listBackground, errorView);
                        loadOrders(page);
                    }
                });
    }
    
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        // Makes the decor view non-clickable while the loading view is shown; hideLoading()
        // restores it.
        getActivity().getWindow().getDecorView().setClickable(false);
        loadingView = LoadingHelper.showLoading(getContext(), listBackground);
    }
    
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().getDecorView().setClickable(true);
        LoadingHelper.hideLoading(listBackground, loadingView);
    }
    
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jieyi_fragment_order_record, container, false);
    }
    
    @Override
    public void onBindView(@NonNull View view) {
        initOrderList(view);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is bound, because initOrderList passes it to the adapter.
        orderRepository = OrderRepository.getInstance();
        Bundle argument = getArguments();
        if (argument != null) {
            boolean fromHome = argument.getBoolean("markHomeLazy", false);
            if (fromHome) {
                setUserVisibleHint(true);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "markResult" and "markDelete" marks on the shared repository when the
        // fragment is destroyed.
        orderRepository.clearMarks("markResult", "markDelete");
    }
}
