/*
 * Checks the tile at a position and scrolls the picker to centre it. It does nothing when the
 * picker has no child or the position is out of range.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;

// The album edit screen's filter picker: a scrolling row of filter tiles, one per filter id of AlbumEditFragment.getFilterIds().
public class FilterPicker extends HorizontalScrollView {
    public FilterPicker(Context context) {
        super(context);
    }

    public FilterPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectFilterAt(int position) {
        if (getChildCount() == 0) {
            return;
        }
        // The tiles are the children of the single child view that the scroll view holds.
        ViewGroup tiles = (ViewGroup) getChildAt(0);
        if (position < 0 || position >= tiles.getChildCount()) {
            return;
        }
        View tile = tiles.getChildAt(position);
        if (tile instanceof Checkable) {
            ((Checkable) tile).setChecked(true);
        }
        // Centres the tile: in a 1000-pixel-wide picker, a 200-pixel tile at left 1500 scrolls to
        // 1500 - 400 = 1100.
        smoothScrollTo(tile.getLeft() - (getWidth() - tile.getWidth()) / 2, 0);
    }
}
