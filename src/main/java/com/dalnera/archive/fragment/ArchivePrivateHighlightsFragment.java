/*
 * onCreateView schedules a request for the viewer's highlight tray. For each tray entry it takes
 * the cached ReelModel with that ID from BroadcastCache, copies the entry's title onto it, and
 * then asks InsightsStore to fetch the items of all of them in one call. When that fetch returns
 * and the fragment is still attached, showHighlights keeps only the highlights with media and
 * feeds them to a SectionedAdapter as rows of three, each row a PrivateHighlightsModel drawn by
 * the grid adapter. onHighlightClicked is public and builds a one-reel ID list, then shows the
 * reel viewer in place of this fragment.
 */
package com.dalnera.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ApiClient;
import app.ui.ApiRequest;
import app.ui.AssetList;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.CollectionState;
import app.ui.DirectConstants;
import app.ui.FeedItemList;
import app.ui.FragmentNavigator;
import app.ui.HighlightCell;
import app.ui.InsightsStore;
import app.ui.PrivateHighlightsGridAdapter;
import app.ui.PrivateHighlightsModel;
import app.ui.ProfileHighlightsRequests;
import app.ui.ReelIdList;
import app.ui.ReelModel;
import app.ui.ReelTrayResponse;
import app.ui.RequestCallback;
import app.ui.SectionedAdapter;
import app.ui.SessionFactory;
import app.ui.UserSession;

import info.greensoft.igplus.R;

// The archive's private highlights: the viewer's highlights (highlights/<id>/highlights_tray/, their stories from
// feed/reels_media/), which only the viewer sees here, three a row; a tapped one opens in the story viewer.
public class ArchivePrivateHighlightsFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * Highlights per row, used both to slice the list and to compute row indexes.
     */
    private static final int COLUMNS = 3;
    public UserSession session;
    /**
     * An anonymous subclass with no overrides; it holds every row model and is the ListView's
     * adapter.
     */
    public final SectionedAdapter adapter = new SectionedAdapter() {
    };
    private PrivateHighlightsGridAdapter gridAdapter;

    @Override
    public String getModuleName() {
        return "archive_private_highlights";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setTitleRes(R.string.private_highlights_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // session comes from the fragment's arguments and must exist before onCreateView, which
        // uses it for the tray request and the cache lookups.
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.gridAdapter = new PrivateHighlightsGridAdapter(this);
        this.adapter.init(this.gridAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setDivider(null);
        list.setAdapter(this.adapter);
        // The tray is requested for the session's own user, under this screen's module name.
        ApiRequest request = ProfileHighlightsRequests.createTrayRequest(this.session, this.session.getUser(), getModuleName());
        request.callback = new RequestCallback<ReelTrayResponse>() {
            @Override
            public void onSuccess(ReelTrayResponse response) {
                // A LinkedHashMap keeps the tray's order; a repeated ID keeps its first position
                // but holds the last model put under it.
                final Map<String, ReelModel> highlights = new LinkedHashMap<>();
                for (ReelModel entry : response.reels) {
                    // The cached model for the ID is what gets stored and shown; the tray entry
                    // only supplies its title.
                    ReelModel highlight = BroadcastCache.getInstance(session).loadRing(entry.getId());
                    highlight.title = entry.title;
                    highlights.put(highlight.getId(), highlight);
                }
                InsightsStore.fetchItems(session, highlights, getModuleName(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object items) {
                        // The fetch can end after the fragment is detached, and isAdded stops the
                        // adapter update in that case.
                        if (isAdded()) {
                            showHighlights(new ArrayList<>(highlights.values()));
                        }
                    }
                });
            }
        };
        schedule(request);
        return list;
    }

    // The highlights that have a story to show, three a row.
    public void showHighlights(List<ReelModel> highlights) {
        List<ReelModel> shown = new ArrayList<>();
        for (ReelModel highlight : highlights) {
            // Highlights left without media are dropped before the rows are cut, so every row
            // slice covers only highlights that can be shown.
            if (highlight.hasMedia()) {
                shown.add(highlight);
            }
        }
        // Clearing first means a repeat call replaces the rows instead of adding to them.
        this.adapter.clearItems();
        // For example, seven shown highlights give rows starting at 0, 3 and 6, with row indexes
        // 0, 1 and 2.
        for (int start = 0; start < shown.size(); start += COLUMNS) {
            CollectionState state = new CollectionState();
            // The flag marks the last row: with seven highlights, start 6 gives 6 + 3 >= 7, which
            // is true, while start 3 gives 6 >= 7, which is false.
            state.setPosition(start / COLUMNS, start + COLUMNS >= shown.size());
            this.adapter.addModel(new PrivateHighlightsModel(new AssetList(shown, start, COLUMNS)), state, this.gridAdapter);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void onHighlightClicked(ReelModel highlight, HighlightCell cell) {
        ReelIdList reelIdList = new ReelIdList();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(highlight.getId());
        // The same one-ID list is used as both the reel IDs and the initial IDs, so the viewer
        // gets exactly this highlight.
        reelIdList.reelIds = ids;
        reelIdList.initialReelIds = ids;
        reelIdList.source = DirectConstants.ARCHIVE;
        // Each tap gets a new random session ID.
        reelIdList.sessionId = UUID.randomUUID().toString();
        reelIdList.feedItems = new FeedItemList();
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        // The viewer fragment replaces this one through the navigator, under the given back-stack
        // name.
        navigator.fragment = ApiClient.INSTANCE.getReelFragmentFactory().createReelViewer(reelIdList.build());
        navigator.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        navigator.replace();
    }
}
