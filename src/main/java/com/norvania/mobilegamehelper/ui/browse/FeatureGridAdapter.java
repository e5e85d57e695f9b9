/*
 * Binds feature games to list rows: icon, name, a developer-and-size line, rating, and download
 * and comment counts. createView inflates a row and stores a FeatureGridViewHolder as its tag, and
 * bindView reads it back to fill the row. setData replaces the list without redrawing; appendData
 * adds to the list and redraws.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class FeatureGridAdapter extends BaseListAdapter<GameItem> {

    /**
     * Decoded once and placed in each row before its remote image loads, and left showing when the
     * game has no URL.
     */
    private Bitmap mDefaultIcon;

    public FeatureGridAdapter(Context context) {
        Resources res = context.getResources();
        mDefaultIcon = BitmapFactory.decodeResource(res, R.drawable.default_round_image);
    }

    @Override
    protected View createView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.feature_item, null);
        FeatureGridViewHolder viewHolder = new FeatureGridViewHolder();
        viewHolder.icon = view.findViewById(R.id.image_game_icon);
        viewHolder.name = view.findViewById(R.id.tv_name);
        viewHolder.devSize = view.findViewById(R.id.tv_dev_size);
        viewHolder.download = view.findViewById(R.id.tv_download);
        viewHolder.comment = view.findViewById(R.id.tv_comment);
        viewHolder.ratingBar = view.findViewById(R.id.ratingbar);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        FeatureGridViewHolder viewHolder = (FeatureGridViewHolder) view.getTag();
        GameItem game = getItem(position);
        viewHolder.icon.setImageBitmap(mDefaultIcon);
        if (game.imgUrl != null) {
            ImageLoadManager.getInstance().displayImage(game.imgUrl, viewHolder.icon);
        }
        // The format resource takes the developer as its first argument and the size as its
        // second.
        String devSize = String.format(view.getContext().getResources()
                .getString(R.string.devlp_size), game.developer, game.size);
        viewHolder.devSize.setText(devSize);
        viewHolder.name.setText(game.name);
        viewHolder.ratingBar.setRating(game.star);
        // The raw count is joined to the literal suffix with no number formatting.
        viewHolder.download.setText(game.downloadCount + "次");
        viewHolder.comment.setText(game.comments + "次");
    }

    /**
     * 加载数据
     */
    public void setData(List<GameItem> items) {
        // Nothing is redrawn here; FeatureLoadCallback calls notifyDataSetChanged afterwards. The
        // list is stored by reference, so a later appendData adds to that same list object.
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
