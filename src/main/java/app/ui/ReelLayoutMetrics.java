package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// Sizes of the story archive grid: the gap between cells and a cell's width for a number of columns.
public final class ReelLayoutMetrics {
    private ReelLayoutMetrics() {
    }

    public static int spacing(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
    }

    // The screen's width less the gaps, shared by the columns.
    public static int width(Context context, int columns) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - spacing(context) * (columns - 1)) / columns;
    }
}
