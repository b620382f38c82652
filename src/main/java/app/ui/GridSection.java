/*
 * Builds and binds one row of a media grid for a list adapter. `getView` creates the row once, as
 * a horizontal `LinearLayout` holding one image button per grid column, and keeps the buttons in a
 * `GridRowHolder` stored as the row's tag. On every call it fills the buttons from the row's
 * `AssetList` and the `CollectionState`. Each media cell goes either to `RestrictedMediaBinder` or
 * to `MediaGridButtons`, and any column past the list's end is cleared. All buttons this section
 * builds share one `MultiImageCoordinator` and the callbacks passed to the constructor.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

import info.greensoft.igplus.R;

import java.util.Map;

public final class GridSection extends RowAdapter {
    /**
     * Created once per section and handed to every button of every row this section builds.
     */
    public final MultiImageCoordinator coordinator;
    public final ShoppingCallback listener;
    public final CellTracker cellTracker;
    public final ActionHandler actionHandler;
    public final User currentUser;
    public final GridColumns gridColumns;
    public final AnalyticsModule analyticsModule;
    private final Context context;

    public GridSection(Context context, ShoppingCallback shoppingCallback, CellTracker cellTracker, ActionHandler analyticsSession3, User user, GridColumns gridColumns, AnalyticsModule analyticsModule) {
        // The coordinator is made here, not passed in, so all rows of this section share the same
        // instance.
        this.coordinator = new MultiImageCoordinator();
        this.context = context;
        this.listener = shoppingCallback;
        this.cellTracker = cellTracker;
        this.actionHandler = analyticsSession3;
        this.currentUser = user;
        this.gridColumns = gridColumns;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public final View getView(int rowIndex, View view, ViewGroup viewGroup, Object item, Object state) {
        View rowView = view;
        // Only a brand-new row is built. A recycled row keeps the buttons and holder it was built
        // with, including its column count at that time.
        if (view == null) {
            Context context = this.context;
            int columnCount = this.gridColumns.columnCount;
            MultiImageCoordinator coordinator = this.coordinator;
            LinearLayout layout = new LinearLayout(context);
            rowView = layout;
            GridRowHolder holder = new GridRowHolder(columnCount);
            holder.rowView = rowView;
            layout.setId(R.id.media_set_row_content_identifier);
            for (int column = 0; column < columnCount; column++) {
                // Every column except the last gets an end margin, so the spacing falls only
                // between cells. With 3 columns, columns 0 and 1 get the margin and column 2 does
                // not.
                boolean hasSpacing = column < columnCount - 1;
                IgMultiImageButton button = new IgMultiImageButton(context);
                // Width 0 with weight 1 splits the row evenly across all columns.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                if (hasSpacing) {
                    MarginUtil.setEndMargin(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                }
                button.setLayoutParams(layoutParams);
                if (coordinator != null) {
                    button.setCoordinator(coordinator);
                }
                holder.buttons[column] = button;
                layout.addView(button);
            }
            // The holder is read back from this tag below, for both new and recycled rows.
            layout.setTag(holder);
        }
        AssetList assetList = (AssetList) item;
        CollectionState collectionState = (CollectionState) state;
        GridRowHolder holder = (GridRowHolder) rowView.getTag();
        boolean firstRow = collectionState.firstRow;
        // The grid row number comes from the state, not from the `rowIndex` argument, and is used
        // both for the absolute position and for the accessibility text.
        int row = collectionState.rowIndex;
        Map carouselPositions = collectionState.carouselPositions;
        ShoppingCallback shoppingCallback = this.listener;
        ActionHandler analyticsSession3 = this.actionHandler;
        CellTracker cellTracker = this.cellTracker;
        User user = this.currentUser;
        AnalyticsModule analyticsModule = this.analyticsModule;
        // The first row gets no top padding and every other row gets the grid spacing, so vertical
        // gaps match the horizontal ones.
        PaddingUtil.setTopPadding(holder.rowView, firstRow ? 0 : holder.rowView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        // The loop runs over the holder's buttons rather than the list, so short rows still visit
        // every cell.
        for (int column = 0; column < holder.buttons.length; column++) {
            IgMultiImageButton button = holder.buttons[column];
            if (column < assetList.getCount()) {
                Media media = (Media) assetList.getItem(column);
                // Absolute grid position, counted row by row: with 3 columns, row 2 and column 1
                // give 3*2+1 = 7.
                int position = holder.buttons.length * row + column;
                // carousel child remembered for this media, if any
                int carouselIndex = media.isCarouselMedia() && carouselPositions != null && carouselPositions.containsKey(media.getId())
                        ? ((Integer) carouselPositions.get(media.getId())).intValue() : 0;
                GridMediaClickListener clickListener = new GridMediaClickListener(shoppingCallback, media, position);
                GridMediaTouchListener touchListener = new GridMediaTouchListener(shoppingCallback, media, position);
                // Restricted media is bound in restricted form only when it belongs to someone
                // other than the current user. The user's own restricted posts take the normal
                // path.
                if (!media.getUser().equals(user) && media.isRestricted()) {
                    RestrictedMediaBinder.bind(button, media, clickListener, row, column, true);
                } else {
                    MediaGridButtons.bindMediaButton(button, media, analyticsSession3, cellTracker, clickListener, touchListener, row, column, carouselIndex, analyticsModule);
                }
            } else {
                // Cells with no media are hidden and lose their listeners, so a recycled row never
                // shows stale items.
                MediaGridButtons.clearButton(button);
            }
        }
        return rowView;
    }

    @Override
    public final void bindHeader(RowViewHolder rowViewHolder, Object item, Object state) {
        AssetList assetList = (AssetList) item;
        CollectionState collectionState = (CollectionState) state;
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
