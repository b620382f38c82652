/*
 * Keeps one manager per session and toggles a user's post notifications optimistically. The flag
 * flips locally at once, a favorite or unfavorite POST is sent, and a failure flips it back and
 * shows an error toast.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

// Turns post notifications for a followed user on or off, per session.
public final class FavoriteManager {
    /**
     * Weak keys let a dropped session's entry go, and weak values let an unused manager be
     * collected; getInstance then builds a fresh one.
     */
    private static final Map<UserSession, WeakReference<FavoriteManager>> INSTANCES = new WeakHashMap<>();
    public final UserSession session;

    private FavoriteManager(UserSession session) {
        this.session = session;
    }

    /**
     * Synchronized, so concurrent callers for the same session get the same manager.
     */
    public static synchronized FavoriteManager getInstance(UserSession session) {
        WeakReference<FavoriteManager> ref = INSTANCES.get(session);
        FavoriteManager manager = ref != null ? ref.get() : null;
        if (manager == null) {
            manager = new FavoriteManager(session);
            INSTANCES.put(session, new WeakReference<>(manager));
        }
        return manager;
    }

    public void toggleFavorite(final User user, final Context context) {
        // For example, a user with notifications off gets true here, so the favorite path is
        // posted, and a failure restores false.
        final boolean enabled = !user.postNotifications;
        user.postNotifications = enabled;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.session);
        requestBuilder.method = HttpMethod.POST;
        ApiTask task = requestBuilder.setPath(enabled ? "friendships/favorite/%s/" : "friendships/unfavorite/%s/", user.getId())
                .parseWith(SimpleApiResponse.class).build();
        task.callback = new RequestCallback() {
            @Override
            public void onFail(ApiError error) {
                user.postNotifications = !enabled;
                Toast.makeText(context, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        };
        RequestExecutor.execute(task);
    }
}
