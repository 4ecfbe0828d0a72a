// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with a text field that starts with inputContent; confirm hands its text on. */
public class InputConfirmPopupView extends ConfirmPopupView {
    public String inputContent;
    private OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public EditText getEditText() {
        return editText;
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = new EditText(getContext());
        editText.setId(View.generateViewId());
        if (inputContent != null) editText.setText(inputContent);
        // Below the content, above the buttons.
        ViewGroup box = (ViewGroup) tvContent.getParent();
        box.addView(editText, box.indexOfChild(tvContent) + 1);
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm && inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
            dismiss();
            return;
        }
        super.onClick(v);
    }
}
