/*
 * Builds a row of equal-width image buttons and later binds a media row into it. createView stores
 * a PhotoGridHolder on the row's tag. bind fills that holder's buttons in order from the row's
 * items and clears any button past the item count.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

/**
 * Populates a row of grid cells.
 */
public final class PhotoGridRowBinder {

    public static void bind(PhotoGridHolder holder, MediaRow row, boolean isFirstRow,
                            int positionOffset, GridCellListener gridCellListener, CellImageLoader cellImageLoader,
                            ActionHandler analyticsSession, CellTracker cellTracker,
                            AnalyticsModule analyticsModule, UserSession userSession) {
        // Not have top padding for the first row
        ViewUtils.setPaddingTop(holder.row, isFirstRow ? 0 :
                holder.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));

        for (int i = 0; i < holder.buttons.length; i++) {
            IgImageButton button = holder.buttons[i];

            // A row can hold fewer items than there are buttons, e.g. 2 items in a 3-column row
            // leaves button 2 cleared; a recycled button would otherwise still show an older item.
            if (i >= row.getItemCount()) {
                // Reset cell state for empty slots.
                MediaGridButtons.clearButton(button);
                continue;
            }

            // The row's positionOffset and the column index i both go to the cell binder so it can
            // place the item.
            PhotoGridCellBinder.bindCell(button, row.getItem(i), positionOffset, i,
                    gridCellListener, cellImageLoader, analyticsSession, cellTracker, analyticsModule,
                    userSession);
        }
    }

    public static View createView(Context context, int numberOfColumns) {
        LinearLayout row = new LinearLayout(context);
        PhotoGridHolder holder = new PhotoGridHolder(row, numberOfColumns);

        for (int i = 0; i < numberOfColumns; i++) {
            boolean hasMargin = i < numberOfColumns - 1;
            // Zero width with weight 1 gives every column the same width.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // All columns except the last get an end margin, so n columns have n-1 gaps.
            if (hasMargin) {
                MarginUtil.setMarginEnd(layoutParams,
                        context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
            }
            IgImageButton button = new IgImageButton(context);
            button.setLayoutParams(layoutParams);
            holder.buttons[i] = button;
            row.addView(button);
        }
        row.setTag(holder);
        return row;
    }
}
