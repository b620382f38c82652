package app.ui;

import android.graphics.RectF;
import android.view.View;

// The tray tile that the story viewer grows from and shrinks back into: its reel, its position and where it stands on screen.
public final class TrayTarget {
    public final String reelId;
    public final int position;
    public final View view;

    public TrayTarget(String reelId, int position, View view) {
        this.reelId = reelId;
        this.position = position;
        this.view = view;
    }

    public RectF getBounds() {
        return this.view == null ? null : ViewUtils.getViewRect(this.view);
    }
}
