package app.ui;

import android.content.Context;

/** Moves a conversation out of the inbox into its Other folder. */
public final class ThreadMover {
    private ThreadMover() {
    }

    public static void move(Context context, UserSession session, DirectThread thread, MoveToOtherListener listener) {
        ApiRequest request = ThreadRequestFactory.createThreadActionRequest(session, thread.getThreadId(), ThreadAction.MOVE);
        request.callback = listener;
        RequestExecutor.schedule(request);
    }
}
