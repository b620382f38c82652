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
        if (this.view == null) {
            return null;
        }
        int[] location = new int[2];
        this.view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + this.view.getWidth(), location[1] + this.view.getHeight());
    }
}
