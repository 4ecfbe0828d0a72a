/*
 * Shows a frameless guide dialog that pages through a chosen subset of guide images in a ViewFlow.
 * Each page shows one image, and the last page has a button that dismisses the dialog. The pages
 * come from index arrays into guideImages, passed in through fragment arguments and read back in
 * onCreate. The inner adapter reads the fragment's showItems and guideImages directly.
 * showIfFirstTime uses a boolean in the default SharedPreferences so that the dialog appears once
 * per key.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.widget.viewflow.CircleFlowIndicator;
import oms.mmc.widget.viewflow.ViewFlow;

/**
 * 引导界面模块
 */
public class GuideFragment extends DialogFragment {
    /**
     * The values are indexes into guideImages, so ITEMS_FIRST_TWO picks the first two images and
     * ITEMS_LAST picks only the third.
     */
    public static final int[] ITEMS_FIRST_TWO = new int[]{0, 1};
    public static final int[] ITEMS_LAST = new int[]{2};
    public static final int[] ITEMS_ALL = new int[]{0, 1, 2};

    /**
     * This default holds only when no arguments are set; newInstance always stores an array, which
     * onCreate copies here.
     */
    public int[] showItems = ITEMS_ALL;
    public boolean showTop = true;
    public int[] guideImages = new int[]{R.drawable.elrevan_plug_guide_02, R.drawable.elrevan_plug_guide_03, R.drawable.elrevan_plug_guide_04};

    public static GuideFragment newInstance(int[] showItems, boolean showTop) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putIntArray("show_items", showItems);
        args.putBoolean("show_top", showTop);
        guideFragment.setArguments(args);
        return guideFragment;
    }

    /**
     * Returns false without showing when the key is already true; otherwise it sets the flag
     * before showing, so later calls with the same key never show. A null key skips the check and
     * always shows.
     */
    public static boolean showIfFirstTime(Context context, FragmentManager fm, String sharedKey, int[] showItems, boolean showTop) {
        if (sharedKey != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (sp.getBoolean(sharedKey, false)) {
                return false;
            } else {
                // commit() writes the flag synchronously, so an immediate second call already sees
                // true.
                sp.edit().putBoolean(sharedKey, true).commit();
            }
        }
        GuideFragment fragment = newInstance(showItems, showTop);
        // commitAllowingStateLoss lets this run even after the host has saved its state, where
        // commit() would throw.
        fm.beginTransaction().add(fragment, "guide_dialog").commitAllowingStateLoss();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.OMSMMCGuideDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showItems = bundle.getIntArray("show_items");
            showTop = bundle.getBoolean("show_top");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elrevan_plug_guide_instruction, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ViewFlow viewflow = (ViewFlow) view.findViewById(R.id.viewflow);
        GuideAdapter adapter = new GuideAdapter(getActivity());
        // The side buffer equals the page count, for example 3 with ITEMS_ALL.
        viewflow.setSideBuffer(adapter.getCount());
        // The listener is stored before setAdapter because getView binds it only when it inflates
        // a new page.
        adapter.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GuideFragment.this.dismiss();
            }
        });
        viewflow.setAdapter(adapter);

        CircleFlowIndicator indic = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
        // The indicator appears only with several pages; ITEMS_LAST has length 1, so the indicator
        // is hidden.
        if (showItems.length > 1) {
            Drawable drawableNormal = getResources().getDrawable(R.drawable.elrevan_plug_point_off);
            Drawable drawablePress = getResources().getDrawable(R.drawable.elrevan_plug_point_on);
            indic.setDrawables(drawablePress, drawableNormal);
            viewflow.setFlowIndicator(indic);
        } else {
            indic.setVisibility(View.GONE);
        }
    }


    public class GuideAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public View.OnClickListener buttonListener;

        public GuideAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Integer getItem(int position) {
            return showItems[position];
        }

        @Override
        public int getCount() {
            return showItems.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new page is inflated only when no view is recycled; recycled views keep their
            // holder and click listener in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.elrevan_plug_guide_layout, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.guide_img);
                holder.button = (Button) convertView.findViewById(R.id.guide_button);
                holder.button.setOnClickListener(buttonListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With ITEMS_LAST, position 0 gives item 2, which selects guideImages[2], the guide_04
            // drawable.
            int id = guideImages[getItem(position)];
            holder.image.setImageResource(id);

            // The colour depends on the item value, not the position, so image 2 gets the lighter
            // background wherever it appears.
            if (getItem(position) == 2) {
                //背景色：FAF1FE，DAD5FC
                convertView.setBackgroundColor(Color.parseColor("#FAF1FE"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#DAD5FC"));
            }

            // Only the last page shows the button; with ITEMS_FIRST_TWO that is position 1.
            // Visibility is set in both branches because views are recycled.
            if (position == getCount() - 1) {
                holder.button.setVisibility(View.VISIBLE);
            } else {
                holder.button.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button button;
        }

        /**
         * Call this before the adapter creates its views, since pages that are already inflated
         * keep the old listener.
         */
        public void setButtonClickListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
        }

    }
}
