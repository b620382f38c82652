/*
 * Merges results, then items, into one shown list and falls back to defaultItems when that list is
 * empty. It cuts the shown list into rows of COLUMNS cells and adds a spinner row while loading.
 * Cells are built fresh on each bind: emoji as text, stickers as images. A tap turns the asset
 * into a drawable and passes both to the selection state.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.List;

// Shows the emoji and stickers an asset search found, then those a remote search found, six to a row; with neither, the recent ones. A tap picks one.
public final class AssetSearchAdapter extends BaseAdapter {
    private static final int COLUMNS = 6;
    private static final int EMOJI_TEXT_SP = 28;

    private final Context context;
    private final UserSession session;
    private final AssetSelectionState selectionState;
    private final SearchSectionListener sectionListener;
    /**
     * setResults fills this with the AssetItem entries of whatever list it gets and drops every
     * other object.
     */
    private final List<AssetItem> results = new ArrayList<>();
    public final List items = new ArrayList();
    public final List defaultItems = new ArrayList();
    private final List<AssetItem> shown = new ArrayList<>();
    public boolean hasMore;
    public boolean endReached;
    private boolean loading;

    public AssetSearchAdapter(Context context, UserSession session, AssetSelectionState selectionState, SearchSectionListener sectionListener) {
        this.context = context;
        this.session = session;
        this.selectionState = selectionState;
        this.sectionListener = sectionListener;
    }

    public void setResults(List results) {
        this.results.clear();
        for (Object result : results) {
            if (result instanceof AssetItem) {
                this.results.add((AssetItem) result);
            }
        }
        refresh(this);
    }

    public void clearResults() {
        this.results.clear();
        // Clearing items as well leaves refresh only defaultItems to show.
        this.items.clear();
        refresh(this);
    }

    public static void refresh(AssetSearchAdapter adapter) {
        adapter.shown.clear();
        adapter.shown.addAll(adapter.results);
        // Results keep their order. Items are appended only if not already present, checked by
        // equals. defaultItems are used only when nothing came from either list.
        addAssets(adapter.shown, adapter.items);
        if (adapter.shown.isEmpty()) {
            addAssets(adapter.shown, adapter.defaultItems);
        }
        adapter.notifyDataSetChanged();
    }

    private static void addAssets(List<AssetItem> into, List from) {
        for (Object item : from) {
            if (item instanceof AssetItem && !into.contains(item)) {
                into.add((AssetItem) item);
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count rounds up: 13 assets give (13 + 5) / 6 = 3 rows, plus one spinner row
        // while loading.
        return (this.shown.size() + COLUMNS - 1) / COLUMNS + (this.loading ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        int start = position * COLUMNS;
        // A position past the last asset row is the spinner row and returns null. The last asset
        // row may hold fewer than COLUMNS assets.
        return start < this.shown.size() ? this.shown.subList(start, Math.min(start + COLUMNS, this.shown.size())) : null;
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
        // Type 1 is the spinner row and type 0 an asset row, so the list recycles each view only
        // into a row of its own kind.
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<AssetItem> row = (List<AssetItem>) getItem(position);
        if (row == null) {
            return convertView != null ? convertView : new ProgressBar(this.context);
        }
        LinearLayout rowView = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(this.context);
        // The recycled row is emptied and refilled, so its cells are new views for this position's
        // assets.
        rowView.removeAllViews();
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        // Before the parent is measured its width is 0, so cells fall back to WRAP_CONTENT height.
        // With a width of 720, each cell is 120 tall; the weight of 1 makes all cells equally
        // wide.
        int cellSize = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int column = 0; column < COLUMNS; column++) {
            // Columns past the row's last asset get empty views, so a short last row keeps the
            // same cell widths.
            View cell = column < row.size() ? createCell(row.get(column)) : new View(this.context);
            rowView.addView(cell, new LinearLayout.LayoutParams(0, cellSize, 1));
        }
        return rowView;
    }

    private View createCell(final AssetItem asset) {
        final View cell;
        if (asset.getType() == AssetType.EMOJI) {
            TextView emojiView = new TextView(this.context);
            emojiView.setText(asset.getEmoji().text);
            emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SP);
            emojiView.setGravity(Gravity.CENTER);
            cell = emojiView;
        } else {
            IgImageView stickerView = new IgImageView(this.context);
            stickerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A sticker with a loaded bitmap shows that bitmap. Otherwise the string form of its
            // first asset is used as the image URL, and with neither the cell stays blank.
            if (asset.getSticker().bitmap != null) {
                stickerView.setImageBitmap(asset.getSticker().bitmap);
            } else if (!asset.getSticker().assets.isEmpty()) {
                stickerView.setUrl(String.valueOf(asset.getSticker().assets.get(0)));
            }
            cell = stickerView;
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable drawable = createDrawable(asset);
                // When no drawable could be built, this uses whatever the sticker cell currently
                // displays, which is null if nothing has loaded yet.
                if (drawable == null && view instanceof ImageView) {
                    drawable = ((ImageView) view).getDrawable();
                }
                AssetSearchAdapter.this.selectionState.select(asset, drawable);
            }
        });
        return cell;
    }

    private Drawable createDrawable(AssetItem asset) {
        if (asset.getType() == AssetType.EMOJI) {
            // The emoji is drawn at twice the cell's text size, converted from sp to pixels and
            // centered. The drawable is given the screen width.
            TextDrawable drawable = new TextDrawable(this.context, this.context.getResources().getDisplayMetrics().widthPixels);
            drawable.setText(asset.getEmoji().text);
            drawable.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SP * 2, this.context.getResources().getDisplayMetrics()));
            drawable.setCentered(true);
            return drawable;
        }
        if (asset.getSticker().bitmap != null) {
            return new BitmapDrawable(this.context.getResources(), asset.getSticker().bitmap);
        }
        // A sticker with frames (a GIF sticker) is drawn as the sticker factory draws it on the story.
        return asset.getSticker().frames.isEmpty() ? null
                : StickerDrawableFactory.createDrawable(this.context, this.session, asset.getSticker(), this.selectionState);
    }
}
