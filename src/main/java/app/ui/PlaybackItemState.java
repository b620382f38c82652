package app.ui;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The view state of one feed item: carousel position, playback and overlay flags, and who follows them. */
public class PlaybackItemState {
    public static final int CHANGE_INDEX = 1;
    public static final int CHANGE_SELECTED = 2;
    public final Media media;
    public int currentIndex;
    public int selectedIndex;
    public int lastIndex;
    public int startIndex;
    public int index;
    public int badgeCount;
    public float progress;
    public int retryCount;
    public boolean sticky;
    public boolean seeking;
    public boolean active;
    public boolean selectedFlag;
    public boolean endedByUser;
    public boolean ended;
    public boolean ready;
    public boolean hidden;
    public boolean dismissible;
    public boolean scrolling;
    public boolean buffering;
    public boolean animated;
    public boolean autoPlay = true;
    public boolean locked2;
    public boolean longPressed;
    public boolean showingOverlay;
    public boolean showSeeFewer;
    public boolean trackingEnabled = true;
    public boolean videoIndicatorVisible;
    public Object tooltipState;
    public Object source;
    public Object contentDescriptor;
    public FeedRefreshReason mediaState;
    public Object indicatorTreatment;
    public Object refreshReason;
    public String trackingToken;
    public PlaybackController playbackSession;
    public final Playback playback = new Playback();
    public WeakReference<Object> slideIndicatorListener;
    public WeakReference<Object> bumpingIndicatorListener;
    private final List<Object> itemListeners = new ArrayList<>();
    private final List<View> likeViews = new ArrayList<>();
    private final List<View> indicatorViews = new ArrayList<>();

    /** Told when the state changes. */
    public interface ItemListener {
        void onItemStateChanged(PlaybackItemState state, int change);
    }

    /** Which hint the carousel plays. */
    public static final class Playback {
        public NuxType current;

        public void start(NuxType type) {
            this.current = type;
        }

        public void stop() {
            this.current = null;
        }
    }

    public PlaybackItemState(Media media) {
        this.media = media;
    }

    public void setIndex(int index) {
        this.lastIndex = this.currentIndex;
        this.currentIndex = index;
        notifyListeners(this, CHANGE_INDEX);
    }

    public void setCurrentIndex(int index) {
        setIndex(index);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyListeners(this, CHANGE_SELECTED);
    }

    public void addItemListener(Object listener) {
        if (!this.itemListeners.contains(listener)) {
            this.itemListeners.add(listener);
        }
    }

    public void removeItemListener(Object listener) {
        this.itemListeners.remove(listener);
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
        addItemListener(holder);
    }

    public void removeTombstoneHolder(ViewStateBinder holder) {
        removeItemListener(holder);
    }

    public void setSlideIndicatorListener(Object listener) {
        this.slideIndicatorListener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setBumpingIndicatorListener(Object listener) {
        this.bumpingIndicatorListener = listener == null ? null : new WeakReference<>(listener);
    }

    public static void notifyListeners(PlaybackItemState state, int change) {
        for (Object listener : new ArrayList<>(state.itemListeners)) {
            if (listener instanceof ItemListener) {
                ((ItemListener) listener).onItemStateChanged(state, change);
            } else if (listener instanceof ViewStateBinder) {
                ((ViewStateBinder) listener).onStateChanged(state, change);
            }
        }
    }
}
