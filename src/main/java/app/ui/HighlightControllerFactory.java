package app.ui;

import android.view.View;

// Makes the press feedback of a tray tile (the tile shrinks a little while pressed) and hands its taps to the tile's listener.
public final class HighlightControllerFactory {
    private static final float PRESSED_SCALE = 0.95f;

    private HighlightControllerFactory() {
    }

    public static TouchHelper create(View view, HighlightHolderContract holder) {
        TouchHelper touchHelper = new TouchHelper(view, PRESSED_SCALE, true, false);
        view.setOnTouchListener(touchHelper);
        // A tap or long press on the tile goes to the listener that the tile's last bind set.
        if (holder instanceof TrayItemViewHolder) {
            TrayItemViewHolder tile = (TrayItemViewHolder) holder;
            view.setOnClickListener(v -> {
                if (tile.adapterListener != null) {
                    tile.adapterListener.onClick(v);
                }
            });
            view.setOnLongClickListener(v -> tile.adapterListener != null && tile.adapterListener.onLongClick(v));
        }
        return touchHelper;
    }
}
