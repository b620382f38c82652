package app.ui;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

// The stories feature's entry points: an account's reel store and the story viewer open over an activity.
public final class ReelPlugin {
    public static final ReelPlugin INSTANCE = new ReelPlugin();

    private final Map<Activity, ReelViewer> viewers = new WeakHashMap<>();

    public BroadcastCache getStore(UserSession session) {
        return ApiClient.instance.getReelStore(session);
    }

    public synchronized ReelViewer getViewer(Activity activity, UserSession session) {
        return viewers.get(activity);
    }

    public synchronized void setViewer(Activity activity, ReelViewer viewer) {
        if (viewer == null) {
            viewers.remove(activity);
        } else {
            viewers.put(activity, viewer);
        }
    }
}
