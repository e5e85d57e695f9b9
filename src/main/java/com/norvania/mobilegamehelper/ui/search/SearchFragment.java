/*
 * Search screen: a text box above either a grid of hot words or a list of results, with an
 * empty-state layout when a search finds nothing. The views are built once in onCreateView, and
 * then the hot words are requested. The package-private fields are shared with the listener and
 * callback classes in this package, which read them and toggle their visibility. Hot-word taps and
 * editor actions lead to search(), whose callback swaps the grid for the result list, and clearing
 * the text swaps them back. Picking a result opens GameZoneFragment for it.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.RankApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.xlistview.XListView;

public class SearchFragment extends BaseFragment implements GameClickListener {
    /**
     * These fields are package-private because the listeners and callbacks in this package change
     * them directly.
     */
    EditText searchEdit;
    ImageView clearButton;
    XListView resultList;
    SearchHotwordAdapter hotwordAdapter;
    SearchResultAdapter resultAdapter;
    GridView hotwordGrid;
    LinearLayout emptyLayout;
    /**
     * Kept across view recreation so that inflating and loading hot words happen only once.
     */
    private View rootView;

    /**
     * Each listener holds this fragment, so they are created with it and attached to views in
     * initViews.
     */
    private View.OnClickListener clickListener = new ClearButtonListener(this);
    private TextView.OnEditorActionListener editorListener = new SearchEditorListener(this);
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new HotwordItemListener(this);

    /**
     * Shows the loading page over the grid area first; HotwordCallback later dismisses it or
     * replaces its text with an error.
     */
    private void loadHotwords() {
        showLoadingPage(R.id.layout_gridview);
        ServiceLocator.getInstance().get(RankApi.class).loadHotWords(getActivity(), new HotwordCallback(this));
    }

    /**
     * Needs an attached activity and an initialised searchEdit, because the window token comes
     * from the edit box.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    private void initViews(View rootView) {
        emptyLayout = rootView.findViewById(R.id.layout_empty_commond);
        searchEdit = rootView.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(editorListener);
        clearButton = rootView.findViewById(R.id.delete_word_img);
        clearButton.setOnClickListener(clickListener);
        resultList = rootView.findViewById(R.id.common_xlistview);
        resultList.setPullEnable(false);
        hotwordGrid = rootView.findViewById(R.id.search_hotword_gridview);
        hotwordAdapter = new SearchHotwordAdapter();
        hotwordGrid.setAdapter(hotwordAdapter);
        // The result adapter is created here, but SearchResultCallback attaches it to resultList
        // only when a non-empty result arrives.
        resultAdapter = new SearchResultAdapter(getActivity(), this);
        hotwordGrid.setOnItemClickListener(itemClickListener);
    }

    void search(String name) {
        // A null or empty argument falls back to the box text. For example, search(null) with
        // "abc" typed searches "abc", and the text itself may still be empty.
        if (TextUtils.isEmpty(name)) {
            name = searchEdit.getText().toString();
        }

        showLoadingPage(R.id.layout_gridview);
        ServiceLocator.getInstance().get(RankApi.class).search(getActivity(), name, new SearchResultCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view with its current contents and do not reload the hot
        // words.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_layout, null);
            initViews(rootView);
            loadHotwords();
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        // Retry reloads the hot words.
        loadHotwords();
    }

    @Override
    public void onGameSelected(SearchResult result) {
        Bundle data = new Bundle();
        // GameZoneFragment receives the keys "index", "name" and "ID", with index always 1.
        data.putInt("index", 1);
        data.putString("name", result.name);
        data.putInt("ID", result.id);
        addFragment(new GameZoneFragment(), data, GameZoneFragment.class.getName(), GameZoneFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while searchEdit still has a window token, before the view is torn
        // down.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.search);
    }

    @Override
    public void onPause() {
        // Ends page tracking before super.onPause; trackPageStart in onResume pairs with it under
        // the same search string.
        AnalyticsHelper.trackPageEnd(this, R.string.search);
        super.onPause();
    }
}
