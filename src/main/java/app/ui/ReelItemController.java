/*
 * Keeps one video's playback values in public fields, plus a list of attached holders. Only
 * setVolume broadcasts: it stores the value, then calls each holder's onControllerUpdate with
 * UPDATE_VOLUME. Writing the other fields directly notifies no one. Each holder is attached once
 * and kept until detached.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Playback of one story video: position, progress and volume, told to the holders attached to it.
public final class ReelItemController {
    public static final int UPDATE_VOLUME = 2;
    public final List<ReelToolbarStateListener> holders = new ArrayList<>();
    public int position;
    public float progress;
    public float duration;
    public float volume = 1.0f;
    public int videoWidth;
    public int videoHeight;
    public boolean hasLoaded;
    public boolean isCtaVisible;
    public boolean isExpanded;
    public boolean isHidden;
    public boolean showLongVideo;

    public void attach(ReelToolbarStateListener holder) {
        // Attaching the same holder twice keeps one entry, so it is notified once per update.
        if (!this.holders.contains(holder)) {
            this.holders.add(holder);
        }
    }

    public void detach(ReelToolbarStateListener holder) {
        this.holders.remove(holder);
    }

    public boolean isLandscape() {
        // Square video counts as not landscape: 1080 by 1080 gives false.
        return this.videoWidth > this.videoHeight;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        notifyHolders(UPDATE_VOLUME);
    }

    private void notifyHolders(int what) {
        // Iterates over a copy so a holder may detach itself during the callback without a
        // ConcurrentModificationException.
        for (ReelToolbarStateListener holder : new ArrayList<>(this.holders)) {
            holder.onControllerUpdate(this, what);
        }
    }
}
