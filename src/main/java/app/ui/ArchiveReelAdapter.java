/*
 * Builds and binds rows of a multi-column archive grid for a list view. Each row is a horizontal
 * LinearLayout of cells, built once and cached in the row's tag, then rebound from a
 * ReelModelBundle and a ReelDisplayState. A cell becomes media, a colored placeholder, an
 * invisible spacer or a cleared cell, depending on its view model type and on whether the row has
 * an asset for that column. Selection mode and the shared ReelSelectionState control checkboxes
 * and overlays, and clicks reach the fragment through a handler given the row's start index and
 * column.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.archive.fragment.ArchiveReelFragment;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.Set;

public final class ArchiveReelAdapter extends RowAdapter {
  public final Context context;
  /**
   * Cells per row; it fixes the row's child count when the row is built and the cell width taken
   * from ReelLayoutMetrics.
   */
  public final int columns;
  public final ArchiveReelFragment fragment;
  public final ReelSelectionState selectionState;

  public ArchiveReelAdapter(Context context, int i, ArchiveReelFragment archiveReelFragment, ReelSelectionState reelSelectionState) {
    this.context = context;
    this.columns = i;
    this.fragment = archiveReelFragment;
    this.selectionState = reelSelectionState;
  }

  @Override
  public final void bindItemView(RowViewHolder viewHolder, Object model, Object state) {
    ReelModelBundle reelModelBundle = (ReelModelBundle) model;
    ReelDisplayState reelDisplay = (ReelDisplayState) state;
    // Every row is type 0, matching getViewTypeCount.
    viewHolder.setViewType(0);
  }

  @Override
  public final View createItemView(int i, View view, ViewGroup viewGroup, Object model, Object state) {
    // Row structure is built only for a fresh view; a recycled view already carries an
    // ArchiveRowHolder in its tag.
    if (view == null) {
      Context context = this.context;
      int columnCount = columns;
      int spacing = ReelLayoutMetrics.spacing(context);
      int width = ReelLayoutMetrics.width(context, columnCount);
      float ratio = ViewUtils.getRatio(ViewUtils.getDisplayMetrics(context));
      LinearLayout linearLayout = new LinearLayout(context);
      view = linearLayout;
      ArchiveRowHolder rowHolder = new ArchiveRowHolder(view, columnCount);
      for (int j = 0; j < columnCount; j++) {
        MediaFrameLayout mediaFrameLayout = (MediaFrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_archive_reel_item, linearLayout, false);
        mediaFrameLayout.B = ratio;
        IgImageButton imageButton = (IgImageButton) mediaFrameLayout.findViewById(R.id.day_cover_image);
        ((ConstrainedImageView) imageButton).B = ratio;
        imageButton.B = false;
        ReelCell reelCell = new ReelCell(mediaFrameLayout, imageButton, mediaFrameLayout.findViewById(R.id.calendar_header), (TextView) mediaFrameLayout.findViewById(R.id.month_text), (TextView) mediaFrameLayout.findViewById(R.id.day_text), mediaFrameLayout.findViewById(R.id.selected_item_overlay), (CheckBox) mediaFrameLayout.findViewById(R.id.media_toggle));
        mediaFrameLayout.setTag(reelCell);
        rowHolder.cells[j] = reelCell;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spacing goes only between cells, so the last cell has no right margin; with 3 columns a
        // row is 3 widths plus 2 spacings.
        layoutParams.rightMargin = j == columnCount - 1 ? 0 : spacing;
        linearLayout.addView(reelCell.root, layoutParams);
      }
      // The binding code below reads this holder back from the tag.
      linearLayout.setTag(rowHolder);
    }
    ReelModelBundle reelModelBundle = (ReelModelBundle) model;
    ReelDisplayState reelDisplay = (ReelDisplayState) state;
    ArchiveRowHolder rowHolder2 = (ArchiveRowHolder) view.getTag();
    AssetList assetList = reelModelBundle.assets;
    List itemList = reelModelBundle.items;
    ArchiveReelFragment fragment = this.fragment;
    boolean selecting = reelDisplay.isSelecting();
    Set selectedMediaIds = selectionState.getSelectedMediaIds();
    View rowView = rowHolder2.row;
    boolean firstRow = reelDisplay.firstRow;
    // The first row sits flush at the top; later rows are separated by the grid spacing.
    int topMargin = firstRow ? 0 : rowHolder2.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
    ViewUtils.setTopMargin(rowView, topMargin);
    for (int column = 0; column < rowHolder2.cells.length; column++) {
      ReelCell reelCell = rowHolder2.cells[column];
      // Columns past the asset count are reset, e.g. 2 assets in a 3-column row leave the third
      // cell cleared.
      if (column < assetList.size()) {
        ReelViewModel reelViewModel = (ReelViewModel) assetList.get(column);
        boolean countIsZero = false;
        switch (reelViewModel.type) {
          case MEDIA: {
            // The row's start index is passed to the click handler together with the bundle's item
            // list and the column.
            int startPosition = reelDisplay.startIndex;
            boolean contains = selectedMediaIds.contains(reelViewModel.id);
            // Each branch starts from ReelCellHelper.reset so a recycled cell is rebound from a
            // known state.
            ReelCellHelper.reset(reelCell);
            reelCell.root.setVisibility(View.VISIBLE);
            reelCell.image.setVisibility(View.VISIBLE);
            reelCell.image.setUrl(reelViewModel.media.getImageUrl());
            reelCell.clickHandler = new ArchiveReelClickHandler(fragment, reelViewModel, itemList, reelCell, startPosition, column);
            // In selection mode the checkbox shows whether this media id is in the selected set,
            // and the overlay appears only for selected cells; outside selection mode both are
            // hidden.
            if (selecting) {
              reelCell.checkbox.setVisibility(View.VISIBLE);
              reelCell.checkbox.setChecked(contains);
              reelCell.selectedOverlay.setVisibility(contains ? View.VISIBLE : View.GONE);
            } else {
              reelCell.checkbox.setVisibility(View.GONE);
              reelCell.selectedOverlay.setVisibility(View.GONE);
            }
            // A zero count is passed to the helper as a flag together with the label.
            if (reelViewModel.count == 0) {
              countIsZero = true;
            }
            ReelCellHelper.bind(reelCell, countIsZero, reelViewModel.label);
            break;
          }
          case MEDIA_PLACEHOLDER:
            ReelCellHelper.reset(reelCell);
            reelCell.root.setVisibility(View.VISIBLE);
            // Placeholders have no image, only the cell's placeholder background; in selection
            // mode they show an unchecked checkbox.
            reelCell.root.setBackgroundColor(reelCell.placeholderColor);
            if (selecting) {
              reelCell.checkbox.setVisibility(View.VISIBLE);
              reelCell.checkbox.setChecked(false);
            }
            if (reelViewModel.count == 0) {
              countIsZero = true;
            }
            ReelCellHelper.bind(reelCell, countIsZero, reelViewModel.label);
            break;
          case SPACE:
            ReelCellHelper.reset(reelCell);
            // INVISIBLE rather than GONE keeps the spacer's width, so the remaining cells stay in
            // their columns.
            reelCell.root.setVisibility(View.INVISIBLE);
            break;
          default:
            // Any type other than the three handled ones ends binding with an exception.
            throw new IllegalStateException("unexpected view model type: " + reelViewModel.type);
        }
      } else {
        ReelCellHelper.reset(reelCell);
      }
    }
    return view;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }
}
