/*
 * Carries one tray tap's data until run hands it to its owner: the reel id, the list, the adapter
 * position and, from the longer constructor, the reel, source and click location. An owner that
 * implements Host gets the whole object and reads it through the getters. A
 * HighlightsTrayController owner gets the reel found by id, plus a copy of its adapter items. For
 * any other owner, run does nothing.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

/** Opens a tray's reel once the tray has scrolled to it, through the tray controller that posted it. */
public class OpenReelRunnable implements Runnable {
    private final Object owner;
    private final String reelId;
    private final RecyclerView recyclerView;
    private final int position;
    private final ReelModel reel;
    private final DirectConstants source;
    private final String trayClickLocation;

    /** A tray controller that opens the reel at a tray position. */
    public interface Host {
        void openReelAt(OpenReelRunnable request);
    }

    public OpenReelRunnable(Object owner, String reelId, RecyclerView recyclerView, int position) {
        // The short form leaves reel, source and click location null, so a Host must rely on the
        // id, list and position.
        this(owner, reelId, recyclerView, position, null, null, null);
    }

    public OpenReelRunnable(Object owner, RecyclerView recyclerView, int position, ReelModel reel,
            DirectConstants source, String trayClickLocation) {
        // The id comes from the reel, or is null when no reel is given.
        this(owner, reel == null ? null : reel.getId(), recyclerView, position, reel, source, trayClickLocation);
    }

    private OpenReelRunnable(Object owner, String reelId, RecyclerView recyclerView, int position, ReelModel reel,
            DirectConstants source, String trayClickLocation) {
        this.owner = owner;
        this.reelId = reelId;
        this.recyclerView = recyclerView;
        this.position = position;
        this.reel = reel;
        this.source = source;
        this.trayClickLocation = trayClickLocation;
    }

    public String getReelId() {
        return this.reelId;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public int getPosition() {
        return this.position;
    }

    public ReelModel getReel() {
        return this.reel;
    }

    public DirectConstants getSource() {
        return this.source;
    }

    public String getTrayClickLocation() {
        return this.trayClickLocation;
    }

    public RecyclerView.ViewHolder getHolder() {
        // Looked up on each call, so the result is null when no view holder is bound at that
        // position at that moment.
        return this.recyclerView.findViewHolderForAdapterPosition(this.position);
    }

    @Override
    public void run() {
        // Host is checked first, so a HighlightsTrayController that also implements Host takes
        // this path.
        if (this.owner instanceof Host) {
            ((Host) this.owner).openReelAt(this);
        } else if (this.owner instanceof HighlightsTrayController) {
            HighlightsTrayController controller = (HighlightsTrayController) this.owner;
            // The items are copied into a new ArrayList, so later changes to the adapter's list do
            // not reach the list handed to openHighlight.
            HighlightsTrayController.openHighlight(controller, controller.adapter.findById(this.reelId), new java.util.ArrayList(controller.adapter.items), this.recyclerView, this.position, controller.trayMode);
        }
    }
}
