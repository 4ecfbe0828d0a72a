/*
 * Shows study topics as an expandable list. There are six child-title arrays, and group titles
 * come from a resource array. Only one group stays open at a time, and tapping a topic shows its
 * detail text inline under it, with at most one topic open at once. The open position is kept in
 * expandedGroup and expandedChild, and each ChildItem carries an expanded flag. The adapter reads
 * those flags whenever notifyDataSetChanged is called. Analytics events are logged on entry, on
 * the back button and on each group expand.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;

public class XueTangActivity extends ElreVanBaseActionBarActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {

    public ExpandableListView listView = null;
    public XueTangAdapter adapter;
    /**
     * Indexed the same way as childItems. getGroupCount uses this length, while child lookups
     * index childItems, so both must have the same number of groups.
     */
    public String[] groupTitles = null;
    public List<ChildItem[]> childItems = null;

    /**
     * -1 means no group is recorded. This field is set both when a group expands and when a child
     * opens.
     */
    public int expandedGroup = -1;
    /**
     * -1 means no child is open. When it is not -1, expandedGroup holds that child's group,
     * because onChildClick always sets the two together.
     */
    public int expandedChild = -1;

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_activity_xuetang);
        setTitleRes(R.string.elrevan_plug_main_item_xuetang);
        // The data must exist before the adapter is created, because the adapter reads groupTitles
        // and childItems directly.
        initData();
        initListView();

        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                AnalyticsEvents.EVENT_XUETANG_ENTER, XueTangActivity.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs the back event and then falls through to the superclass, which handles the
                // navigation.
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_BACK, AnalyticsEvents.LABEL_XUETANG_BACK);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order of the adds defines group indexes 0 to 5. These indexes must match the cases in
     * getDetailText and trackGroupExpand.
     */
    public final void initData() {
        groupTitles = getResources().getStringArray(R.array.elrevan_plug_xuetang_group_title);

        // child data
        childItems = new ArrayList<>();
        ChildItem[] item = null;

        // base
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_base));
        childItems.add(item);
        // zhuxing
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_zhuxing));
        childItems.add(item);
        // fuxing
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_fuxing));
        childItems.add(item);
        // yixing
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_yixing));
        childItems.add(item);
        // fugui
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_fugui));
        childItems.add(item);
        // pinjian
        item = toChildItems(getResources().getStringArray(R.array.elrevan_plug_xuetang_child_pinjian));
        childItems.add(item);
    }

    /**
     * Every item starts collapsed. An empty array gives a group with no children.
     */
    public final ChildItem[] toChildItems(String[] children) {
        ChildItem[] items = new ChildItem[children.length];
        for (int i = 0; i < children.length; i++) {
            items[i] = new ChildItem(children[i], false);
        }
        return items;
    }

    public final void initListView() {
        adapter = new XueTangAdapter(getActivity());
        listView = (ExpandableListView) findViewById(R.id.xuetang_expandablelist_view);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(this);
        listView.setOnChildClickListener(this);

    }

    @Override
    public void onGroupExpand(int groupPosition) {

        // The event is logged before any expand state changes, for every expand, including
        // re-expanding the recorded group.
        trackGroupExpand(groupPosition);
        // 再次展开记录中的同一组时，清除已展开的子项
        if (groupPosition == expandedGroup) {
            // Reached when a group that was collapsed is expanded again, because collapsing does
            // not clear expandedGroup. For example: open group 2, open child 1, collapse group 2
            // and expand it again. Child 1 closes and both markers reset to -1.
            if (expandedChild != -1) {
                childItems.get(expandedGroup)[expandedChild].expanded = false;
                adapter.notifyDataSetChanged();
            }
            expandedGroup = -1;
            expandedChild = -1;

        } else {
            // Collapses every other group so that only the newly expanded one stays open.
            for (int i = 0; i < childItems.size(); i++) {
                if (i != groupPosition)
                    listView.collapseGroup(i);
            }

            // A child open in the previous group is closed, so that no hidden topic keeps its
            // detail showing.
            if (expandedChild != -1) {
                childItems.get(expandedGroup)[expandedChild].expanded = false;
                adapter.notifyDataSetChanged();
            }
            expandedGroup = groupPosition;
            expandedChild = -1;
        }
    }

    // 返回true，表示消化了此次点击事件，否则继续将事件向下层传递
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 得到该子项的ChildItem
        ChildItem childItem = childItems.get(groupPosition)[childPosition];


           /*
         *	点其他 ---扩展其他
		 *
		 *	其他  	---	点另一个--关闭上一个，扩展另一个
		 *
		 *	其他   ---  点当前--- 关闭当前
		 *
		 *	当前  	---  点当前--- 关闭当前
		 *
		 *	当前   ---  点其他--- 关闭当前，扩展其他
		 */

        // 点同一个子项
        if ((groupPosition == expandedGroup) && (childPosition == expandedChild)) {

            // Tapping the open topic again closes it and clears both markers.
            childItem.expanded = false;
            expandedChild = -1;
            expandedGroup = -1;

            adapter.notifyDataSetChanged();

        } else {
            // Opens the tapped topic. For example, if group 1 child 2 was open and group 3 child 0
            // is tapped, 1/2 is set to false and the markers become 3 and 0.
            childItem.expanded = true;

            // 关闭其他展开项
            if ((expandedChild != -1) && (expandedGroup != -1))
                childItems.get(expandedGroup)[expandedChild].expanded = false;

            expandedChild = childPosition;
            expandedGroup = groupPosition;

            adapter.notifyDataSetChanged();
        }

        // Returning true consumes the click, so the list does no further handling of it.
        return true;

    }

    public class GroupViewHolder {
        public TextView titleText;
        public ImageView indicatorImage;
    }

    public class ChildViewHolder {
        public TextView titleText;
        public TextView analysisText;
    }

    public class ChildItem {
        public String title;
        public boolean expanded;

        public ChildItem(String title, boolean expanded) {
            this.title = title;
            this.expanded = expanded;
        }
    }

    public final String getDetailText(int groupPosition, int childPos) {

        String[] details = null;
        // Case numbers follow the add order in initData. childPos indexes the detail array, so
        // each detail array must be at least as long as its matching title array.
        switch (groupPosition) {
            case 0:
                details = getResources().getStringArray(R.array.elrevan_plug_base_detail);
                break;
            case 1:
                details = getResources().getStringArray(R.array.elrevan_plug_zhuxing_detail);
                break;
            case 2:
                details = getResources().getStringArray(R.array.elrevan_plug_fuxing_detail);
                break;
            case 3:
                details = getResources().getStringArray(R.array.elrevan_plug_yixing_detail);
                break;
            case 4:
                details = getResources().getStringArray(R.array.elrevan_plug_fugui_detail);
                break;
            case 5:
                details = getResources().getStringArray(R.array.elrevan_plug_pinjian_detail);
                break;
        }
        // Groups outside 0 to 5 give null, which the child view shows as empty text.
        return (details != null) ? details[childPos] : null;
    }

    public class XueTangAdapter extends BaseExpandableListAdapter {

        public LayoutInflater inflater;

        public XueTangAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childItems.get(groupPosition).length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // return the uniquely identifies the child within the given group
            return 100 * groupPosition + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupTitles[groupPosition];
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return childItems.get(groupPosition)[childPosition];
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new GroupViewHolder();
                // Inflated without a parent and cached in a holder through the tag, so recycled
                // rows skip findViewById.
                convertView = inflater.inflate(R.layout.elrevan_plug_xuetang_group_item, null);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.xuetang_group_title_text);
                viewHolder.indicatorImage = (ImageView) convertView.findViewById(R.id.xuetang_indicator_img);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            // group
            String groupTitle = getGroup(groupPosition);
            viewHolder.titleText.setText(groupTitle);

            // group indicator
            viewHolder.indicatorImage.setImageResource(isExpanded ? R.drawable.elrevan_plug_point_down : R.drawable.elrevan_plug_point_right);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.elrevan_plug_xuetang_child_item, null);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.xuetang_child_title_text);
                viewHolder.analysisText = (TextView) convertView.findViewById(R.id.xuetang_child_analysis_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }

            // child
            ChildItem item = getChild(groupPosition, childPosition);
            String childTitle = item.title;
            viewHolder.titleText.setText(childTitle);

            // Detail text is looked up only for the open item. Recycled rows are set to GONE
            // otherwise, so old text from another item never shows.
            if (item.expanded) {
                viewHolder.analysisText.setVisibility(View.VISIBLE);

                // get the detail text according to the childPosition and groupPostion
                viewHolder.analysisText.setText(getDetailText(groupPosition, childPosition));
            } else {
                viewHolder.analysisText.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true for onChildClick to receive taps.
            return true;
        }
    }

    /**
     * Positions outside 0 to 5 log nothing.
     */
    public final void trackGroupExpand(int groupPosition) {
        switch (groupPosition) {
            case 0:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_BASE, AnalyticsEvents.LABEL_XUETANG_BASE);
                break;
            case 1:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_ZHUXING, AnalyticsEvents.LABEL_XUETANG_ZHUXING);
                break;
            case 2:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_FUXING, AnalyticsEvents.LABEL_XUETANG_FUXING);
                break;
            case 3:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_YIXING, AnalyticsEvents.LABEL_XUETANG_YIXING);
                break;
            case 4:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_FUGUI, AnalyticsEvents.LABEL_XUETANG_FUGUI);
                break;
            case 5:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),
                        AnalyticsEvents.EVENT_XUETANG_PINJIAN, AnalyticsEvents.LABEL_XUETANG_PINJIAN);
                break;
        }
    }
}
