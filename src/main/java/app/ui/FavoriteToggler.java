package app.ui;

import android.app.Activity;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.Map;
import java.util.WeakHashMap;

// Turns post notifications for a followed user on or off, per session.
public final class FavoriteToggler {
    private static final Map<UserSession, FavoriteToggler> INSTANCES = new WeakHashMap<>();
    private final UserSession session;

    private FavoriteToggler(UserSession session) {
        this.session = session;
    }

    public static synchronized FavoriteToggler instance(UserSession session) {
        FavoriteToggler toggler = INSTANCES.get(session);
        if (toggler == null) {
            toggler = new FavoriteToggler(session);
            INSTANCES.put(session, toggler);
        }
        return toggler;
    }

    public void toggle(final User user, final Activity activity) {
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
                Toast.makeText(activity, R.string.request_error, 0).show();
            }
        };
        RequestExecutor.execute(task);
    }
}
