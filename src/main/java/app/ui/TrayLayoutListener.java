/*
 * Puts off tray setup until the list view's next global layout pass, when its children have been
 * measured. It then passes the controller, registry, list and the reel ids held before the fetch
 * to ReelTrayController.setupTrayCallbacks.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.ListView;

import java.util.Set;

// Waits for the reel tray's list to be laid out once, then sets up the tray's callbacks.
public final class TrayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReelTrayController controller;
    public final ListView listView;
    public final ControllerRegistry registry;
    public final Set reelIdsBeforeFetch;

    public TrayLayoutListener(ReelTrayController controller, ListView listView, ControllerRegistry registry, Set reelIdsBeforeFetch) {
        this.controller = controller;
        this.listView = listView;
        this.registry = registry;
        this.reelIdsBeforeFetch = reelIdsBeforeFetch;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the setup runs once; otherwise every later layout
        // pass would set the callbacks up again.
        this.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReelTrayController.setupTrayCallbacks(this.controller, this.registry, this.listView, this.reelIdsBeforeFetch);
    }
}
