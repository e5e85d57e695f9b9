/*
 * Turns a subclass's group and child data into the flat rows a ListView needs. Every
 * position-based method goes through locate, which walks the groups from the first one on each
 * call, so a lookup costs time linear in the group count. Subclasses supply the counts, children,
 * ids and the two row views.
 */
package com.norvania.mobilegamehelper.xlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows groups and their children as one flat list: each group's row, then its children's rows.
 * Group rows and child rows are two view types, so each is recycled only as its own kind. Group
 * rows are not clickable.
 */
public abstract class SectionAdapter extends BaseAdapter {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /**
     * Returns {group, child} for a list position, with child -1 for a group row.
     */
    private int[] locate(int position) {
        // Example with groups of 2 and 0 children: positions 0 to 3 give {0,-1}, {0,0}, {0,1} and
        // {1,-1}; position 4 is past the end and throws.
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = getChildrenCount(group);
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public int getCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            // One row for the group itself plus one per child; the example above counts 3 + 1 = 4.
            count += 1 + getChildrenCount(group);
        }
        return count;
    }

    /**
     * The child at a child row, null at a group row.
     */
    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getChild(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        // Group rows use their list position as id; child rows use the subclass's getChildId.
        return at[1] < 0 ? position : getChildId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes ListView ask isEnabled row by row, which is how group rows become
        // unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return locate(position)[1] >= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        // Through getItemViewType, ListView passes each kind of row only a convertView of that
        // same kind.
        return at[1] < 0 ? getGroupView(at[0], convertView, parent)
                : getChildView(at[0], at[1], convertView, parent);
    }
}
