/*
 * Fills a three-column grid with the pending feed posts' thumbnails. onCreateView sizes the cells,
 * creates the drafts adapter and fills the grid through showDrafts. refresh updates the options
 * menu and, for an ActionBarHost, resets the action bar, then refills the grid. Each refill takes
 * every draft's checked state from draftState and selectionMode, and configureActionBar picks the
 * button's label from the same two.
 */
package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ActionBarHost;
import app.ui.BaseFragment;
import app.ui.DraftSelection;
import app.ui.DraftState;
import app.ui.DraftsAdapter;
import app.ui.ManageDraftsClickListener;
import app.ui.MediaItem;
import app.ui.SectionedAdapter;
import app.ui.SessionFactory;
import app.ui.ThumbnailLoader;
import app.ui.UserSession;
import com.dalnera.common.gallery.Draft;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import info.greensoft.igplus.R;

/**
 * The drafts screen: a grid of the viewer's posts saved to finish later (their pending feed posts), its selection
 * state and whether it is in selection mode. The action bar's button switches selection mode and, with drafts
 * picked, discards them.
 */
public class ManageDraftsFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * The picked drafts: showDrafts checks a draft when this set contains it, and
     * configureActionBar's label turns on whether the set is empty.
     */
    public final DraftState draftState = new DraftState();
    public boolean selectionMode;
    public final SectionedAdapter gridAdapter = new SectionedAdapter() {
    };
    private DraftsAdapter draftsAdapter;
    private UserSession session;

    public static void refresh(ManageDraftsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
            if (fragment.getActivity() instanceof ActionBarHost) {
                ActionBarHelper.resetToDefault(ActionBarHelper.from(fragment.getActivity()));
            }
        }
        fragment.showDrafts();
    }

    @Override
    public String getModuleName() {
        return "manage_drafts";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.getSession(getArguments());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        // Each cell is a third of the screen width, e.g. 1080 px gives 360 px thumbnails.
        int cellSize = inflater.getContext().getResources().getDisplayMetrics().widthPixels / 3;
        this.draftsAdapter = new DraftsAdapter(inflater.getContext(), new ThumbnailLoader(cellSize), this);
        grid.setAdapter(this.gridAdapter);
        showDrafts();
        return grid;
    }

    // Rebuilds the grid from the pending media store, each draft checked when it is picked.
    private void showDrafts() {
        // Before onCreateView there is no drafts adapter, so a refresh that comes early leaves the
        // grid untouched.
        if (this.draftsAdapter == null) {
            return;
        }
        this.gridAdapter.clearItems();
        for (MediaItem item : PendingMediaStore.getInstance().getPendingFeedPosts()) {
            // With a session, other accounts' drafts are skipped; with none, every draft shows.
            if (this.session != null && !this.session.userId.equals(item.userId)) {
                continue;
            }
            // A post with children is shown by its first child.
            MediaItem cover = item.children.isEmpty() ? item : item.children.get(0);
            // The cover's video file when it is a video that has one, else its image path, else
            // its file path.
            String thumbnail = cover.videoMedia && cover.video != null ? cover.video.path : (cover.imagePath != null ? cover.imagePath : cover.filePath);
            // The third argument is true only for a post with no children whose cover is a video;
            // the fourth is true for any post with children.
            Draft draft = new Draft(item.pendingId, thumbnail, cover.videoMedia && item.children.isEmpty(), !item.children.isEmpty(), false, (int) item.clip.durationMs);
            this.gridAdapter.addItem(draft, new DraftSelection(this.selectionMode, this.draftState.selectedDrafts.contains(draft)), this.draftsAdapter);
        }
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitle(R.string.drafts);
        actionBar.setBackButtonVisible(true);
        // Out of selection mode the button reads Edit; in it, the button reads Done while nothing
        // is picked and Discard once a draft is.
        int label = !this.selectionMode ? R.string.edit_drafts : (this.draftState.selectedDrafts.isEmpty() ? R.string.done : R.string.dialog_option_discard);
        actionBar.createTextButton(getString(label), new ManageDraftsClickListener(this));
    }
}
