/*
 * Holds the call currently running on one thread of a session: set when a call starts and cleared
 * to null when it ends, so null means no call.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.videocall.VideoCallInfo;

// Hears a thread's call start and end.
public final class ThreadVideoCallListener {
    public final UserSession userSession;
    public final DirectThreadKey threadKey;
    public VideoCallInfo call;

    public ThreadVideoCallListener(UserSession userSession, DirectThreadKey threadKey) {
        this.userSession = userSession;
        this.threadKey = threadKey;
    }

    public void onCallStarted(VideoCallInfo call) {
        this.call = call;
    }

    public void onCallEnded() {
        this.call = null;
    }
}
