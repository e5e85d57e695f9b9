/*
 * Caches the views of one beta-list row and binds a ServerInfo to them: icon, name, state badge,
 * start time and type, plus the click tag the adapter reads. BetaListAdapter creates one holder
 * for each inflated row and keeps it in the view's tag.
 */
package com.norvania.mobilegamehelper.ui.pinned;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.util.AppUtils;

class BetaItemHolder  {
    final BetaListAdapter adapter;

    /**
     * 左侧线条icon
     */
    ImageView leftIcon;

    /**
     * 游戏icon
     */
    ImageView gameIcon;

    /**
     * 游戏名
     */
    TextView nameView;
    /**
     * badge
     */
    TextView badgeView;
    /**
     *开测时间
     */
    TextView testTimeView;
    /**
     *封测类型
     */
    TextView typeView;

    LinearLayout container;

    public BetaItemHolder(BetaListAdapter adapter, View convertView) {
        this.adapter = adapter;
        leftIcon = convertView.findViewById(R.id.iv_left);
        gameIcon = convertView.findViewById(R.id.image_game_icon);
        nameView = convertView.findViewById(R.id.tv_name);
        badgeView = convertView.findViewById(R.id.tv_badge);
        testTimeView = convertView.findViewById(R.id.tv_test_time);
        typeView = convertView.findViewById(R.id.tv_type);
        container = convertView.findViewById(R.id.item_container_1);
    }

    public void bind(ServerInfo info, int position, View convertView) {
        // Only the first row of a section uses the item0 left-line drawable; position is the index
        // within the section.
        if (position == 0) {
            leftIcon.setImageResource(R.drawable.pinned_list_item0_left);
        } else {
            leftIcon.setImageResource(R.drawable.pinned_list_item_left);
        }

        // Resetting to the shared default first stops a recycled row from showing the previous
        // row's image while the new one loads or when imgUrl is null.
        gameIcon.setImageBitmap(adapter.defaultIcon);
        if (info.imgUrl != null) {
            ImageLoadManager.getInstance().displayImage(AppUtils.encodeChineseInUrl(info.imgUrl), gameIcon);
        }
        nameView.setText(info.name);
        badgeView.setText(info.state);
        testTimeView.setText(convertView.getContext().getResources().getString(R.string.test_time_frm, info.time));
        typeView.setText(convertView.getContext().getResources().getString(R.string.test_type_frm, info.type));

        // BetaListAdapter.onClick reads this ServerInfo back from R.id.tag and passes it to the
        // item listener.
        container.setTag(R.id.tag, info);
        container.setOnClickListener(adapter);
    }
}
