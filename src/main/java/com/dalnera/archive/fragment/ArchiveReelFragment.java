/*
 * onCreate reads the session and the highlight-mode flag from the arguments and sets up a
 * SectionedAdapter with a grid section and a footer section. onCreateView loads the viewer's
 * archive reel. Once InsightsStore has filled it and the fragment is still attached, showItems
 * turns each item into a ReelViewModel labelled with its day and its index within that day, and
 * adds the cells as rows of three followed by one footer. onReelClicked either toggles a selection
 * while picking, or opens a contextual feed of all cells' media starting at the tapped one. The
 * bar buttons replace this screen with the calendar, posts or private highlights screens, each
 * given a copy of these arguments.
 */
package com.dalnera.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ArchiveReelAdapter;
import app.ui.AssetList;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.FeedManager;
import app.ui.FragmentNavigator;
import app.ui.InsightsStore;
import app.ui.MeOnlyArchiveFragment;
import app.ui.ModalArgs;
import app.ui.ReelDisplayState;
import app.ui.ReelFooterAdapter;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.ReelModelBundle;
import app.ui.ReelSelectionState;
import app.ui.ReelViewModel;
import app.ui.RequestCallback;
import app.ui.SectionedAdapter;
import app.ui.SessionFactory;
import app.ui.UserSession;

// The story archive screen: the viewer's own past stories as a calendar grid, a day's first story under its date, with a
// footer row; a tapped story opens the archive's stories as a feed, starting at that story.
public class ArchiveReelFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * Cells per row; the cell list is cut into row models of this size.
     */
    private static final int COLUMNS = 3;
    public UserSession session;
    /**
     * Shared by reference with the grid adapter and with every row's ReelDisplayState.
     */
    public final ReelSelectionState selectionState = new ReelSelectionState();
    public final SectionedAdapter adapter = new SectionedAdapter() {
    };
    private ArchiveReelAdapter gridAdapter;
    private final ReelFooterAdapter footerAdapter = new ReelFooterAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        // Opened to make a highlight (the profile's highlights tray), the grid picks stories with its checkboxes.
        this.selectionState.selecting = this.mArguments != null && this.mArguments.getBoolean(ModalArgs.HIGHLIGHTS_MODE);
        this.gridAdapter = new ArchiveReelAdapter(getContext(), COLUMNS, this, this.selectionState);
        // Grid section first, then footer section; showItems adds content to them in the same
        // order.
        this.adapter.init(this.gridAdapter, this.footerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setDivider(null);
        list.setAdapter(this.adapter);
        // The archive is the viewer's archive reel, whose items the reels_media request brings.
        final ReelModel archive = BroadcastCache.getInstance(this.session).loadRing("archive:" + this.session.getUserId());
        // The singleton map asks InsightsStore to fill just this one reel.
        InsightsStore.fetchItems(this.session, Collections.singletonMap(archive.getId(), archive), getModuleName(), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // Guards against a fetch that ends after the fragment has been detached.
                if (isAdded()) {
                    showItems(archive.items);
                }
            }
        });
        return list;
    }

    // One cell per story; a day's first story carries the day's label, the others their place in the day.
    public void showItems(List<ReelItem> items) {
        List<ReelViewModel> cells = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
        // lastDay starts as null, so the first item never matches and starts its day at 0.
        String lastDay = null;
        int inDay = 0;
        for (ReelItem item : items) {
            ReelViewModel cell = new ReelViewModel();
            cell.type = ReelViewModel.Type.MEDIA;
            cell.media = item.media;
            cell.id = item.getId();
            String day = dayFormat.format(new Date(item.getTimestamp() * 1000));
            // Only neighbouring items are compared, so the count runs through each run of same-day
            // items in list order: labels A, A, B give counts 0, 1, 0.
            inDay = day.equals(lastDay) ? inDay + 1 : 0;
            lastDay = day;
            cell.count = inDay;
            cell.label = day;
            cells.add(cell);
        }
        this.adapter.clearItems();
        // Each row model gets both its slice and the full cell list, and the row's state gets the
        // slice's start index and whether it is the first row.
        for (int start = 0; start < cells.size(); start += COLUMNS) {
            this.adapter.addModel(new ReelModelBundle(new AssetList(cells, start, COLUMNS), cells),
                    new ReelDisplayState(start, start == 0, this.selectionState), this.gridAdapter);
        }
        // One footer goes after all the rows, with a null model.
        this.adapter.addFooter(null, this.footerAdapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public String getModuleName() {
        return "archive_reels";
    }

    // The bar's calendar button shows the same archive by day.
    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setTitleRes(info.greensoft.igplus.R.string.archive_title);
        actionBarHelper.createImageButton(info.greensoft.igplus.R.drawable.archive_calendar, info.greensoft.igplus.R.string.archive_calendar_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator navigator = new FragmentNavigator(getActivity());
                // The next screen gets a copy of this fragment's arguments, so it reads the same
                // session without sharing this Bundle.
                navigator.setFragmentWithArgs(new ArchiveReelCalendarFragment(), new Bundle(mArguments));
                navigator.replace();
            }
        });
        // Its posts button shows the archived posts ("only me").
        actionBarHelper.createImageButton(info.greensoft.igplus.R.drawable.instagram_photo_grid_outline_24, info.greensoft.igplus.R.string.archive_posts_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator navigator = new FragmentNavigator(getActivity());
                navigator.setFragmentWithArgs(new MeOnlyArchiveFragment(), new Bundle(mArguments));
                navigator.replace();
            }
        });
        // Its highlights button shows the private highlights.
        actionBarHelper.createImageButton(info.greensoft.igplus.R.drawable.highlights_icon, info.greensoft.igplus.R.string.private_highlights_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator navigator = new FragmentNavigator(getActivity());
                navigator.setFragmentWithArgs(new ArchivePrivateHighlightsFragment(), new Bundle(mArguments));
                navigator.replace();
            }
        });
    }

    public void onReelClicked(ReelViewModel model, List items, int position) {
        // While picking stories for a highlight, a tap only flips the cell's selection by its ID
        // and redraws; nothing opens.
        if (this.selectionState.selecting) {
            this.selectionState.toggle(model.id);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Collects, in list order, the media ID of every cell in items that has media; these make
        // up the feed.
        ArrayList<String> mediaIds = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ReelViewModel && ((ReelViewModel) item).media != null) {
                mediaIds.add(((ReelViewModel) item).media.getId());
            }
        }
        // position is used only when it falls inside items; otherwise, or when that entry is not a
        // ReelViewModel with media, the model passed in becomes the start.
        Object clicked = position >= 0 && position < items.size() ? items.get(position) : model;
        ReelViewModel start = clicked instanceof ReelViewModel && ((ReelViewModel) clicked).media != null ? (ReelViewModel) clicked : model;
        // When neither the entry at position nor the model has media, nothing opens.
        if (start.media == null) {
            return;
        }
        // When no cell in items had media but start does, the feed holds only start's media.
        if (mediaIds.isEmpty()) {
            mediaIds.add(start.media.getId());
        }
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        // The feed opens on start's media ID within mediaIds, under this screen's module name.
        navigator.fragment = FeedManager.get(this.session).createContextualFragment(start.media.getId(), mediaIds, null, false, getModuleName(), null);
        navigator.replace();
    }
}
