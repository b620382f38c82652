/*
 * Holds one reel viewer session per activity. getOrCreate returns the activity's registry from a
 * weak map. openReel records the reel, bounds, launch callback and entry point, and launches the
 * viewer in a modal, passing a random handle by which the viewer finds this registry in the static
 * controllers map. Flags track the session: showing and active while the viewer is up, paused, and
 * returning once stop() sends it back toward the tray. attach, animateBack and finish record where
 * and how to return, while dismiss and release clear the session.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/** The reel viewer session of an activity: opens the viewer from a tray or an avatar, remembers where it came from, and takes it back there. */
public class ControllerRegistry {
    public static final String VIEWER_FRAGMENT = "com.dalnera.reels.fragment.ReelViewerFragment";
    /**
     * Keyed by handle; every read and write of it in this class holds the class lock.
     */
    public static final Map<String, ControllerRegistry> controllers = new HashMap<>();
    /**
     * The keys are weak and each registry holds its activity only through a WeakReference, so an
     * entry does not keep its own activity alive.
     */
    private static final Map<Activity, ControllerRegistry> BY_ACTIVITY = new WeakHashMap<>();

    /**
     * The handle is fixed for each registry, so every open from the same activity reuses the same
     * key in controllers.
     */
    public final String handle = UUID.randomUUID().toString();
    private final WeakReference<Activity> activity;
    private final UserSession session;

    public DirectConstants entrySource;
    public DirectConstants settings;
    public FeedSettings source;
    public FeedSettings mode;
    public ReelModel reel;
    public Object dismissCallback;
    public Object dismissTarget;
    public Object trayBinding;
    public Object launchCallback;
    public Set<String> reelIdsBeforeFetch;
    public RectF fromBounds;
    public RectF destBounds;
    public double photoDurationSeconds;
    private boolean showing;
    private boolean active;
    private boolean paused;
    private boolean returning;

    /**
     * A registry made this way has no activity, so openReel records its state but launches
     * nothing.
     */
    public ControllerRegistry() {
        this(null, null);
    }

    private ControllerRegistry(Activity activity, UserSession session) {
        this.activity = new WeakReference<>(activity);
        this.session = session;
    }

    /**
     * An argument that is not an Activity gets a new registry on every call, and that registry is
     * never stored. Once a registry exists for an activity, a session passed in later calls is
     * ignored.
     */
    public static synchronized ControllerRegistry getOrCreate(Object activity, Object session) {
        ControllerRegistry registry = BY_ACTIVITY.get(activity);
        if (registry == null) {
            registry = new ControllerRegistry(activity instanceof Activity ? (Activity) activity : null, session instanceof UserSession ? (UserSession) session : null);
            if (activity instanceof Activity) {
                BY_ACTIVITY.put((Activity) activity, registry);
            }
        }
        return registry;
    }

    public void openReel(Object reel, int index, RectF fromBounds, RectF destBounds, Object callback, boolean fromNotification, Object entry) {
        this.reel = reel instanceof ReelModel ? (ReelModel) reel : null;
        this.fromBounds = fromBounds;
        this.destBounds = destBounds;
        this.launchCallback = callback;
        // A notification launch overrides the given entry with PUSH_NOTIFICATION.
        setEntry(fromNotification ? DirectConstants.PUSH_NOTIFICATION : entry);
        // The flags are reset before the host check, so the session state is recorded even when
        // nothing is launched.
        this.showing = true;
        this.active = false;
        this.paused = false;
        this.returning = false;
        Activity host = this.activity.get();
        // The viewer is launched only with a live activity and a ReelModel; otherwise the call
        // ends after recording.
        if (host == null || this.reel == null) {
            return;
        }
        synchronized (ControllerRegistry.class) {
            // Only a viewer that was opened looks its registry up by handle; those of destroyed screens leave the map.
            controllers.values().removeIf(r -> r.activity.get() == null || r.activity.get().isDestroyed());
            controllers.put(this.handle, this);
        }
        Bundle arguments = new Bundle();
        ArrayList<String> reelIds = new ArrayList<>();
        reelIds.add(this.reel.id);
        // Without a tray, both argument lists are this same single-id list.
        ArrayList<String> sourceIds = reelIds;
        // Opened from a tray, the viewer pages on through the tray's reels, from the tapped one to the last.
        if (callback instanceof ReelLaunchCallback) {
            ArrayList<String> trayIds = new ArrayList<>();
            for (HighlightWrapper item : ((ReelLaunchCallback) callback).controller.trayAdapter.items) {
                trayIds.add(item.reelId);
            }
            // Example: for tray reels [a, b, c, d] and a tapped c, the selected ids are [c, d] and
            // the source ids are [a, b, c, d]; a reel not in the tray keeps both lists as its own
            // id.
            int at = trayIds.indexOf(this.reel.id);
            if (at >= 0) {
                sourceIds = trayIds;
                // subList is only a view of trayIds, so it is copied into a list of its own before
                // being put into the Bundle.
                reelIds = new ArrayList<>(trayIds.subList(at, trayIds.size()));
            }
        }
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", reelIds);
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", sourceIds);
        arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_REEL_VIEWER_ANIMATOR_HANDLE", this.handle);
        arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID", this.reel.id);
        arguments.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE", this.entrySource);
        // index is the starting item within the first reel shown.
        arguments.putInt("ReelViewerFragment.ARGUMENTS_KEY_OVERRIDE_STARTING_INDEX_IN_FIRST_REEL", index);
        new ModalLauncher(ModalActivity.class, VIEWER_FRAGMENT, arguments, host, this.session == null ? null : this.session.userId).launch(host);
    }

    /**
     * Matches the entry first by type, then by enum name against both enums, so an enum of another
     * type whose constant has the same name still maps to that constant. A non-enum entry has a
     * null name, so only the type checks apply. settings and mode then start as copies of the
     * results.
     */
    private void setEntry(Object entry) {
        String name = entry instanceof Enum ? ((Enum<?>) entry).name() : null;
        this.entrySource = entry instanceof DirectConstants ? (DirectConstants) entry : null;
        this.source = entry instanceof FeedSettings ? (FeedSettings) entry : null;
        for (DirectConstants constant : DirectConstants.values()) {
            if (constant.name().equals(name)) {
                this.entrySource = constant;
            }
        }
        for (FeedSettings.Source constant : FeedSettings.Source.values()) {
            if (constant.name().equals(name)) {
                this.source = constant;
            }
        }
        this.settings = this.entrySource;
        this.mode = this.source;
    }

    /**
     * settings is overwritten only when trayType is a DirectConstants; otherwise the value that
     * setEntry gave it stays.
     */
    public void attach(Object target, Object binding, Object trayType) {
        this.dismissTarget = target;
        this.trayBinding = binding;
        if (trayType instanceof DirectConstants) {
            this.settings = (DirectConstants) trayType;
        }
    }

    /**
     * Passing null as the binding to attach clears any earlier tray binding.
     */
    public void animateBack(Object target, Object callback, Object trayType) {
        attach(target, null, trayType);
        this.dismissCallback = callback;
        // animateBack and finish both clear returning, so shouldAnimate and onBackPressed give
        // false after either of them.
        this.returning = false;
    }

    public void finish(Object target, Object binding, Object callback) {
        this.dismissTarget = target;
        this.trayBinding = binding;
        this.dismissCallback = callback;
        this.returning = false;
    }

    public boolean isEnabled() {
        return this.showing || this.returning;
    }

    /**
     * Returns true only after stop(), while not paused and before a dismiss target is recorded.
     */
    public boolean shouldAnimate() {
        return this.returning && !this.paused && this.dismissTarget == null;
    }

    public boolean needsLayout() {
        return shouldAnimate();
    }

    public boolean isReturningToTray() {
        return this.returning;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Ready means that openReel has run but activate has not yet.
     */
    public boolean isReady() {
        return this.showing && !this.active;
    }

    /**
     * Only a switch from inactive to active notifies fragments, so a repeated activate does
     * nothing more than keep the flags set.
     */
    public void activate() {
        boolean opening = !this.active;
        this.showing = true;
        this.active = true;
        this.paused = false;
        // The open transition is not animated: once active, the viewer on screen is visible at once.
        Activity host = this.activity.get();
        if (opening && host instanceof FragmentActivity) {
            // Every fragment in the host's support fragment manager that implements
            // ReelFocusListener is told that it is visible.
            for (Fragment fragment : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReelFocusListener) {
                    ((ReelFocusListener) fragment).onBecomeVisible();
                }
            }
        }
    }

    public void pause() {
        this.paused = true;
    }

    /**
     * After stop, isEnabled stays true through returning, even though showing and active are
     * cleared.
     */
    public void stop() {
        this.showing = false;
        this.active = false;
        this.returning = true;
    }

    public void hide() {
        this.active = false;
        this.showing = false;
    }

    /**
     * Ends the session but leaves the handle in controllers and keeps the return targets; release
     * removes those.
     */
    public void dismiss() {
        hide();
        this.returning = false;
        this.reel = null;
        this.launchCallback = null;
    }

    public void release() {
        synchronized (ControllerRegistry.class) {
            controllers.remove(this.handle);
        }
        this.dismissTarget = null;
        this.trayBinding = null;
        this.dismissCallback = null;
    }

    /**
     * The back press counts as handled only while the viewer is returning to its tray.
     */
    public boolean onBackPressed() {
        return this.returning;
    }

    /**
     * reel must not be null, while item and seenReelIds may be null and are logged as null and 0.
     */
    public void logExit(ReelGroup reel, ReelItem item, Set<String> seenReelIds, Object source, float dragStartX, float dragStartY,
            float dragOffset, float scale, boolean visible) {
        AnalyticsEvent.create("reel_viewer_exit", source)
                .put("reel_id", reel.getReelId())
                .put("item_id", item != null ? item.getId() : null)
                .put("seen_reel_count", seenReelIds != null ? seenReelIds.size() : 0)
                .put("drag_start_x", dragStartX)
                .put("drag_start_y", dragStartY)
                .put("drag_offset", dragOffset)
                .put("scale", scale)
                .put("was_visible", visible)
                .log();
    }
}
