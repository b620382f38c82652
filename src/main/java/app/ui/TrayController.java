package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story tray shown inside the viewer, and who is told of its reels.
public final class TrayController {
    public TrayListener listener;
    public final List<ReelModel> reels = new ArrayList<>();
    public int scrollPosition;

    public void removeReel(ReelModel reel) {
        this.reels.remove(reel);
    }

    public void scrollToReel(ReelModel reel) {
        int index = this.reels.indexOf(reel);
        if (index >= 0) {
            this.scrollPosition = index;
        }
    }
}
