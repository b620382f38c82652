package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.video.videocall.intf.VideoCallSource;

import java.util.UUID;

// Plain stand-in for the video call engine, which is not rebuilt (no media): it keeps the call in progress, whose user,
// thread and audience it is, and opens the call screen (VideoCallFragment) as the user joins a call. A user on a call
// can't start a live video or use the camera, nor start a second call.
public final class LastSharedTarget {
    public static final LastSharedTarget INSTANCE = new LastSharedTarget();
    public static final LastSharedTarget instance = INSTANCE;
    public String callUserId;
    public String callThreadId;
    public VideoCallInfo call;
    public VideoCallAudience audience;
    public ThreadVideoCallListener callListener;

    public final boolean check(UserSession user, Context context) {
        return this.callUserId != null && user != null && this.callUserId.equals(user.userId);
    }

    public final boolean hasPermission(UserSession user, Context context) {
        return check(user, context);
    }

    public final boolean isInCall(UserSession user, Context context) {
        return check(user, context);
    }

    // The thread whose call this user is on, or null.
    public final String getCurrentCallThreadId(UserSession user, Context context) {
        return check(user, context) ? this.callThreadId : null;
    }

    // A new call on the source's thread: it is created, then this user is on it.
    public final void startCall(Context context, String userId, VideoCallAudience audience, ThreadCallCreatedListener createdListener,
            ThreadVideoCallListener callListener, VideoCallSource source) {
        VideoCallInfo created = new VideoCallInfo(UUID.randomUUID().toString(), null);
        createdListener.onCallCreated(created);
        joinCall(context, userId, created, audience, source, callListener);
    }

    // This user is on the given call from now on; a call they were on before ends for them.
    public final void joinCall(Context context, String userId, VideoCallInfo call, VideoCallAudience audience, VideoCallSource source,
            ThreadVideoCallListener callListener) {
        endCall();
        this.callUserId = userId;
        this.callThreadId = source.surfaceId;
        this.call = call;
        this.audience = audience;
        this.callListener = callListener;
        callListener.onCallStarted(call);
        new ModalLauncher(ModalActivity.class, VideoCallFragment.class.getName(), new Bundle(), context, userId).launch(context);
    }

    public final void endCall() {
        if (this.callListener != null) {
            this.callListener.onCallEnded();
        }
        this.callUserId = null;
        this.callThreadId = null;
        this.call = null;
        this.audience = null;
        this.callListener = null;
    }
}
