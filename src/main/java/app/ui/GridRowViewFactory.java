/*
 * Builds a grid row that has one large cell from the binder and, beside it, a column of two
 * stacked image buttons. The row is tagged with a SpotlightRowHolder so it can be bound later.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class GridRowViewFactory {
    public static View create(Context context, int alignment, CellBinder binder) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        IgImageButton[] columnImages = new IgImageButton[2];
        for (int i = 0; i < columnImages.length; i++) {
            IgImageButton button = new IgImageButton(context);
            // Zero height with weight 1 splits the column height evenly between the two buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            // Only the top button gets a bottom margin, which leaves one photo_grid_spacing gap
            // between the two.
            if (i < columnImages.length - 1) {
                layoutParams.setMargins(0, 0, 0, context.getResources()
                        .getDimensionPixelSize(R.dimen.photo_grid_spacing));
            }
            button.setLayoutParams(layoutParams);
            columnImages[i] = button;
        }

        for (IgImageButton view : columnImages) {
            column.addView(view);
        }

        ViewGroup overlay = binder.createItemView(row);
        // The pair is sized against the full screen width; alignment is passed through unchanged.
        PhotoGridRows.addPhotoPair(context, row, overlay, column, ViewUtils.getScreenWidth(context), alignment);
        SpotlightRowHolder viewHolder = new SpotlightRowHolder(row, overlay, columnImages);
        // Row adapters read this holder back from the tag when they bind a recycled row.
        row.setTag(viewHolder);
        return row;
    }
}
