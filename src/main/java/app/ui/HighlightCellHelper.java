package app.ui;

import android.view.View;

/** Clears a private highlights cell before it shows another highlight, or nothing. */
public final class HighlightCellHelper {
    private HighlightCellHelper() {
    }

    public static void reset(HighlightCell cell) {
        cell.root.setVisibility(View.INVISIBLE);
        cell.button.setImageDrawable(null);
        cell.cover.setImageDrawable(null);
        cell.title.setText(null);
        cell.clickListener = null;
    }
}
