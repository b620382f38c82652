/*
 * Answers whether privacy features are in effect by combining TrialManager's access check with
 * ghost-mode switches in AppSettings. Changes to the ghost-mode state are broadcast as
 * GhostModeEvent posts on the default EventBus. The class also adds a toggle button to a host
 * action bar through reflection. That button flips the stored ghost-mode setting and recolors
 * itself, or shows a trial prompt when access is not allowed.
 */
package app.ui2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import info.greensoft.igplus.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class GhostMode {

    /**
     * Posted on the default EventBus; subscribers read enabled to learn the new state.
     */
    public static class GhostModeEvent {
        public boolean enabled;

        public GhostModeEvent() {
        }

        public GhostModeEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * True only when access is allowed and the global ghost-mode switch is on.
     */
    public static boolean isEnabled() {
        return TrialManager.isAccessAllowed() && AppSettings.isGhostModeEnabled();
    }

    /**
     * Only posts the change event. It does not write AppSettings, so the stored setting is left as
     * it was.
     */
    public static void setGhostMode(boolean enabled) {
        notifyGhostModeChanged(enabled);
    }

    /**
     * All four is...Blocked checks report blocked whenever access is not allowed. Otherwise they
     * report blocked unless the global switch or the matching specific switch is on. For example,
     * with ghost mode off and store-seen reporting on, the result is !(false || true), which is
     * false.
     */
    public static boolean isGhostModeBlocked() {
        if (!TrialManager.isAccessAllowed()) return true;
        return !(AppSettings.isGhostModeEnabled() || AppSettings.isStoreSeenReportEnabled());
    }

    public static boolean isSeenBlocked() {
        if (!TrialManager.isAccessAllowed()) return true;
        return !(AppSettings.isGhostModeEnabled() || AppSettings.isDirectSeenReportEnabled());
    }

    public static boolean isTypingBlocked() {
        if (!TrialManager.isAccessAllowed()) return true;
        return !(AppSettings.isGhostModeEnabled() || AppSettings.isActivityGhostModeEnabled());
    }

    /**
     * The result depends only on the same settings as isTypingBlocked; threadId is not consulted.
     */
    public static boolean isThreadBlocked(String threadId) {
        if (!TrialManager.isAccessAllowed()) return true;
        return !(AppSettings.isGhostModeEnabled() || AppSettings.isActivityGhostModeEnabled());
    }

    public static void notifyGhostModeChanged(boolean enabled) {
        Logger.error(String.format("Ghost mode state changed, {%b}", enabled));
        GhostModeEvent event = new GhostModeEvent(enabled);
        EventBus.getDefault().post(event);
    }

    public static void addGhostModeButton(Object mainActionBar) {
        View.OnClickListener ghostCallback = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView button = ((ImageView) v);
                // Turning ghost mode off needs no access check, but turning it on does. Without
                // access, the button keeps its off tint and the trial prompt is shown.
                if (AppSettings.isGhostModeEnabled()) {
                    AppSettings.setGhostModeEnabled(false);
                    button.setColorFilter(Color.parseColor("#ff262626"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    if (TrialManager.isAccessAllowed()) {
                        AppSettings.setGhostModeEnabled(true);
                        button.setColorFilter(Color.parseColor("#0481ee"), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        button.setColorFilter(Color.parseColor("#ff262626"), PorterDuff.Mode.SRC_ATOP);
                        TrialManager.showTrialPromptFromContext(button.getContext());
                    }
                }
            }
        };

        try {
            // getDeclaredMethod searches only the concrete class of mainActionBar, not its
            // superclasses. If the method is absent or the call fails, the error is logged and no
            // button is added.
            Method method = mainActionBar.getClass().getDeclaredMethod("createImageButton", int.class, int.class, View.OnClickListener.class);
            ImageView item = (ImageView) method.invoke(mainActionBar, R.drawable.ir_action_ghost, R.string.camera, ghostCallback);
            // The initial tint follows the stored setting alone, not isEnabled, so it shows the on
            // tint even when access is currently not allowed.
            if (AppSettings.isGhostModeEnabled()) {
                item.setColorFilter(Color.parseColor("#0481ee"), PorterDuff.Mode.SRC_ATOP);
            } else {
                item.setColorFilter(Color.parseColor("#ff262626"), PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void onDastanStarted() {
        Logger.error("On Dastan Started");
    }

    public static void onDastanStopped() {
        Logger.error("On Dastan Stopped");
    }

    /**
     * Passes the feed object to EventBusHelper for subscriber registration so it can receive
     * posted events such as GhostModeEvent.
     */
    public static void handleFeedEvent(Object feed) {
        EventBusHelper.registerSubscriber(feed);
    }
}
