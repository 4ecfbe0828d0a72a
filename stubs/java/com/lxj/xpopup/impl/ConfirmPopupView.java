// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Title, content and two buttons. A bindLayoutId layout may hold TextViews with the ids named
 * tv_title, tv_content, tv_cancel and tv_confirm; without one the views are built here.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private final int bindLayoutId;
    protected CharSequence title, content, hint, cancelText = "取消", confirmText = "确定";
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private TextView find(String name) {
        // Looks ids up by name in the app's package, so a bound layout's views are found only
        // under app-defined ids with these names; a missing one stays null and onCreate skips it.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (TextView) findViewById(id);
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        if (bindLayoutId != 0) {
            tvTitle = find("tv_title");
            tvContent = find("tv_content");
            tvCancel = find("tv_cancel");
            tvConfirm = find("tv_confirm");
            return;
        }
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(getContext());
        tvContent = new TextView(getContext());
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tvCancel = new TextView(getContext());
        tvConfirm = new TextView(getContext());
        tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
        tvConfirm.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(tvTitle);
        box.addView(tvContent);
        box.addView(buttons);
        centerPopupContainer.addView(box);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) tvContent.setText(content);
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(this);
            if (isHideCancel) tvCancel.setVisibility(GONE);
        }
        if (tvConfirm != null) {
            tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(this);
        }
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        // hint is only stored here; XPopup's input popup sets it as its field's hint.
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tvConfirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        }
    }
}
