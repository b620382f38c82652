/*
 * Binds rows of the asset picker grid, each holding up to columnCount emoji or sticker cells. The
 * first time a row view is used, getView builds a horizontal LinearLayout of equal-width cells.
 * Each cell is tagged with an AssetCellHolder and the row with an AssetRowHolder. On every call it
 * then binds the row's assets into those cells. Emoji cells are padded and may show one tile of a
 * six-column sprite image through a matrix, while stickers use a drawable from
 * StickerDrawableFactory. Cells past the row's asset count are hidden and their holder state is
 * cleared.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class AssetGridAdapter extends RowAdapter {
    public final Context context;
    public final UserSession loader;
    public final AssetSelectionState selectionState;

    public AssetGridAdapter(Context context, UserSession userSession, AssetSelectionState assetSelectionState) {
        this.context = context;
        this.loader = userSession;
        this.selectionState = assetSelectionState;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        AssetRow assetRow = (AssetRow) item;
        // A recycled row keeps the cell count it was built with; the binding loop below walks
        // rowHolder.cells, not the new row's columnCount.
        if (view == null) {
            int columnCount = assetRow.columnCount;
            UserSession userSession = this.loader;
            Context context = this.context;
            LinearLayout rowLayout = new LinearLayout(context);
            view = rowLayout;
            AssetRowHolder assetRowHolder = new AssetRowHolder(view, columnCount);
            rowLayout.setTag(assetRowHolder);
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.asset_picker_side_padding);
            // Side padding goes on the left and right, and row padding only at the bottom to space
            // rows apart.
            rowLayout.setPadding(dimensionPixelSize, 0, dimensionPixelSize, resources.getDimensionPixelSize(R.dimen.asset_picker_row_padding));
            for (int column = 0; column < columnCount; column++) {
                View[] cells = assetRowHolder.cells;
                // Every cell but the last gets a right margin, so a 4-column row has 3 gaps.
                boolean hasMargin = column < columnCount - 1;
                View cell = LayoutInflater.from(rowLayout.getContext()).inflate(R.layout.asset_grid_row_item, rowLayout, false);
                cell.setTag(new AssetCellHolder(userSession, cell));
                // Width 0 with weight 1 splits the remaining row width equally among the cells
                // after padding and margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (hasMargin) {
                    MarginUtil.setRightMargin(layoutParams, rowLayout.getResources().getDimensionPixelSize(R.dimen.asset_picker_cell_margin));
                }
                cell.setLayoutParams(layoutParams);
                cells[column] = cell;
                rowLayout.addView(assetRowHolder.cells[column]);
            }
        }
        UserSession userSession = this.loader;
        AssetRowHolder rowHolder = (AssetRowHolder) view.getTag();
        AssetList assetList = assetRow.assets;
        AssetSelectionState assetSelectionState = this.selectionState;
        for (int column = 0; column < rowHolder.cells.length; column++) {
            AssetCellHolder assetCellHolder = (AssetCellHolder) rowHolder.cells[column].getTag();
            if (column < assetList.size()) {
                AssetItem assetItem = (AssetItem) assetList.get(column);
                // Emoji get the emoji padding on all sides; stickers fill the cell with none.
                int cellPadding = assetItem.getType() == AssetType.EMOJI ? assetCellHolder.padding : 0;
                // Touch state and the previous image are cleared first, so a recycled cell shows
                // nothing of its last asset while the new one loads.
                assetCellHolder.touchHelper.reset();
                assetCellHolder.imageView.clearImage();
                assetCellHolder.imageView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                assetCellHolder.imageView.setVisibility(View.VISIBLE);
                assetCellHolder.overlayView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                ConstrainedImageView overlayView = assetCellHolder.overlayView;
                overlayView.setVisibility(assetItem.hasOverlay() ? View.VISIBLE : View.GONE);
                assetCellHolder.imageView.setFocusable(true);
                if (assetItem.getType() == AssetType.EMOJI) {
                    int emojiIndex = assetItem.getEmoji().index;
                    int spriteColumn;
                    // A negative index means no sprite position; otherwise the column is the index
                    // modulo 6, e.g. index 14 gives column 2.
                    if (emojiIndex < 0) {
                        spriteColumn = -1;
                    } else {
                        spriteColumn = emojiIndex % 6;
                    }
                    // getWidth is 0 before layout, which makes contentWidth zero or negative and
                    // forces the fallback branch.
                    int contentWidth = assetCellHolder.imageView.getWidth() - cellPadding * 2;
                    if (spriteColumn >= 0 && contentWidth > 0) {
                        // Shift to the emoji's column in a six-wide image and scale it to the cell
                        float scale = (float) contentWidth / assetCellHolder.iconSize;
                        assetCellHolder.transformMatrix.reset();
                        // Translate comes first and postScale second, so the offset is scaled too.
                        // With iconSize 48, a 120 px view and padding 12, contentWidth is 96 and
                        // scale is 2. Column 2 then shifts by -96, which becomes -192 after
                        // scaling, showing the third 96 px tile.
                        assetCellHolder.transformMatrix.setTranslate(-spriteColumn * assetCellHolder.iconSize, 0.0f);
                        assetCellHolder.transformMatrix.postScale(scale, scale);
                        assetCellHolder.imageView.setImageMatrix(assetCellHolder.transformMatrix);
                        assetCellHolder.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        assetCellHolder.imageView.setUrl(EmojiUrlResolver.resolve(assetItem.getEmoji()));
                    } else {
                        assetCellHolder.imageView.setImageMatrix(null);
                        assetCellHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        assetCellHolder.imageView.setUrl(assetItem.getUri());
                    }
                    assetCellHolder.imageView.setContentDescription(assetItem.getEmoji().text);
                } else {
                    Context context = assetCellHolder.imageView.getContext();
                    Resources resources2 = context.getResources();
                    // The cell's current drawable and the selection state are passed in; the
                    // result supplies both the drawable to show and a string resource for
                    // accessibility.
                    AssetDrawable createItem = StickerDrawableFactory.createItem(context, userSession, assetItem.getSticker(), assetCellHolder.imageView.getDrawable(), assetSelectionState);
                    assetCellHolder.imageView.setImageDrawable(createItem.drawable);
                    assetCellHolder.imageView.setImageMatrix(null);
                    assetCellHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    assetCellHolder.imageView.setContentDescription(resources2.getString(createItem.descriptionRes));
                }
                // Stored last, so the click handler sees the asset and state that match what is
                // now displayed.
                assetCellHolder.asset = assetItem;
                assetCellHolder.selectionState = assetSelectionState;
            } else {
                assetCellHolder.touchHelper.reset();
                // INVISIBLE rather than GONE keeps the cell's weighted slot, so the filled cells
                // in a short last row keep their width.
                assetCellHolder.imageView.setVisibility(View.INVISIBLE);
                assetCellHolder.overlayView.setVisibility(View.GONE);
                // Clears the cell's asset and selection state, which the click handler reads.
                assetCellHolder.asset = null;
                assetCellHolder.selectionState = null;
            }
        }
        return view;
    }

    @Override
    public final void applySelection(RowViewHolder rowViewHolder, Object item, Object state) {
        AssetRow assetRow = (AssetRow) item;
        SectionState sectionState = (SectionState) state;
        // Three-column rows select index 0 and four-column rows index 1; any other column count
        // leaves the selection unchanged.
        if (assetRow.columnCount == 3) {
            rowViewHolder.setSelectedIndex(0);
        } else if (assetRow.columnCount == 4) {
            rowViewHolder.setSelectedIndex(1);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
