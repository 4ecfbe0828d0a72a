/*
 * Renders an array of ResultData entries as rows in a vertical LinearLayout inside a scroll view.
 * Callers chain newInstance, setData and, optionally, setSourceName before the fragment is shown.
 * onViewCreated binds the views, then populateResults inflates one row per entry. Each entry gets
 * either a text layout or a score layout, chosen by its score.
 */
package com.velviria.lib.jieyizhuanqu.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.ResultData;
import com.velviria.lib.jieyizhuanqu.bean.TabResultData;

import oms.mmc.util.DensityUtil;

public class ResultFragment extends Fragment {
    
    private String sourceName = "";
    private LinearLayout contentList;
    private NestedScrollView scrollView;
    // 解析的数据
    private ResultData[] results;
    
    public static ResultFragment newInstance() {
        return new ResultFragment();
    }
    
    private void bindViews(View rootView) {
        contentList = rootView.findViewById(R.id.result_content_list);
        scrollView = rootView.findViewById(R.id.NestedScrollView);
    }
    
    /**
     * Must be called before the view is created. populateResults adds no rows while results is
     * null.
     */
    public ResultFragment setData(TabResultData resultData) {
        // resultData must not be null, since getData is called on it directly.
        results = resultData.getData();
        return this;
    }
    
    @SuppressLint("SetTextI18n")
    private void populateResults() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row gets a top margin of 20dp, converted to pixels for the screen density. The same
        // params object is reused for every row.
        params.setMargins(0, DensityUtil.dp2px(getContext(), 20.0F),0,0);
        if (results == null) {
            return;
        }

        for (ResultData data : results) {
            // A score of -1 or 0 marks a text entry. Any other value, for example 85, uses the
            // score layout and shows "85" beside the title.
            if (data.getScore() == -1 || data.getScore() == 0) {
                // 展示文字内容
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.jieyi_zhuanqu_result_view_item, contentList, false);
    
                String title = data.getTitle();
                TextView resultTitle = view.findViewById(R.id.result_title);
                // An empty title hides the title view. A null title would throw here, since
                // isEmpty is called on it.
                if (title.isEmpty()) {
                    resultTitle.setVisibility(View.GONE);
                } else {
                    resultTitle.setText(title);
                }
                // Each paragraph is indented with two full-width spaces, and paragraphs are joined
                // with <br>. For example, two paragraphs give two indented lines with one break
                // between them and none after the last. LinkMovementMethod then makes any links in
                // the HTML clickable.
                StringBuilder builder = new StringBuilder();
                final String[] description = data.getDescription();
                for (int i = 0; i < description.length; i++) {
                    builder.append("　　").append(description[i]);
                    if (i != description.length - 1) {
                        builder.append("<br>");
                    }
                }
                ((TextView) view.findViewById(R.id.result_content)).setText(Html.fromHtml(builder.toString()));
                ((TextView) view.findViewById(R.id.result_content)).setMovementMethod(LinkMovementMethod.getInstance());
                contentList.addView(view, params);
            } else {
                // 展示评分
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.jieyi_result_score_item, contentList, false);
                ((TextView)view.findViewById(R.id.score)).setText(data.getScore()+"");
                ((TextView)view.findViewById(R.id.score_title)).setText(data.getTitle());
                contentList.addView(view, params);
            }
        }
    }
    
    public ResultFragment setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The layout is inflated without the container, so the row list is built only from this
        // fragment's own layout.
        return inflater.inflate(R.layout.jieyi_fragment_result, null, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because populateResults adds its rows to contentList.
        bindViews(view);
        populateResults();
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
    }
    
}
