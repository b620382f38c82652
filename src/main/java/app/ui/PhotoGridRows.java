/*
 * Adds two photo cells to a grid row: a large cell two columns wide and a one-column cell, both as
 * tall as the large cell.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class PhotoGridRows {
    private static final int columnCount = GridColumns.DEFAULT.columnCount;
    private static final int gapCount = columnCount - 1;

    public static void addPhotoPair(Context context, ViewGroup root, View singleCell, View rowCell, int totalWidth, int currentPhotoCount) {
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        // Example with 3 columns, 2 px spacing and 300 px width: cell = (300 − 4) / 3 = 98, so the
        // large cell is 198 × 198 and the narrow one 98 × 198.
        int cell = (totalWidth - gapCount * spacing) / columnCount;
        int rowSize = cell * 2;
        int size = rowSize + spacing;

        LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(rowSize + spacing, size);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(cell, size);
        int insertIndex;
        // With no photos yet, the large cell goes to index 0 and takes the end gap. Otherwise it
        // is inserted at index 1 and the narrow cell takes the gap.
        if (currentPhotoCount == 0) {
            insertIndex = 0;
            MarginUtil.setEndMargin(singleParams, spacing);
        } else {
            MarginUtil.setEndMargin(rowParams, spacing);
            insertIndex = 1;
        }

        root.addView(rowCell, rowParams);
        root.addView(singleCell, insertIndex, singleParams);
    }
}
