/*
 * Backs the beta sectioned list. Each ServerInfo in items is a section holding a sectionTime and
 * its rows in infos; groups are sections and children are rows. Header and row views are inflated
 * once and reused through holders kept in their tags. setItems swaps in a new first page,
 * appendItems adds later pages and joins a section that spans two pages, and onClick hands the
 * tapped row to the listener.
 */
package com.norvania.mobilegamehelper.ui.pinned;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.xlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class BetaListAdapter extends SectionAdapter implements View.OnClickListener {
    private ItemClickListener itemClickListener;
    /**
     * Decoded once here and shown by every row holder until the real icon loads.
     */
    Bitmap defaultIcon;

    private List<ServerInfo> items;

    public BetaListAdapter(Context context, ItemClickListener listener) {
        itemClickListener = listener;
        items = new ArrayList<>();
        defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_round_image);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).infos.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getItemAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the index within the section, so the same id appears in different sections.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        BetaHeaderHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pinnedlist_header_1, null);
            holder = new BetaHeaderHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BetaHeaderHolder) convertView.getTag();
        }
        holder.bind(items.get(groupPosition).sectionTime);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        BetaItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pinnedlist_item_1, null);
            holder = new BetaItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BetaItemHolder) convertView.getTag();
        }

        holder.bind(getItemAt(groupPosition, childPosition), childPosition, convertView);
        return convertView;
    }

    public ServerInfo getItemAt(int groupPosition, int childPosition) {
        return items.get(groupPosition).infos.get(childPosition);
    }

    public void setItems(List<ServerInfo> items) {
        // Null or empty input keeps the current sections. Otherwise the caller's list becomes the
        // adapter's own list.
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<ServerInfo> items) {
        if (items != null && items.size() > 0) {
            // The last held section is read, so this needs at least one section already held.
            ServerInfo lastItem = this.items.get(this.items.size() - 1);
            ServerInfo newTopItem = items.get(0);

            // When the new page starts with the same sectionTime that the held list ends with,
            // that section's rows are added to the held one and the repeated section is removed
            // from the passed-in list. For example, held A and B plus new B and C result in A, a
            // larger B, and C.
            if (TextUtils.equals(lastItem.sectionTime, newTopItem.sectionTime)) {
                lastItem.infos.addAll(newTopItem.infos);
                items.remove(0);
            }

            this.items.addAll(items);

            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag(R.id.tag);
        itemClickListener.onItemClick((ServerInfo) item);
    }
}
