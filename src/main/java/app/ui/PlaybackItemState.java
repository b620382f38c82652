/*
 * Holds the mutable view state of one Media in a feed. setters for the current and selected index
 * compare against the old value and call notifyListeners only on a real change. Listeners live in
 * a synchronized map of weak references, and notifyListeners hands each change code to the ones
 * that are ViewStateBinders. CarouselState instances are notified through CarouselState instead.
 * The like and indicator view lists simply collect views, ignoring nulls and repeats.
 */
package app.ui;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The view state of one feed item: carousel position, playback and overlay flags, and who follows them. */
public class PlaybackItemState {
    public final Media media;
    public int startIndex;
    public int selectedPosition;
    public boolean selectedFlag;
    public boolean hidden;
    /**
     * Starts at CONTROL.
     */
    public CarouselIndicatorTreatment tooltipState = CarouselIndicatorTreatment.CONTROL;
    /**
     * Keyed by the listener's hashCode, so two distinct listeners with equal hash codes share one
     * slot and the second is ignored by addListener. Values are weak references; a collected
     * listener stays as an entry and is skipped when notifying.
     */
    final Map listeners = Collections.synchronizedMap(new HashMap<>());
    public boolean autoPlay;
    public boolean buffering;
    public int currentIndex;
    public int lastIndex;
    public FeedSource contentDescriptor;
    public int index;
    public int badgeCount;
    public float progress;
    public int retryCount;
    public boolean sticky;
    public boolean seeking;
    public boolean active;
    public boolean endedByUser;
    public boolean ended;
    public boolean ready;
    public boolean dismissible;
    public boolean scrolling;
    public boolean animated;
    public boolean locked2;
    public boolean longPressed;
    public boolean showingOverlay;
    public boolean showSeeFewer;
    public boolean trackingEnabled = true;
    public boolean videoIndicatorVisible;
    public FeedRefreshReason mediaState;
    public Object refreshReason;
    public String trackingToken;
    public PlaybackController playbackSession;
    public SlideIndicatorState playback;
    public TooltipAnimator tooltipAnimator;
    /**
     * This reference is the one handed to playback.listenerRef in setSlideIndicatorListener.
     */
    public WeakReference slideIndicatorListener;
    public WeakReference bumpingIndicatorListener;
    /**
     * Membership is checked with contains, which for views compares identity.
     */
    private final List<View> likeViews = new ArrayList<>();
    private final List<View> indicatorViews = new ArrayList<>();

    public PlaybackItemState(Media media) {
        this.media = media;
    }

    public final void addListener(MediaStateListener listener) {
        // Adding the same listener twice is a no-op, so repeated binds do not cause duplicate
        // callbacks.
        if (listeners.containsKey(listener.hashCode())) {
            return;
        }
        listeners.put(listener.hashCode(), new WeakReference<>(listener));
    }

    public final void removeListener(MediaStateListener listener) {
        if (listener != null && listeners.containsKey(listener.hashCode())) {
            // Removal is by hash code, so it drops whatever listener shares that hash, not only
            // this instance.
            listeners.remove(Integer.valueOf(listener.hashCode()));
        }
    }

    public void addItemListener(MediaStateListener listener) {
        addListener(listener);
    }

    public void removeItemListener(MediaStateListener listener) {
        removeListener(listener);
    }

    public void setIndex(int index) {
        // The previous index is recorded even when it doesn't change. For example, with
        // currentIndex 2, setIndex(2) sets lastIndex and startIndex to 2 and notifies nothing.
        this.lastIndex = this.currentIndex;
        this.startIndex = index;
        setCurrentIndex(index);
    }

    public final void setCurrentIndex(int currentIndex) {
        // Only a real change notifies, with change code 7.
        if (currentIndex != this.currentIndex) {
            this.currentIndex = currentIndex;
            notifyListeners(this, 7);
        }
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Only a real change notifies, with change code 4.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyListeners(this, 4);
        }
    }

    public void setSelectedIndex(int index) {
        setSelectedPosition(index);
    }

    public void addLikeView(View view) {
        if (view != null && !this.likeViews.contains(view)) {
            this.likeViews.add(view);
        }
    }

    public void removeLikeView(View view) {
        this.likeViews.remove(view);
    }

    public void addIndicatorView(View view) {
        if (view != null && !this.indicatorViews.contains(view)) {
            this.indicatorViews.add(view);
        }
    }

    public void removeIndicatorView(View view) {
        this.indicatorViews.remove(view);
    }

    public void addTombstoneHolder(ViewStateBinder holder) {
        // Holders share the one listener map, which is where notifyListeners finds ViewStateBinder
        // listeners.
        addListener(holder);
    }

    public void removeTombstoneHolder(ViewStateBinder holder) {
        removeListener(holder);
    }

    public void setSlideIndicatorListener(Object listener) {
        // playback only gets the reference if it is already set when this runs. A null listener
        // clears it in both places.
        this.slideIndicatorListener = listener == null ? null : new WeakReference<>(listener);
        if (this.playback != null) {
            this.playback.listenerRef = this.slideIndicatorListener;
        }
    }

    public void setBumpingIndicatorListener(Object listener) {
        this.bumpingIndicatorListener = listener == null ? null : new WeakReference<>(listener);
    }

    public static void notifyListeners(PlaybackItemState state, int change) {
        // A CarouselState is notified entirely through CarouselState's own method, and none of the
        // loop below runs for it.
        if (state instanceof CarouselState) {
            CarouselState.notifyListeners((CarouselState) state, change);
            return;
        }
        // The values are copied first; the synchronized collection's toArray holds the map's lock
        // while copying, and the copy lets callbacks add or remove listeners during the loop. Only
        // listeners that are ViewStateBinders receive the change.
        for (WeakReference reference : new ArrayList<WeakReference>((Collection<WeakReference>) state.listeners.values())) {
            Object listener = reference.get();
            if (listener instanceof ViewStateBinder) {
                ((ViewStateBinder) listener).onViewStateChanged(state, change);
            }
        }
    }
}
