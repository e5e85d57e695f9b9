/*
 * Binds a category's games to numbered rows, reusing the feature row layout plus a rank view. The
 * createView and bindView tag flow matches the other adapters. The rank shown is the list position
 * plus one, and the first three rows get their own colors. setData replaces the list without
 * redrawing; appendData extends it and redraws.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class RankedGameAdapter extends BaseListAdapter<GameItem> {

    /**
     * Decoded once and shown in each row until its remote image loads, and kept when the game has
     * no URL.
     */
    private Bitmap mDefaultIcon;

    public RankedGameAdapter(Context context) {
        Resources res = context.getResources();
        mDefaultIcon = BitmapFactory.decodeResource(res, R.drawable.default_round_image);
    }

    @Override
    protected View createView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.feature_item, null);
        RankedGameViewHolder viewHolder = new RankedGameViewHolder();
        viewHolder.icon = view.findViewById(R.id.image_game_icon);
        viewHolder.name = view.findViewById(R.id.tv_name);
        viewHolder.devSize = view.findViewById(R.id.tv_dev_size);
        viewHolder.download = view.findViewById(R.id.tv_download);
        viewHolder.comment = view.findViewById(R.id.tv_comment);
        viewHolder.ratingBar = view.findViewById(R.id.ratingbar);
        // The rank view comes from the same feature_item layout that FeatureGridAdapter uses.
        viewHolder.rank = view.findViewById(R.id.tvSerial);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        RankedGameViewHolder viewHolder = (RankedGameViewHolder) view.getTag();
        GameItem game = getItem(position);
        viewHolder.icon.setImageBitmap(mDefaultIcon);
        if (game.imgUrl != null) {
            ImageLoadManager.getInstance().displayImage(game.imgUrl, viewHolder.icon);
        }
        String devSize = String.format(view.getContext().getResources()
                .getString(R.string.devlp_size), game.developer, game.size);
        viewHolder.devSize.setText(devSize);
        viewHolder.name.setText(game.name);
        viewHolder.ratingBar.setRating(game.star);
        viewHolder.comment.setText(game.comments + "次");
        viewHolder.download.setText(game.downloadCount + "次");
        int color;
        // Positions 0, 1 and 2 each get a distinct color, and every later row shares one. Rank
        // follows the list position, not any field of the game.
        switch (position) {
            case 0:
                color = Color.parseColor("#f1a58e");
                break;
            case 1:
                color = Color.parseColor("#edd27a");
                break;
            case 2:
                color = Color.parseColor("#6fbf95");
                break;
            default:
                color = Color.parseColor("#707070");
                break;
        }
        viewHolder.rank.setTextColor(color);
        // Integer addition runs before the string concatenation, so position 4 shows "5".
        viewHolder.rank.setText(position + 1 + "");
    }

    /**
     * 加载数据
     */
    public void setData(List<GameItem> items) {
        // Nothing is redrawn here; CategoryDetailLoadCallback calls notifyDataSetChanged after it.
        // The list is kept by reference, so appendData later adds to that same object.
        if (items != null && items.size() > 0) {
            this.items = items;
        }
    }

    public void appendData(List<GameItem> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

}
