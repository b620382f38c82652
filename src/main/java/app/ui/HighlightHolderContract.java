package app.ui;

import android.graphics.RectF;
import android.view.View;

// A tray tile that opens into the viewer with a transition: the tray's story and highlight tiles.
public interface HighlightHolderContract extends ReelItemContract {
    View getContainerView();

    RectF getContentBounds();

    HighlightTransition getPlayerState();

    default RectF getRingBounds() {
        return ViewUtils.getBounds(getRingView());
    }
}
