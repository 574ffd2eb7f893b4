/*
 * Adapts two parallel lists to an ExpandableListView: groups holds one title per group, and
 * details at the same index holds that group's child lines. Group and child rows are single
 * TextViews from the platform's simple layouts. Both are filled by one helper that reuses a
 * recycled view when it gets one.
 */
package melsaza.vwi.aoneindia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One group a record, its details as the group's children.
 */
public class DealerExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    private final List<List<String>> details;

    /**
     * The lists are kept as passed, not copied. details needs one entry per group, in the same
     * order, or getChildrenCount fails when details is shorter.
     */
    public DealerExpandableListAdapter(Context context, List<String> groups, List<List<String>> details) {
        this.context = context;
        this.groups = groups;
        this.details = details;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return details.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change when rows move, which is why hasStableIds answers
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can't be selected, so tapping a detail line does nothing.
        return false;
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        // The cast relies on both simple layouts having a TextView as root, and on a recycled view
        // coming from the same kind of row. Inflating with attach set to false gives the row its
        // layout params without adding it to the parent twice.
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(text);
        return textView;
    }
}
