/*
 * Hosts a game's header (name, developer and size, download count, rating, icon) above three tabs:
 * NewServiceFragment, GameInfoFragment and RaidersFragment, each created with the same name and ID
 * bundle. loadGameDetail requests the header data through GiftApi, and GameZoneCallback fills it
 * in through bindGameInfo. reloadGame switches the whole zone to another game: it resets the
 * fields, passes the new name and id to every tab's onBackStackPopped, and requests the header
 * again.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.ImageLoader;
import com.norvania.mobilegamehelper.model.GameDetail;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.GiftApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.views.tab.FragmentPagerTabGroup;

public class GameZoneFragment extends BaseFragment {

    /**
     * Written by GameZoneCallback and cleared by resetForGame, so old header data is not reused.
     */
    GameDetail gameDetail;

    private String gameName;

    private int gameId;

    private FragmentPagerTabGroup tabGroup;

    private int tabIndex;

    private TextView gameNameView;

    private TextView gameInfoView;

    private TextView downloadCountView;

    private RatingBar ratingBar;

    private ImageView gameIconView;

    final void bindGameInfo() {
        if (gameDetail != null) {
            // The server's name replaces the argument, so a later retry or reload uses it.
            gameName = gameDetail.name;
            gameNameView.setText(gameName);
            gameInfoView.setText(getActivity().getResources().getString(
                    R.string.devlp_size, gameDetail.developer,
                    gameDetail.size));
            downloadCountView.setText(getActivity().getResources().getString(
                    R.string.count, gameDetail.downloadCount));
            // star is a boxed value and unboxing null would throw, so a missing rating leaves the
            // bar as it was.
            if(gameDetail.star!=null)
                ratingBar.setRating(gameDetail.star);
            ImageLoader.displayImage(gameIconView, gameDetail.iconUrl);
        }
    }

    private void loadGameDetail() {
        showLoadingPage(R.id.zone_layout);
        final GiftApi giftApi = ServiceLocator.getInstance().get(GiftApi.class);
        // An id of -1 means the lookup goes by name.
        giftApi.loadGameDetail(getActivity(), gameId == -1 ? gameName : gameId, new GameZoneCallback(this));
    }

    private void initViews(View view) {
        final Bundle params = new Bundle();
        // Every tab gets the same bundle, so all three look up the game by the same name and ID.
        params.putString("name", gameName);
        params.putInt("ID", gameId);
        tabGroup = view
                .findViewById(R.id.zone_tabgroup);
        tabGroup.setupInFragment(this, 1);
        tabGroup.addTab(NewServiceFragment.class, params);
        tabGroup.addTab(GameInfoFragment.class, params);
        tabGroup.addTab(RaidersFragment.class, params);
        tabGroup.setCurrentTab(tabIndex);

        gameIconView = view.findViewById(R.id.game_icon);
        gameNameView = view.findViewById(R.id.txt_game_name);
        gameInfoView = view.findViewById(R.id.txt_game_info);
        downloadCountView = view.findViewById(R.id.txt_num_down);
        ratingBar = view.findViewById(R.id.ratingbar);
    }

    private void resetForGame(String gameName, int gameId) {
        gameDetail = null;
        this.gameName = gameName;
        this.gameId = gameId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_zone_main_layout, null);
        initViews(view);
        loadGameDetail();
        return view;
    }

    @Override
    public void onRetry(Context context) {
        super.onRetry(context);
        // A retry rebuilds the whole zone, including every tab, not just the header.
        reloadGame(gameName, gameId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getArguments().getInt("ID");
        // The default of 1 opens the GameInfoFragment tab, the second one added.
        tabIndex = getArguments().getInt("index", 1);
        gameName = getArguments().getString("name");
    }

    public void reloadGame(String name, int id) {
        showLoadingPage(R.id.zone_layout);
        resetForGame(name, id);
        // The tabs are told before the header request, so each starts its own load for the new
        // game at once.
        for (BaseFragment fg : tabGroup.getFragments()) {
            fg.onBackStackPopped(name, id);
        }
        loadGameDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameName = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.game_zone);
    }

    @Override
    public void onPause() {
        // Page end is recorded before super.onPause(), mirroring the page start recorded after
        // super.onResume().
        AnalyticsHelper.trackPageEnd(this, R.string.game_zone);
        super.onPause();
    }
}
