/*
 * List adapter that lays media out as rows of thumbnails: row positions map to item indexes
 * through the column count, and an optional notice takes position 0. Tapped thumbnails go to the
 * given click listener, which finds the media in the view's tag. The selection and hidden sets are
 * keyed by media id and read by getView on every bind, so callers change them and then notify the
 * adapter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A grid of media, a row of thumbnails per list row under an optional notice; tapping a thumbnail selects it when the grid is selectable. */
public final class UgcFeedAdapter extends BaseAdapter {
    public final Context context;
    public final FeedLoadCallback host;
    public final View.OnClickListener itemClickListener;
    public final ProductFeedLoader loader;
    public final AnalyticsModule module;
    public final UserSession userSession;
    public final GridColumns columns;
    public final boolean selectable;
    public final String notice;
    public final CollectionInsertHelper itemStore = new CollectionInsertHelper();
    // The posts that the viewer hides from the grid, by id, until the backend confirms (HidePhotosCallback).
    public final Set<String> hiddenIds = new HashSet<>();
    /**
     * Insertion-ordered, so getSelectedIds lists ids in the order they were picked.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    public boolean loaded;

    public UgcFeedAdapter(Context context, FeedLoadCallback host, View.OnClickListener itemClickListener, ProductFeedLoader loader, AnalyticsModule module, UserSession userSession, GridColumns columns, boolean selectable, String notice) {
        this.context = context;
        this.host = host;
        this.itemClickListener = itemClickListener;
        this.loader = loader;
        this.module = module;
        this.userSession = userSession;
        this.columns = columns;
        this.selectable = selectable;
        this.notice = notice;
    }

    // A page of posts in a view mode: it replaces the posts shown, or follows them.
    public void setItems(ViewMode viewMode, List items, boolean replace) {
        if (replace) {
            this.itemStore.clear();
        }
        this.itemStore.addAll(items);
        notifyDataSetChanged();
    }

    public static void notifyChanged(UgcFeedAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return this.selectedIds.size();
    }

    public List<String> getSelectedIds() {
        // A copy, so callers can't change the selection through it.
        return new ArrayList<>(this.selectedIds);
    }

    public boolean isSelected(Media media) {
        return this.selectedIds.contains(media.getId());
    }

    public void toggleSelection(Media media) {
        if (!this.selectable) {
            return;
        }
        // remove returns false when the id wasn't selected, so one call both clears and sets;
        // toggling twice leaves the selection as it was.
        if (!this.selectedIds.remove(media.getId())) {
            this.selectedIds.add(media.getId());
        }
        notifyDataSetChanged();
    }

    private int noticeRows() {
        return this.notice == null ? 0 : 1;
    }

    private int mediaRows() {
        int perRow = this.columns.columns;
        // Ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows, the last holding one
        // thumbnail; columns must be above zero.
        return (this.itemStore.size() + perRow - 1) / perRow;
    }

    @Override
    public boolean isEmpty() {
        return this.itemStore.size() == 0;
    }

    @Override
    public int getCount() {
        // With no media the count is zero even when a notice is set, so the notice never shows
        // alone.
        return this.itemStore.size() == 0 ? 0 : noticeRows() + mediaRows();
    }

    @Override
    public Object getItem(int position) {
        // Media rows return their own position rather than a media object; getView works out the
        // item indexes itself.
        return position < noticeRows() ? this.notice : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < noticeRows() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View type 0 is the notice and 1 a media row, matching getViewTypeCount's 2, so recycled
        // views come back as the right kind.
        if (getItemViewType(position) == 0) {
            TextView noticeView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) ViewUtils.convertDpToPx(parent.getContext(), 16);
            noticeView.setPadding(padding, padding, padding, padding);
            noticeView.setText(this.notice);
            return noticeView;
        }
        int perRow = this.columns.columns;
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent, perRow);
        // With a notice and 3 columns, position 2 is media row 1 and starts at index (2 - 1) * 3 =
        // 3, showing items 3 to 5.
        int first = (position - noticeRows()) * perRow;
        for (int i = 0; i < perRow; i++) {
            IgImageView thumbnail = (IgImageView) row.getChildAt(i);
            int index = first + i;
            Media media = index < this.itemStore.size() ? this.itemStore.getItem(index) : null;
            // Cells past the end of the store or holding a hidden post go invisible, not gone, so
            // the other cells keep their columns; clearing the tag leaves no media for a click
            // listener to read.
            if (media != null && !this.hiddenIds.contains(media.getId())) {
                thumbnail.setVisibility(View.VISIBLE);
                thumbnail.setTag(media);
                thumbnail.setUrl(media.getThumbnailUrl());
                boolean selected = isSelected(media);
                thumbnail.setSelected(selected);
                // Selected thumbnails are drawn at half opacity.
                thumbnail.setAlpha(selected ? 0.5f : 1.0f);
            } else {
                thumbnail.setVisibility(View.INVISIBLE);
                thumbnail.setTag(null);
            }
        }
        return row;
    }

    private LinearLayout newRow(ViewGroup parent, int perRow) {
        Context rowContext = parent.getContext();
        LinearLayout row = new LinearLayout(rowContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Cell size is the parent's width split by the column count, falling back to the screen
        // width while the parent isn't measured yet: 1080 px over 3 columns gives 360.
        int size = parent.getWidth() > 0 ? parent.getWidth() / perRow : rowContext.getResources().getDisplayMetrics().widthPixels / perRow;
        for (int i = 0; i < perRow; i++) {
            IgImageView thumbnail = new IgImageView(rowContext);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(this.itemClickListener);
            // Zero width with weight 1 shares the row evenly, and the height is fixed at the cell
            // size, so cells come out square when the row spans that width.
            row.addView(thumbnail, new LinearLayout.LayoutParams(0, size, 1.0f));
        }
        return row;
    }
}
