package app.ui;

import android.content.Context;

// Redraws a user list while it is shown whenever the viewer follows or unfollows someone.
public final class UserStateWatcher implements EventListener {
    private final Context context;
    private final UserSession userSession;
    private final StateListener list;

    public UserStateWatcher(Context context, UserSession userSession, StateListener list) {
        this.context = context;
        this.userSession = userSession;
        this.list = list;
    }

    public final void start() {
        EventBus.instance.register(FollowEvent.class, this);
    }

    public final void stop() {
        EventBus.instance.unregister(FollowEvent.class, this);
    }

    @Override
    public void onEvent(Event event) {
        this.list.notifyDataSetChanged();
    }
}
