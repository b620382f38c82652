/*
 * Builds and binds list rows for the legacy collections layout. Each row is a horizontal
 * LinearLayout of square cells, and each cell shows one saved collection's cover and name. getView
 * reuses a recycled row when its tagged holder has as many cells as the row's AssetList, and
 * otherwise builds a fresh row. bindRow then sizes every cell and sets its margins, and bindCell
 * loads the cover or falls back to grey and wires the listeners. The row holder, stored as the row
 * view's tag, links building and binding.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

public final class LegacyCollectionsRowAdapter extends BaseRowAdapter {
    public final Context context;
    public final CollectionSelectionListener listener;
    public final ActionHandler imageFetcher;

    public LegacyCollectionsRowAdapter(final Context context, final CollectionSelectionListener listener, final ActionHandler imageFetcher) {
        super();
        this.context = context;
        this.listener = listener;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public final View getView(final int index, View reusableView, final ViewGroup parent, final Object rowData, final Object position) {
        final AssetList rowAssets;
        LegacyCollectionsHolder holder;
        boolean needsRebuild;

        rowAssets = (AssetList) rowData;
        holder = null;

        if (reusableView != null) {
            holder = (LegacyCollectionsHolder) reusableView.getTag();
        }

        // A recycled row is kept only if it carries a holder with exactly as many cells as this
        // row has collections; e.g. a two-cell row cannot show a one-item row, so a new row is
        // built.
        needsRebuild = (holder == null) ||
                (holder.cells.length != rowAssets.getCount());

        if (needsRebuild) {
            reusableView = buildRowContainer(context, rowAssets.getCount());
        }

        EdgePosition rowPos = (EdgePosition) position;
        bindRow(context, listener, imageFetcher, reusableView, rowAssets, rowPos);

        return reusableView;
    }

    /**
     * Inflates itemCount cells into a new LinearLayout and tags each cell with its
     * CollectionCellHolder. The row is tagged with a holder collecting all of them, which bindRow
     * reads back through getTag.
     */
    private static View buildRowContainer(final Context context, final int itemCount) {
        final LinearLayout rowLayout = new LinearLayout(context);
        final LegacyCollectionsHolder holder = new LegacyCollectionsHolder(itemCount);

        for (int i = 0; i < itemCount; ++i) {
            final View cell = LayoutInflater.from(context).inflate(
                    R.layout.legacy_save_home_collections_saved_collection, rowLayout, false);
            cell.setTag(new CollectionCellHolder((ViewGroup) cell));
            rowLayout.addView(cell);
            holder.cells[i] = (CollectionCellHolder) cell.getTag();
        }

        rowLayout.setTag(holder);
        return rowLayout;
    }

    private static void bindRow(final Context context, final CollectionSelectionListener listener,
                                 final ActionHandler imageFetcher, final View rowView,
                                 final AssetList assets, final EdgePosition rowPos) {
        final LegacyCollectionsHolder holder = (LegacyCollectionsHolder) rowView.getTag();
        final int cellWidth = LayoutUtils.getColumnWidth(context);

        for (int i = 0; i < holder.cells.length; ++i) {
            final FrameLayout frame = holder.cells[i].frame;
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frame.getLayoutParams();

            // Width and height both take the column width, so each cover is square.
            params.width = cellWidth;
            params.height = cellWidth;

            applyMargins(context, params, rowPos, i);

            frame.setLayoutParams(params);

            final CollectionCellHolder cellHolder = holder.cells[i];
            final SavedCollection collection = (SavedCollection) assets.getItem(i);
            bindCell(context, listener, imageFetcher, cellHolder, collection);
        }
    }

    private static void applyMargins(final Context context, final LinearLayout.LayoutParams params,
                                      final EdgePosition rowPos, final int index) {
        // Only the first cell gets the leading flag, and every cell of the list's last row gets
        // the last-row flag. The final argument is false here, while the thumbnail adapter passes
        // true.
        LayoutUtils.applyMargins(context, params, index == 0, rowPos == EdgePosition.LAST, false);
    }

    private static void bindCell(final Context context, final CollectionSelectionListener listener,
                                  final ActionHandler imageFetcher, final CollectionCellHolder cellHolder,
                                  final SavedCollection collection) {
        // Visibility is set on every bind rather than relying on the recycled cell's earlier
        // state.
        cellHolder.frame.setVisibility(View.VISIBLE);
        cellHolder.name.setText(collection.name);

        final String url = collection.getCoverImageUrl(context);

        // Without a cover URL, the image is cleared and painted grey. Both callbacks are also
        // nulled, so the recycled view keeps none bound to a previous collection.
        if (url != null) {
            cellHolder.image.setUrl(url);
            cellHolder.image.loadCallback = new CollectionImageLoadCallback(imageFetcher, collection);
            cellHolder.image.errorCallback = new CollectionImageErrorCallback(imageFetcher, collection);
        } else {
            cellHolder.image.setImageDrawable(null);
            cellHolder.image.setBackgroundColor(ColorResources.getColor(context, R.color.grey_0));
            cellHolder.image.loadCallback = null;
            cellHolder.image.errorCallback = null;
        }

        // Listeners are replaced on every bind so a click reports the collection now shown in this
        // recycled cell.
        cellHolder.frame.setOnClickListener(new CollectionClickHandler(listener, collection));
        cellHolder.frame.setOnTouchListener(new CollectionTouchListener(cellHolder));
    }

    @Override
    public final void bindView(final ItemBinder binder, final Object viewData, final Object viewContext) {
        // Every row registers as view type 0, matching the single type from getViewTypeCount.
        binder.addViewType(0, (AssetList) viewData, (EdgePosition) viewContext);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
