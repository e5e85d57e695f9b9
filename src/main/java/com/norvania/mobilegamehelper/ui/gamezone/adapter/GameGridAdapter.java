/*
 * Builds similar-games grid cells in code and fills them from SimilarGame items. createView makes
 * a vertical LinearLayout with a 56dp icon above a one-line title and stores a CellHolder in the
 * cell's tag. bindView reads that holder back to set the title and image, so a recycled cell is
 * rebound without searching its children. setGames replaces the whole list and refreshes the grid.
 */
package com.norvania.mobilegamehelper.ui.gamezone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.SimilarGame;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;
import com.norvania.mobilegamehelper.util.DisplayUtils;
import com.norvania.mobilegamehelper.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Similar-games grid: each cell is the game's icon over its title.
 */
public class GameGridAdapter extends BaseListAdapter<SimilarGame> {

    /**
     * Direct references to a cell's two children, kept in the cell's tag by createView.
     */
    private static class CellHolder {
        ImageView icon;
        TextView title;
    }

    @Override
    protected View createView(Context context, int position) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtils.dpToPx(context, 4.0F);
        cell.setPadding(padding, padding, padding, padding);

        CellHolder holder = new CellHolder();
        holder.icon = new ImageView(context);
        holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = DisplayUtils.dpToPx(context, 56.0F);
        cell.addView(holder.icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        holder.title = new TextView(context);
        holder.title.setSingleLine(true);
        // Long titles are cut with an ellipsis, so every cell keeps a one-line title.
        holder.title.setEllipsize(TextUtils.TruncateAt.END);
        holder.title.setGravity(Gravity.CENTER);
        holder.title.setTextColor(Color.DKGRAY);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cell.addView(holder.title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cell.setTag(holder);
        return cell;
    }

    @Override
    protected void bindView(View view, int position) {
        // Only cells made by createView carry a CellHolder tag; any other view would fail this
        // cast.
        CellHolder holder = (CellHolder) view.getTag();
        SimilarGame game = getItem(position);
        holder.title.setText(game.title);
        // A null url shows the default icon first; displayImage still runs for every item.
        if (game.iconUrl == null) {
            holder.icon.setImageResource(R.drawable.default_icon);
        }
        ImageLoader.displayImage(holder.icon, game.iconUrl);
    }

    /**
     * Shows the given games, or none for null, and notifies.
     */
    public void setGames(List<SimilarGame> games) {
        // A null argument becomes a fresh empty list, so items is never null after this call.
        items = games != null ? games : new ArrayList<SimilarGame>();
        notifyDataSetChanged();
    }
}
