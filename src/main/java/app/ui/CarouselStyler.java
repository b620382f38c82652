package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Pads a carousel row: less in the compact layout.
public final class CarouselStyler {
    public static void apply(View row, boolean compact) {
        int padding = row.getResources().getDimensionPixelSize(compact ? R.dimen.carousel_row_padding_compact : R.dimen.carousel_row_padding);
        row.setPadding(row.getPaddingLeft(), padding, row.getPaddingRight(), padding);
    }
}
