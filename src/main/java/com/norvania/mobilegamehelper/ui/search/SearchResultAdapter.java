/*
 * Adapter for the search result list, which mixes two row kinds chosen by each result's type. Game
 * rows show developer, size, rating, download count and comment count, and gift rows show a type
 * name and a remaining count. createView builds the layout and holder for a position's kind, and
 * bindView fills them. Each row's container carries its SearchResult as a tag and sends clicks to
 * onClick, which forwards the result to the GameClickListener.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<SearchResult> implements
        View.OnClickListener {
    private GameClickListener listener;
    /**
     * Placeholder icon decoded once per adapter and shown in every row until a remote icon loads,
     * or for good when there is no icon URL.
     */
    private Bitmap defaultIcon;

    public SearchResultAdapter(Context context, GameClickListener listener) {
        this.listener = listener;
        defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_round_image);
    }

    @Override
    protected View createView(Context context, int position) {
        View view;
        // Type 1 gets the game layout; every other result type gets the gift layout.
        if (1 == getItemViewType(position)) {
            GameViewHolder holder = new GameViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.result_game_item, null);
            holder.container = view.findViewById(R.id.result_game);
            holder.icon = view.findViewById(R.id.image_game_icon);
            holder.nameText = view.findViewById(R.id.tv_name);
            holder.devSizeText = view.findViewById(R.id.tv_dev_size);
            holder.downloadText = view.findViewById(R.id.tv_download);
            holder.commentText = view.findViewById(R.id.tv_comment);
            holder.ratingBar = view.findViewById(R.id.ratingbar);
            view.setTag(holder);
        } else {
            GiftViewHolder holder = new GiftViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.result_gift_item, null);
            holder.container = view.findViewById(R.id.result_gift);
            holder.icon = view.findViewById(R.id.image_game_icon);
            holder.nameText = view.findViewById(R.id.tv_name);
            holder.giftText = view.findViewById(R.id.tv_gift);
            holder.leftText = view.findViewById(R.id.tv_gift_left);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        int type = getItemViewType(position);
        SearchResult result = getItem(position);
        if (1 == type) {
            GameViewHolder holder = (GameViewHolder) view.getTag();
            // Resetting to the placeholder first stops a recycled row from keeping the previous
            // result's icon when this result has no iconUrl.
            holder.icon.setImageBitmap(defaultIcon);
            if (result.iconUrl != null) {
                ImageLoadManager.getInstance().displayImage(result.iconUrl, holder.icon);
            }
            // The devlp_size resource is used as a format string, with the developer and the size
            // as its two arguments.
            holder.devSizeText.setText(String.format(view.getContext().getResources().getString(R.string
                    .devlp_size), result.developer, result.size));
            holder.nameText.setText(result.name);
            holder.ratingBar.setRating(result.star);
            // Each count is the number followed by the suffix 次, so 120 becomes "120次".
            holder.downloadText.setText(result.downloadCount + "次");
            holder.commentText.setText(result.comments + "次");
            // Stores the bound result under R.id.tag so onClick can recover it. It is set on every
            // bind because rows are reused for other positions.
            holder.container.setTag(R.id.tag, result);
            holder.container.setOnClickListener(this);
        } else {
            GiftViewHolder holder = (GiftViewHolder) view.getTag();
            // Gift rows take the same placeholder reset as game rows, for the same recycling
            // reason.
            holder.icon.setImageBitmap(defaultIcon);
            if (result.iconUrl != null) {
                ImageLoadManager.getInstance().displayImage(result.iconUrl, holder.icon);
            }
            holder.nameText.setText(result.name);
            holder.giftText.setText(result.typeName);
            // The gift_left resource is used as a format string, with giftCount as its one
            // argument.
            holder.leftText.setText(String.format(view.getContext().getResources().getString(R
                    .string.gift_left), result.giftCount));
            holder.container.setTag(R.id.tag, result);
            holder.container.setOnClickListener(this);
        }
    }

    /**
     * Appends to the current items, so callers clear first to replace results. Null or empty input
     * changes nothing.
     */
    public void addResults(List<SearchResult> results) {
        if (results != null && results.size() > 0) {
            items.addAll(results);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps result type 1 to view type 1 and every other type, for example 0 or 3, to 2.
        SearchResult result = getItem(position);
        return 1 == result.type ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires each view type to be below this count, and the values 1 and 2 both are.
        return 3;
    }

    @Override
    public void onClick(View view) {
        // The tag set in bindView identifies the tapped row's result. Game and gift rows alike go
        // to onGameSelected.
        SearchResult result = (SearchResult) view.getTag(R.id.tag);
        listener.onGameSelected(result);
    }
}
