/*
 * View binding for the master page layout, with no data binding variables. Both inflate methods
 * inflate elrevan_mingpan_dashi_wechat and pass the view to bind, which looks up the six child
 * views by id and wraps them with the root. getRoot returns that root, typed as LinearLayout
 * because bind casts it.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The 命盘 analysis' master page (elrevan_mingpan_dashi_wechat): the master's and helpers' pictures, the WeChat number and its two copy controls. */
public final class ElrevanMingpanDashiWechatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivMasterHead;
    @NonNull
    public final ImageView ivMasterHelper;
    @NonNull
    public final ImageView ivMasterHelper2;
    @NonNull
    public final TextView tvWeChatNumber;
    @NonNull
    public final TextView btnCopyWeChat;
    @NonNull
    public final View vCopyWeChat;

    private ElrevanMingpanDashiWechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMasterHead,
            @NonNull ImageView ivMasterHelper, @NonNull ImageView ivMasterHelper2, @NonNull TextView tvWeChatNumber,
            @NonNull TextView btnCopyWeChat, @NonNull View vCopyWeChat) {
        this.rootView = rootView;
        this.ivMasterHead = ivMasterHead;
        this.ivMasterHelper = ivMasterHelper;
        this.ivMasterHelper2 = ivMasterHelper2;
        this.tvWeChatNumber = tvWeChatNumber;
        this.btnCopyWeChat = btnCopyWeChat;
        this.vCopyWeChat = vCopyWeChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElrevanMingpanDashiWechatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElrevanMingpanDashiWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root, which is what bind needs. A given parent still supplies layout params
        // during inflation, and addView then attaches the root.
        View root = inflater.inflate(R.layout.elrevan_mingpan_dashi_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElrevanMingpanDashiWechatBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; findViewById
        // searches the root and all of its descendants.
        return new ElrevanMingpanDashiWechatBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ivMasterHead), rootView.findViewById(R.id.ivMasterHelper),
                rootView.findViewById(R.id.ivMasterHelper2), rootView.findViewById(R.id.tvWeChatNumber),
                rootView.findViewById(R.id.btnCopyWeChat), rootView.findViewById(R.id.vCopyWeChat));
    }
}
