/*
 * Shows one game's description, a screenshot pager with its indicator, a single-row grid of
 * similar games and a download button. onCreateView wires the views and then requests the detail
 * through GiftApi; GameInfoCallback stores the reply in gameDetail and calls bindGameDetail.
 * Helper listeners read and write the package-private fields. GameZoneFragment switches games
 * through onBackStackPopped, which resets state and loads again. open() hands the URL list and
 * current page to a new ScreenshotsFragment.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.banner.GalleryIndicator;
import com.norvania.mobilegamehelper.model.GameDetail;
import com.norvania.mobilegamehelper.model.SimilarGame;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.GiftApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.ui.gamezone.adapter.GameGridAdapter;
import com.norvania.mobilegamehelper.ui.gamezone.adapter.ScreenshotAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameInfoFragment extends BaseFragment implements ScreenshotOpener {

    /**
     * Last detail received. It is null before the first reply and after a reset, which
     * DownloadClickListener checks.
     */
    GameDetail gameDetail;

    /**
     * Page last selected in the pager, kept by ScreenshotPageListener and passed on as the
     * starting page of the full-screen view.
     */
    int screenshotPosition;

    private int gameId;

    private String gameName;

    private TextView descView;

    private GameGridView similarGameGrid;

    ViewPager screenshotsPager;

    GalleryIndicator screenshotsIndicator;

    ScreenshotAdapter screenshotAdapter;

    private LinearLayout downloadLayout;

    final void bindGameDetail() {
        if (gameDetail != null) {
            if (!TextUtils.isEmpty(gameDetail.desc))
                descView.setText(Html.fromHtml(gameDetail.desc));
            // imgUrls is one comma-separated string, so "a.png, b.png" becomes "a.png" and "b.png"
            // after trimming.
            String[] imgUrls = gameDetail.imgUrls.split(",");
            final ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < imgUrls.length; i++) {
                list.add(imgUrls[i].trim());
            }
            screenshotAdapter.setUrls(list);
            screenshotsIndicator.setCount(list.size());
            screenshotsIndicator.setSelection(0);

            final GameGridAdapter gridAdapter = new GameGridAdapter();
            gridAdapter.setGames(gameDetail.similarGames);
            similarGameGrid.setOnItemClickListener(new GameInfoItemClickListener(this));
            // One column per similar game lays them all out in one row; with 4 games the grid has
            // 4 columns.
            similarGameGrid.setNumColumns(gameDetail.similarGames.size());
            similarGameGrid.setAdapter(gridAdapter);
        }
    }

    private void loadGameDetail() {
        final GiftApi giftApi = ServiceLocator.getInstance().get(GiftApi.class);
        // An id of -1 means only the name is known, so the name is sent as the lookup key instead.
        giftApi.loadGameDetail(getActivity(), gameId == -1 ? gameName : gameId, new GameInfoCallback(this));
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ScreenshotPageListener(this);
    }

    private View.OnClickListener createDownloadClickListener() {
        return new DownloadClickListener(this);
    }

    private void initViews(View view) {
        descView = view.findViewById(R.id.tv_desc);
        similarGameGrid = view.findViewById(R.id.similar_game_grid);
        screenshotsIndicator = view.findViewById(R.id.screenshots_indicator);
        screenshotsPager = view.findViewById(R.id.pager_screenshots);
        screenshotsPager.setOnPageChangeListener(createPageChangeListener());
        screenshotAdapter = new ScreenshotAdapter();
        screenshotsPager.setAdapter(screenshotAdapter);
        screenshotAdapter.setOpener(this);
        screenshotAdapter.notifyDataSetChanged();
        // Registered after the first notify. From then on, each adapter change updates the
        // indicator's dot count.
        screenshotAdapter.registerDataSetObserver(new ScreenshotCountObserver(this));

        downloadLayout = view.findViewById(R.id.download_layout);
        downloadLayout.setOnClickListener(createDownloadClickListener());
    }

    /**
     * Finds the parent GameZoneFragment by its class-name tag and has it reload every tab for the
     * chosen game's title and id.
     */
    void openSimilarGame(List<SimilarGame> games, int pos) {
        GameZoneFragment gameZoneFragment = (GameZoneFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                GameZoneFragment.class.getName());
        gameZoneFragment.reloadGame(games.get(pos).title, games.get(pos).id);
    }

    /**
     * Clears screenshots, page and detail so a stale detail is not used while the new one loads.
     */
    private void resetForGame(int gameId) {
        this.gameId = gameId;
        screenshotAdapter.clear();
        screenshotPosition = 0;
        gameDetail = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_info_layout, null);
        // The views must exist before the request, because the callback binds straight into them.
        initViews(view);
        loadGameDetail();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        gameId = params.getInt("ID");
        gameName = params.getString("name");
    }

    @Override
    public <T> void open(T urllist) {
        Bundle params = new Bundle();
        // The cast requires the opener's data to be an ArrayList of strings. ScreenshotsFragment
        // reads the same "urls" and "position" keys.
        params.putStringArrayList("urls", (ArrayList<String>) urllist);
        params.putInt("position", screenshotPosition);
        addFragment(new ScreenshotsFragment(), params);
    }

    @Override
    public void onBackStackPopped(String name, int id) {
        super.onBackStackPopped(name, id);
        // Name and id come from GameZoneFragment.reloadGame, so the next request targets the new
        // game.
        gameName = name;
        resetForGame(id);
        loadGameDetail();
    }
}
