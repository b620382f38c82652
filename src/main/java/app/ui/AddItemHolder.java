package app.ui;

import android.widget.FrameLayout;

// The dashboard strip's last tile, which adds to the story.
public final class AddItemHolder extends ItemBackgroundHolder {
    public AddItemHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
