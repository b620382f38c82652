/*
 * Builds three-column rows of highlight tiles for a list view and binds each tile from a
 * PrivateHighlightsModel row. A row's structure, its LinearLayout and three cells, is created once
 * per fresh view and kept in the view's tag as a HighlightRowHolder. Binding then fills each cell
 * from the row's assets or clears it. A filled cell shows the highlight's cover, its first media's
 * thumbnail and its title, and routes clicks to the fragment through HighlightClickHandler.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.archive.fragment.ArchivePrivateHighlightsFragment;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class PrivateHighlightsGridAdapter extends RowAdapter {
  private final ArchivePrivateHighlightsFragment fragment;

  public PrivateHighlightsGridAdapter(ArchivePrivateHighlightsFragment archivePrivateHighlightsFragment) {
    this.fragment = archivePrivateHighlightsFragment;
  }

  @Override
  public final void bindItemView(RowViewHolder viewHolder, Object model, Object state) {
    PrivateHighlightsModel highlightsModel = (PrivateHighlightsModel) model;
    CollectionState collectionState = (CollectionState) state;
    // Every row is view type 0, matching getViewTypeCount.
    viewHolder.setViewType(0);
  }

  @Override
  public final View createItemView(int i, View view, ViewGroup viewGroup, Object model, Object state) {
    if (view == null) {
      Context context = viewGroup.getContext();
      int spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
      int spacing2 = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
      // Cell width is the screen width minus two gaps, split three ways; e.g. 1080 px with 3 px
      // spacing gives (1080 - 6) / 3 = 358.
      int screenWidth = (ViewUtils.getScreenWidth(context) - spacing2 * 2) / 3;
      // Inverse of the display ratio.
      float aspectRatio = 1.0F / ViewUtils.getRatio(ViewUtils.getDisplayMetrics(context));
      LinearLayout linearLayout = new LinearLayout(context);
      view = linearLayout;
      HighlightRowHolder rowHolder = new HighlightRowHolder(view, 3);
      int column = 0;
      while (column < 3) {
        MediaFrameLayout mediaFrameLayout = (MediaFrameLayout) LayoutInflater.from(context).inflate(R.layout.archive_private_highlight_item, linearLayout, false);
        mediaFrameLayout.B = aspectRatio;
        IgImageButton button = (IgImageButton) mediaFrameLayout.findViewById(R.id.preview_image);
        ((ConstrainedImageView) button).B = aspectRatio;
        button.B = false;
        HighlightCell cell = new HighlightCell(mediaFrameLayout, button, (CircularImageView) mediaFrameLayout.findViewById(R.id.cover_image), (TextView) mediaFrameLayout.findViewById(R.id.highlight_title));
        mediaFrameLayout.setTag(cell);
        rowHolder.cells[column] = cell;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first two cells get a right margin, so three cells plus two gaps fill the
        // computed width.
        layoutParams.rightMargin = column == 2 ? 0 : spacing;
        linearLayout.addView(cell.root, layoutParams);
        column++;
      }
      // The binding code below reads this holder back from the tag.
      linearLayout.setTag(rowHolder);
    }
    PrivateHighlightsModel highlightsModel = (PrivateHighlightsModel) model;
    CollectionState collectionState = (CollectionState) state;
    ArchivePrivateHighlightsFragment fragment = this.fragment;
    HighlightRowHolder archiveRowHolder = (HighlightRowHolder) view.getTag();
    AssetList assets = highlightsModel.assets;
    View view2 = archiveRowHolder.row;
    boolean firstRow = collectionState.firstRow;
    int index = 0;
    // The first row has no top margin; later rows are separated by the grid spacing.
    ViewUtils.setTopMargin(view2, firstRow ? 0 : archiveRowHolder.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
    while (index < archiveRowHolder.cells.length) {
      HighlightCell cell = archiveRowHolder.cells[index];
      // Cells beyond the row's assets are reset, e.g. a final row with one highlight clears cells
      // 1 and 2.
      if (index < assets.size()) {
        ReelModel reelModel = (ReelModel) assets.get(index);
        HighlightCellHelper.reset(cell);
        cell.root.setVisibility(View.VISIBLE);
        cell.cover.setVisibility(View.VISIBLE);
        // The circular cover view shows the thumbnail of the highlight's first media item, while
        // the button shows the highlight's own cover URL.
        cell.cover.setUrl(reelModel.getMedia(0).getThumbnailUrl());
        cell.button.setVisibility(View.VISIBLE);
        cell.button.setUrl(reelModel.getCoverUrl());
        cell.title.setVisibility(View.VISIBLE);
        cell.title.setText(reelModel.title);
        // A new handler on each bind ties clicks on this cell to the current highlight.
        cell.clickListener = new HighlightClickHandler(fragment, reelModel, cell);
      } else {
        HighlightCellHelper.reset(cell);
      }
      index++;
    }
    return view;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }
}
