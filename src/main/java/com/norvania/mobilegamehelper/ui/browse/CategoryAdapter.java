/*
 * Fills the category grid with each category's icon, name and tinted game count. createView
 * inflates a row and stores its child views in a CategoryViewHolder as the view tag. bindView
 * reads that tag back and fills it from the item at the position. setData swaps in a new list and
 * redraws.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.CategoryItem;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CategoryItem> {

    /**
     * Decoded once in the constructor, then set in every row before its remote image loads, and
     * left in place when the item has no URL.
     */
    private Bitmap mDefaultIcon;

    public CategoryAdapter(Context context) {
        Resources res = context.getResources();
        mDefaultIcon = BitmapFactory.decodeResource(res, R.drawable.default_icon);

    }

    @Override
    protected View createView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, null);
        CategoryViewHolder viewHolder = new CategoryViewHolder();
        viewHolder.icon = view.findViewById(R.id.image_game_icon);
        viewHolder.name = view.findViewById(R.id.tv_cat_name);
        viewHolder.total = view.findViewById(R.id.tv_total);
        // bindView casts this tag back to CategoryViewHolder, so every row it receives must have
        // come from createView.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) view.getTag();
        CategoryItem game = getItem(position);
        String countString = String.format(view.getContext().getResources()
                .getString(R.string.game_count), game.count);
        SpannableString spanCount = new SpannableString(countString);
        // Tints indexes 1 up to, but not including, the last index, so the first and last
        // characters stay plain; in a five-character string, indexes 1 to 3 are colored. The
        // formatted count needs at least two characters, or the span's end falls before its start.
        spanCount.setSpan(new ForegroundColorSpan(Color.parseColor("#f58220")), 1,
                countString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set first so a row never keeps showing an earlier item's picture while the new one
        // loads.
        viewHolder.icon.setImageBitmap(mDefaultIcon);
        if (game.imgUrl != null) {
            ImageLoadManager.getInstance().displayImage(game.imgUrl, viewHolder.icon);
        }
        viewHolder.total.setText(spanCount);
        viewHolder.name.setText(game.name);
    }

    /**
     * 加载数据
     */
    public void setData(List<CategoryItem> items) {
        // A null or empty list is ignored and the current rows stay on screen.
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

}
