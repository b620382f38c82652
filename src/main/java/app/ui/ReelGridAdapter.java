/*
 * Builds and binds the rows of a live reel grid. Each row is a horizontal LinearLayout with
 * columnCount tiles made by ReelViewBinder.create, and a ReelTag kept as its view tag. Reused rows
 * skip building. Binding fills a column per reel in the row and hides the remaining columns. It
 * gives every row except the last a bottom gap.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReelGridAdapter extends RowAdapter {
  public final Context context;
  public final UserSession userSession;
  /**
   * Number of tiles per row; it must be at least 1, since the tile width divides by it.
   */
  public final int columnCount;
  public final ReelFragment fragment;
  public final ReelStateProvider stateProvider;
  public final FeedItemHolderFactory holderFactory;

  public ReelGridAdapter(Context context, UserSession userSession,
      int columnCount, ReelFragment fragment, ReelStateProvider stateProvider) {
    super();
    holderFactory = new ViewPoolImpl();
    this.context = context;
    this.userSession = userSession;
    this.columnCount = columnCount;
    this.fragment = fragment;
    this.stateProvider = stateProvider;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent,
      Object data, Object state) {
    View layout = convertView;
    // With a single view type, any recycled view is a row built below with the same column count.
    if(convertView != null) layout = convertView;
    else {
      Context context = this.context;
      int columns = columnCount;
      FeedItemHolderFactory feedItemHolderFactory = holderFactory;
      Resources resources = context.getResources();

      int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.photo_grid_spacing);
      int spacing = dimensionPixelSize;
      int screenWidth = ViewUtils.getScreenWidth(context);
      int lastColumn = columns - 1;
      int screenWidthMinusSpacings = screenWidth - (spacing * lastColumn);
      // Tile width splits the screen minus the gaps between columns, e.g. width 1080, spacing 6, 3
      // columns: (1080 - 12) / 3 = 356; integer division drops any remainder.
      int itemWidth = screenWidthMinusSpacings / columns;
      // This value is the display's aspect ratio, not a pixel density; it is passed to create as
      // the tile ratio.
      float density = ViewUtils.aspectRatio(ViewUtils.getDisplaySize(context));

      LinearLayout layout1 = new LinearLayout(context);
      layout = layout1;
      // The tag keeps one holder per column so later binds reach the tiles without searching the
      // view tree.
      ReelTag tag = new ReelTag(layout, columns);

      for (int column = 0; column < columns; column++) {
        LiveReelViewHolder modelImpl = ReelViewBinder.create(context, layout1, density, feedItemHolderFactory);
        tag.holders[column] = modelImpl;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last column gets no trailing spacing
        MarginUtil.setEndMargin(layoutParams, column == lastColumn ? 0 : spacing); layout1.addView(modelImpl.container, layoutParams);
      }

      layout.setTag(tag);
    }
    ReelRow row = (ReelRow)data;
    CollectionState collectionState = (CollectionState)state;
    Context context = this.context;
    UserSession session = userSession;
    ReelTag tag = (ReelTag)layout.getTag();
    AssetList reels = row.reels;
    List list = row.allReels;
    ReelFragment reelFragment = fragment;
    ReelStateProvider provider = stateProvider;

    View view = tag.rowView;
    // The last row gets no bottom gap, so spacing appears only between rows.
    int height = collectionState.isLast ? 0 : view.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
    ViewUtils.setBottomSpacing(view, height);

    for (int column = 0; column < tag.holders.length; column++) {
      LiveReelViewHolder modelImpl = tag.holders[column];
      // A row with fewer reels than columns hides the rest, e.g. 2 reels in 3 columns hides column
      // 2. bind calls reset, which makes a hidden tile visible again when it is reused.
      if (column < reels.size()) { ReelViewBinder.bind(context, session, modelImpl, (ReelModel)reels.get(column), list, reelFragment, provider.getState((ReelModel)reels.get(column)), collectionState.position, column); continue; }
      modelImpl.container.setVisibility(View.GONE);
    }
    return layout;
  }

  @Override
  public final void bindHeader(RowViewHolder holder, Object data, Object state) {
    ReelRow row = (ReelRow)data;
    CollectionState collectionState = (CollectionState)state;
    // Headers get no spacing.
    holder.setSpacing(0);
  }

  @Override
  public final int getViewTypeCount() {
    // One row layout serves every position, which the convertView reuse above depends on.
    return 1;
  }

}
