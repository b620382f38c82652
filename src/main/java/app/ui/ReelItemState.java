/*
 * Holds the viewer's per-item state and pushes changes to the toolbar providers bound to it.
 * Binding adds a provider once and, if it is a state listener, replays the current state to it.
 * The progress and volume setters store the value and then notify each bound state listener, and
 * notifyChanged sends any other playback event. The counters, maps and flags are plain public
 * fields that nothing here reports on; restart clears the playback counters.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// What the viewer shows of one story item (progress, overlay, CTA), told to the holders bound to it.
public final class ReelItemState extends ItemViewState {
    /**
     * Event codes passed to listeners: EVENT_PROGRESS is 1 and UPDATE_VOLUME is 2, the same volume
     * code ReelItemController uses.
     */
    public static final int EVENT_PROGRESS = 1;
    public static final int UPDATE_VOLUME = 2;
    public final List<ReelToolbarProvider> holders = new ArrayList<>();
    public int state;
    public int position;
    public double positionSeconds;
    public float progress;
    public boolean contextSwitched;
    public boolean ctaShown;
    public boolean expanded;
    public boolean hideOverlay;
    public boolean hideToolbar;
    public boolean imageLoaded;
    public boolean isLocked;
    public boolean showSubtitle;
    public boolean tappedToPlay;
    public float duration;
    public float volume = 1.0f;
    public int videoWidth;
    public int videoHeight;
    public boolean hasLoaded;
    public boolean isCtaVisible;
    public boolean isExpanded;
    public boolean isHidden;
    public boolean showLongVideo;
    public ReelLayoutState layoutState;
    public ReelDismissReason dismissReason;
    public ReelDismissReason advanceReason;
    public ReelNavigationAction exitAction;
    public int playbackState;
    public boolean viewed;
    public boolean active;
    public boolean feedbackTrayShown;
    public boolean pendingReset;
    public boolean preloaded;
    public boolean hasPlayed;
    public boolean isVisible;
    public boolean becameVisibleLater;
    public boolean isOverlayShown;
    public long durationMs;
    public long mediaDurationMs;
    public long timeElapsedMs;
    public long timeSpentMs;
    public long loadTimeMs;
    public int loopCount;
    public int bufferingCount;
    public int profileTapCount;
    public float photoTimerProgress;
    /**
     * The maps are created with the state and are final, so they are filled and cleared in place
     * rather than replaced.
     */
    public final Map<String, Integer> impressionCounts = new HashMap<>();
    public final Map<String, Integer> tapCounts = new HashMap<>();
    public final Map<String, Integer> stickerInteractions = new HashMap<>();
    public final Map<String, String> extraLoggingParams = new HashMap<>();
    public boolean isPaused;
    public boolean timerStarted;
    public boolean progressHeld;
    public double photoDurationSeconds;
    public final HashMap<String, Integer> mentionTapCounts = new HashMap<>();
    public final HashMap<String, Integer> hashtagTapCounts = new HashMap<>();
    public final HashMap<String, Integer> locationTapCounts = new HashMap<>();
    public final HashMap<String, Integer> productTapCounts = new HashMap<>();

    public void bind(ReelToolbarProvider holder) {
        // A repeated bind keeps one entry but still replays the state below.
        if (!this.holders.contains(holder)) {
            this.holders.add(holder);
        }
        // Replaying on bind lets a holder that arrives after a change show the current state at
        // once. Providers that are not state listeners are only stored.
        if (holder instanceof ReelToolbarStateListener) {
            ((ReelToolbarStateListener) holder).onStateChanged(this, this.state);
        }
    }

    public void unbind(ReelToolbarProvider holder) {
        this.holders.remove(holder);
    }

    public void attach(ReelToolbarProvider holder) {
        bind(holder);
    }

    public void attachHolder(ReelToolbarProvider holder) {
        bind(holder);
    }

    public void detach(ReelToolbarProvider holder) {
        unbind(holder);
    }

    public void detachHolder(ReelToolbarProvider holder) {
        unbind(holder);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Each state listener gets the progress code twice, once as a playback event and once as a
        // controller update. Iterating over a copy lets listeners unbind during the callback.
        for (ReelToolbarProvider holder : new ArrayList<>(this.holders)) {
            if (holder instanceof ReelToolbarStateListener) {
                ((ReelToolbarStateListener) holder).onPlaybackEvent(this, EVENT_PROGRESS);
                ((ReelToolbarStateListener) holder).onControllerUpdate(this, EVENT_PROGRESS);
            }
        }
    }

    public boolean isLandscape() {
        return this.videoWidth > this.videoHeight;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        for (ReelToolbarProvider holder : new ArrayList<>(this.holders)) {
            if (holder instanceof ReelToolbarStateListener) {
                ((ReelToolbarStateListener) holder).onControllerUpdate(this, UPDATE_VOLUME);
            }
        }
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void restart(boolean resetProgress) {
        // Clears the playback counters without notifying anyone; holders hear of the restart only
        // through setProgress(0) when resetProgress is true.
        this.pendingReset = false;
        this.hasPlayed = false;
        this.timeElapsedMs = 0;
        this.loopCount = 0;
        this.positionSeconds = 0;
        if (resetProgress) {
            setProgress(0f);
        }
    }

    public static void notifyChanged(ReelItemState itemState, int event) {
        // Only state listeners hear the event, and unlike setProgress this sends onPlaybackEvent
        // alone.
        for (ReelToolbarProvider holder : new ArrayList<>(itemState.holders)) {
            if (holder instanceof ReelToolbarStateListener) {
                ((ReelToolbarStateListener) holder).onPlaybackEvent(itemState, event);
            }
        }
    }
}
