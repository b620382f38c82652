package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// What the story options menus hand the viewer list on to: the viewer screen that shows the item.
public abstract class ViewerOptionsTarget {
    public final ReelViewerFragment controller;

    public ViewerOptionsTarget(ReelViewerFragment controller) {
        this.controller = controller;
    }
}
