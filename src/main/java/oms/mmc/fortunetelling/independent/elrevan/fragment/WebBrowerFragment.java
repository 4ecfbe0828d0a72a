/*
 * Extends the library web browser fragment by adding a "lingjiWebApp" JavaScript interface. That
 * interface wraps FslpSimJsCallJavaImpl, which is built with the host activity's pay activity
 * class. After the superclass rebuilds its bridge in reinitJsBridge, the interface is registered
 * again. The context given to onAttach is kept in a public field.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvavan.elrevan.lib.system.jsImpl.CustomMMCJsCallJava;
import com.wz.platform.base.pay.WzCommonPayActivity;

import oms.mmc.fortunetelling.independent.elrevan.commpent.FslpSimJsCallJavaImpl;
import oms.mmc.web.PayActivityProvider;

/**
 * 加载网页，与 {@link oms.mmc.fortunetelling.independent.elrevan.fragment.WebBrowserFragment}
 * 有少许差别.
 */
public class WebBrowerFragment extends oms.mmc.app.fragment.WebBrowserSupportFragment {

    public Context context;

    @Override
    public void initJsBridge() {
        super.initJsBridge();
        // The host activity may supply its own pay activity class; otherwise WzCommonPayActivity is
        // used.
        Class<?> payActClass = getActivity() instanceof PayActivityProvider
                ? ((PayActivityProvider) getActivity()).getPayActClass()
                : WzCommonPayActivity.class;
        // The bridge uses the superclass's mWebView and mWebIntentParams, so they must already be
        // set up when super.initJsBridge returns.
        FslpSimJsCallJavaImpl jsCallJava = new FslpSimJsCallJavaImpl(getActivity(),
                payActClass, mWebView, mWebIntentParams);
        CustomMMCJsCallJava customMMCJsCallJava = new CustomMMCJsCallJava(getActivity(), jsCallJava);
        mWebViewHelper.addJsInterface(customMMCJsCallJava, "lingjiWebApp");
    }

    @Override
    public void reinitJsBridge() {
        super.reinitJsBridge();
        // This runs after super.reinitJsBridge so that the extra interface is added again on top
        // of the rebuilt bridge.
        initJsBridge();
    }

    @Override
    public void onAfterBridge() {
        super.onAfterBridge();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
