/*
 * Binds the year-pay layout's ConstraintLayout root and three child views into one object. inflate
 * builds the layout and passes the root to bind, which looks up each required child by id and
 * throws on the first one absent. A binding returned by bind or inflate therefore has all four
 * fields set, while the constructor only stores what it is given.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

public final class ActivityElrevanYearPayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout imageListLayout;

    @NonNull
    public final LinearLayout payYearText;

    @NonNull
    public final TopBarView topBar;

    public ActivityElrevanYearPayBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull LinearLayout imageListLayout,
                                       @NonNull LinearLayout payYearText,
                                       @NonNull TopBarView topBar) {
        this.rootView = rootView;
        this.imageListLayout = imageListLayout;
        this.payYearText = payYearText;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElrevanYearPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElrevanYearPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand only when asked;
        // attachToParent true with a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(R.layout.activity_elrevan_year_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElrevanYearPayBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block reports exactly the
        // view that was not found; lookups stop at the first miss and later views are not
        // searched.
        missingId:
        {
            id = R.id.vImageListLayout;
            LinearLayout imageListLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageListLayout == null) {
                break missingId;
            }

            id = R.id.vPayYearTv;
            LinearLayout payYearText = ViewBindings.findChildViewById(rootView, id);
            if (payYearText == null) {
                break missingId;
            }

            id = R.id.vYearPayTopBar;
            TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityElrevanYearPayBinding((ConstraintLayout) rootView, imageListLayout,
                    payYearText, topBar);
        }
        // Turns the numeric id into its resource name for the message, so a layout without
        // vPayYearTv is reported by that id's full resource name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
