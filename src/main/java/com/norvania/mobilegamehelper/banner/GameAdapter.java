/*
 * A list adapter for one grid page of recommended games. Each cell is inflated from gallery_item,
 * and its views are cached in a ViewHolder tag. Binding fills in the name, description and rating
 * and shows a shared placeholder before the remote image loads. The cell's layout carries its item
 * under R.id.tag. The adapter itself is the click listener: it reads the item back and passes it
 * to OnGameClickListener.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.RecommendItem;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class GameAdapter extends BaseListAdapter<RecommendItem> implements View.OnClickListener
{

    private OnGameClickListener listener;

    private Bitmap placeholder;

    public GameAdapter(Context context, OnGameClickListener listener)
    {
        this.listener = listener;
        // Decoded once and shared by every cell.
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_medium_icon);
    }

    @Override
    protected View createView(Context context, int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
        ViewHolder holder = new ViewHolder();
        holder.layoutLeft = view.findViewById(R.id.layout_left);
        holder.icon = view.findViewById(R.id.img_left);
        holder.nameView = view.findViewById(R.id.tv_left_name);
        holder.descView = view.findViewById(R.id.tv_left_desc);
        holder.ratingBar = view.findViewById(R.id.ratingbar_left);

        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position)
    {
        ViewHolder holder = (ViewHolder) view.getTag();
        RecommendItem item = getItem(position);
        // Set first so a reused view drops the previous item's picture; a null URL keeps the
        // placeholder.
        holder.icon.setImageBitmap(placeholder);
        if (item.imgUrl != null)
        {
            ImageLoadManager.getInstance().displayImage(item.imgUrl, holder.icon);
        }
        holder.nameView.setText(item.name);
        holder.descView.setText(item.desc);
        holder.ratingBar.setRating(item.star);
        holder.layoutLeft.setTag(R.id.tag, item);
        holder.layoutLeft.setOnClickListener(this);
    }

    public void addItems(List<RecommendItem> items)
    {
        // Null or empty input changes nothing and sends no notification.
        if (items != null && items.size() > 0)
        {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        // With no listener, taps do nothing.
        if (listener != null)
        {
            RecommendItem item = (RecommendItem) v.getTag(R.id.tag);
            listener.onGameClick(item);
        }
    }
}
