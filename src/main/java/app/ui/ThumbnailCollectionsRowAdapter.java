/*
 * Builds and binds rows for the thumbnail collections layout, where each cell is a square
 * thumbnail above the collection name. getView reuses a recycled row whose tagged holder has the
 * row's cell count, and otherwise builds a new one. bindRow gives each cell the column width and a
 * wrap-content height, squares the thumbnail, and passes each collection to bindCell. bindCell
 * shows the all-media auto collection as a grid of its first cover items and any other type as one
 * cover. Every reused image is reset, so a recycled cell keeps nothing from its previous
 * collection.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.save.model.SavedCollection;
import com.dalnera.save.ui.collections.SavedCollectionThumbnailView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThumbnailCollectionsRowAdapter extends BaseRowAdapter {
    public final Context context;
    public final CollectionSelectionListener listener;
    public final ActionHandler imageFetcher;

    public ThumbnailCollectionsRowAdapter(final Context context, final CollectionSelectionListener listener, final ActionHandler imageFetcher) {
        super();
        this.context = context;
        this.listener = listener;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public final View getView(final int index, View reusableView, final ViewGroup parent, final Object rowData, final Object position) {
        final AssetList rowAssets;
        ThumbnailHolderArray holder;
        boolean needsRebuild;

        rowAssets = (AssetList) rowData;
        holder = null;

        if (reusableView != null) {
            holder = (ThumbnailHolderArray) reusableView.getTag();
        }

        // A row is rebuilt when nothing is recycled or when the recycled row's cell count differs
        // from this row's item count; e.g. a two-cell row reused for a one-item row is replaced.
        needsRebuild = (reusableView == null) ||
                (holder.cells.length != rowAssets.getCount());

        if (needsRebuild) {
            reusableView = buildRowContainer(this.context, rowAssets.getCount());
        }

        RowPosition rowPos = (RowPosition) position;
        bindRow(this.context, this.listener, this.imageFetcher, reusableView, rowAssets, rowPos);

        return reusableView;
    }

    /**
     * Inflates the thumbnail cell layout itemCount times and tags each cell with a
     * ThumbnailCellHolder. The row's tag collects those holders for bindRow.
     */
    private static View buildRowContainer(final Context context, final int itemCount) {
        LinearLayout rowLayout = new LinearLayout(context);
        final ThumbnailHolderArray holder = new ThumbnailHolderArray(itemCount);
        for (int i = 0; i < itemCount; i++) {
            final View cell = LayoutInflater.from(context).inflate(
                    R.layout.save_home_collections_saved_collection, rowLayout, false);
            cell.setTag(new ThumbnailCellHolder((ViewGroup) cell));
            rowLayout.addView(cell);
            holder.cells[i] = (ThumbnailCellHolder) cell.getTag();
        }
        rowLayout.setTag(holder);
        return rowLayout;
    }

    private static void bindRow(final Context context, final CollectionSelectionListener listener,
                                 final ActionHandler imageFetcher, final View rowView,
                                 final AssetList assets, final RowPosition rowPos) {
        final ThumbnailHolderArray holder;
        holder = (ThumbnailHolderArray) rowView.getTag();
        final int cellWidth = LayoutUtils.getColumnWidth(context);

        for (int i = 0; i < holder.cells.length; ++i) {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    holder.cells[i].root.getLayoutParams();

            params.width = cellWidth;
            // The cell height wraps its content while the thumbnail inside is sized square below;
            // e.g. a 300 px column gives a 300×300 thumbnail.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The last argument is true here, where the legacy adapter passes false.
            LayoutUtils.applyMargins(context, params, i == 0, rowPos == RowPosition.LAST, true);

            holder.cells[i].root.setLayoutParams(params);
            final LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams)
                    holder.cells[i].thumbnail.getLayoutParams();

            thumbParams.width = cellWidth;
            thumbParams.height = cellWidth;
            holder.cells[i].thumbnail.setLayoutParams(thumbParams);

            final ThumbnailCellHolder cellHolder = holder.cells[i];
            final SavedCollection collection = (SavedCollection) assets.getItem(i);
            bindCell(context, listener, imageFetcher, cellHolder, collection);
        }
    }

    private static void bindCell(final Context context, final CollectionSelectionListener listener,
                                  final ActionHandler imageFetcher, final ThumbnailCellHolder cellHolder,
                                  final SavedCollection collection) {
        cellHolder.root.setVisibility(View.VISIBLE);
        cellHolder.name.setText(collection.name);

        SavedCollectionThumbnailView thumbnail = cellHolder.thumbnail;
        // Each branch hides the other style's view, because a recycled thumbnail may last have
        // shown the other style.
        switch (collection.getCollectionType()) {
            // The single cover is hidden and the grid stub inflated once, then kept in gridView for later
            // binds.
            case ALL_MEDIA_AUTO_COLLECTION:
                thumbnail.coverImage.setVisibility(View.GONE);
                if (thumbnail.gridView == null) {
                    thumbnail.gridView = thumbnail.gridStub.inflate();
                }

                // The four grid images are collected once in top-left, top-right, bottom-left,
                // bottom-right order. Cover items fill them in that same order below.
                if (thumbnail.gridImages == null) {
                    thumbnail.gridImages = new ArrayList<IgImageView>();
                    IgImageView topLeftImage = (IgImageView)
                            thumbnail.gridView.findViewById(R.id.top_left_image);
                    thumbnail.gridImages.add(topLeftImage);
                    IgImageView topRightImage = (IgImageView)
                            thumbnail.gridView.findViewById(R.id.top_right_image);
                    thumbnail.gridImages.add(topRightImage);
                    IgImageView bottomLeftImage = (IgImageView)
                            thumbnail.gridView.findViewById(R.id.bottom_left_image);
                    thumbnail.gridImages.add(bottomLeftImage);
                    IgImageView bottomRightImage = (IgImageView)
                            thumbnail.gridView.findViewById(R.id.bottom_right_image);
                    thumbnail.gridImages.add(bottomRightImage);
                }

                SavedCollectionThumbnailView.showGridPlaceholders(thumbnail);
                final List itemList = Collections.unmodifiableList(collection.coverItems);
                Preconditions.checkNotNull(thumbnail.gridImages);

                // Every grid image, callbacks included, is cleared before any is set, so slots
                // beyond the available cover items stay blank.
                for (IgImageView image : Preconditions
                        .checkNotNull(thumbnail.gridImages)) {
                    image.setImageURI(null);
                    image.setImageDrawable(null);
                    image.loadCallback = null;
                    image.errorCallback = null;
                }

                // Only the smaller of the cover-item count and the slot count is filled; e.g. two
                // cover items fill the top two slots and leave the bottom pair blank, while seven
                // fill all four.
                int maxItems = Math.min(itemList.size(), thumbnail.gridImages.size());
                for (int k = 0; k < maxItems; ++k) {
                    SavedCollectionThumbnailView.setImage(imageFetcher,
                            (FeedItem) itemList.get(k), ((FeedItem) itemList.get(k))
                                    .getImageUrl(context), thumbnail.gridImages.get(k));
                }

                Preconditions.checkNotNull(thumbnail.gridView).setVisibility(View.VISIBLE);
                break;
            default:
                // gridView stays null until an all-media collection has been bound to this
                // thumbnail, so there is nothing to hide before that.
                View grid = thumbnail.gridView;
                if (grid != null) {
                    grid.setVisibility(View.GONE);
                }

                final IgImageView image;
                // With a cover URL, setImage loads it along with the cover item. Without one, the
                // image and its callbacks are cleared, as the grid branch does for its slots.
                if (collection.getCoverImageUrl(context) != null) {
                    SavedCollectionThumbnailView.setImage(imageFetcher, collection.getCoverItem(),
                            collection.getCoverImageUrl(context), thumbnail.coverImage);
                } else {
                    image = thumbnail.coverImage;
                    image.setImageURI(null);
                    image.setImageDrawable(null);
                    image.loadCallback = null;
                    image.errorCallback = null;
                }

                thumbnail.coverImage.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so taps report the collection shown now rather
        // than one bound earlier to this recycled cell.
        cellHolder.root.setOnClickListener(new CollectionClickHandler(listener, collection));
        cellHolder.root.setOnTouchListener(new CollectionTouchListener(cellHolder));
    }

    @Override
    public final void bindView(final ItemBinder binder, final Object viewData, final Object viewContext) {
        // Rows register as view type 0, the only type reported by getViewTypeCount.
        binder.addViewType(0, (AssetList) viewData, (RowPosition) viewContext);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

}
