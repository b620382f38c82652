package app.ui;

import android.content.Context;

// The video call in progress: a user on a call can't start a live video or use the camera.
public final class LastSharedTarget {
    public static final LastSharedTarget INSTANCE = new LastSharedTarget();
    public static final LastSharedTarget instance = INSTANCE;
    public String callUserId;

    public final boolean check(UserSession user, Context context) {
        return this.callUserId != null && user != null && this.callUserId.equals(user.userId);
    }

    public final boolean hasPermission(UserSession user, Context context) {
        return check(user, context);
    }
}
