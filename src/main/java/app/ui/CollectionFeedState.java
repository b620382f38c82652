/*
 * Adapts a grid list's rows for display, using its own copies of the list state's rows and posts.
 * Those copies change only in publish, which rebuilds the rows and then tells the view. getView
 * binds each row's three cells to the posts of one CollectionsDataSource window. A tap hands the
 * post and its overall position to the grid listener. For a post not yet shown as picked, the tap
 * also fades the cover in and raises the highlighting flag, which stays up until clearHighlight.
 * Whether a post looks picked comes from a CarouselState kept for each post id.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The saved posts picker's grid: rows of three posts; a tapped post is picked (its cell covered) or let go.
public final class CollectionFeedState extends BaseAdapter {
    private static final int COLUMNS = 3;

    public final Context context;
    public final GridListener gridListener;
    public final SavedFeedAnimationListener animationListener;
    /**
     * It is built in GRID mode with three columns over a source that starts with no posts, and
     * publish reads its rows and posts.
     */
    public final CollectionFeedListState listState = new CollectionFeedListState(new CollectionFeedSource(null), ViewMode.GRID, COLUMNS);
    // The grid's rows, as last published.
    public final List collectionItems = new ArrayList();
    // The posts the rows are made of.
    public final List sourceItems = new ArrayList();
    // The picked posts, by id, in the order they were picked.
    public final Map<String, MediaGridItem> selectedItems = new LinkedHashMap<>();
    /**
     * Holds one CarouselState per post id, made on first request and then kept, so a post's
     * overlay flag outlives row recycling and republishing.
     */
    private final Map<String, CarouselState> mediaStates = new HashMap<>();
    public boolean loaded;
    /**
     * A tap that picks a post raises this flag, and only clearHighlight lowers it.
     */
    private boolean highlighting;

    public CollectionFeedState(Context context, GridListener gridListener, ComposerSettings settings, SavedFeedAnimationListener animationListener,
            UserSession session, ActionHandler actionHandler, GridLayoutHelper gridHelper, ListAttachable host, ViewModelSource source) {
        this.context = context;
        this.gridListener = gridListener;
        this.animationListener = animationListener;
    }

    public CarouselState getMediaState(FeedItem media) {
        CarouselState state = this.mediaStates.get(media.getId());
        if (state == null) {
            state = new CarouselState(media);
            this.mediaStates.put(media.getId(), state);
        }
        return state;
    }

    /**
     * Returns a copy of the picked ids in pick order, so changing the returned list leaves the
     * selection as it is.
     */
    public List getSelectedItems() {
        return new ArrayList(this.selectedItems.keySet());
    }

    public boolean isHighlighting() {
        return this.highlighting;
    }

    public void clearHighlight() {
        this.highlighting = false;
    }

    public static void notifyChanged(CollectionFeedState state) {
        state.notifyDataSetChanged();
    }

    // Rebuilds the rows from the list state's posts and shows them.
    public static void publish(CollectionFeedState state) {
        // The rows must be rebuilt before they are copied, or the adapter would show the previous
        // layout. The view hears of the change only after both copies have been replaced.
        state.listState.buildRows(null);
        state.collectionItems.clear();
        state.collectionItems.addAll(state.listState.mediaSections);
        state.sourceItems.clear();
        state.sourceItems.addAll(state.listState.items);
        state.notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Counts posts rather than rows.
        return this.sourceItems.isEmpty();
    }

    @Override
    public int getCount() {
        // With no extra entries, 7 posts give 3 rows holding 3, 3 and 1 posts.
        return this.collectionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.collectionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its row when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each cell is a square a third of the screen wide, so a 1080 px wide screen gives 360 px
        // cells.
        int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        LinearLayout row = (LinearLayout) convertView;
        // A recycled row already holds its three cells, each an image under a cover, so cells are
        // built only when no row is passed in.
        if (row == null) {
            row = new LinearLayout(this.context);
            for (int column = 0; column < COLUMNS; column++) {
                FrameLayout cell = new FrameLayout(this.context);
                IgImageView image = new IgImageView(this.context);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                View cover = new View(this.context);
                cover.setBackgroundColor(0x99FFFFFF);
                cell.addView(cover, new FrameLayout.LayoutParams(size, size));
                row.addView(cell, new LinearLayout.LayoutParams(size, size));
            }
        }
        // Every row is read as a grid window of posts.
        final CollectionsDataSource source = (CollectionsDataSource) getItem(position);
        for (int column = 0; column < COLUMNS; column++) {
            ViewGroup cell = (ViewGroup) row.getChildAt(column);
            // Cells past the end of a short last row are made invisible, so they keep their space,
            // and they drop any click handler a recycled row carried.
            if (column >= source.getCount()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            final MediaGridItem item = (MediaGridItem) source.getItem(column);
            // This is the post's place in the whole list; column 2 of the row at offset 6 is post
            // 8.
            final int index = source.offset + column;
            cell.setVisibility(View.VISIBLE);
            cell.setContentDescription(item.media.username);
            ((IgImageView) cell.getChildAt(0)).setUrl(item.media.getImageUrl(this.context));
            final View cover = cell.getChildAt(1);
            // The value is read when the row is bound, so the tap below acts on this value and not
            // on any change made since.
            final boolean picked = getMediaState(item.media).hasOverlay;
            cover.setVisibility(picked ? View.VISIBLE : View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gridListener.toggleSelection(item, index, 0);
                    if (!picked) {
                        // The cover fades in over the cell just picked; the scroll waits until it has.
                        highlighting = true;
                        cover.setAlpha(0f);
                        cover.animate().alpha(1f).setDuration(150).setListener(animationListener);
                    }
                }
            });
        }
        return row;
    }
}
