package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.video.videocall.intf.VideoCallSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Plain stand-in for the video call engine, which is not rebuilt (no media): it keeps the call in progress, whose user,
// thread and audience it is, and opens the call screen (VideoCallFragment) as the user joins a call; it keeps the calls
// that ring for an incoming-call notification until one is answered. A user on a call can't start a live video or use
// the camera, nor start a second call.
public final class LastSharedTarget {
    public static final LastSharedTarget INSTANCE = new LastSharedTarget();
    public static final LastSharedTarget instance = INSTANCE;
    public String callUserId;
    public String callThreadId;
    public VideoCallInfo call;
    public VideoCallAudience audience;
    public ThreadVideoCallListener callListener;
    // The calls ringing for this device, by call id: thread, call, audience, source and the key of their notification.
    private final Map<String, Object[]> ringing = new HashMap<>();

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

    // A new call on the source's thread: it is created, then this user is on it. The stand-in serves its calls itself: a
    // created call's server info is its id.
    public final void startCall(Context context, String userId, VideoCallAudience audience, ThreadCallCreatedListener createdListener,
            ThreadVideoCallListener callListener, VideoCallSource source) {
        String callId = UUID.randomUUID().toString();
        VideoCallInfo created = new VideoCallInfo(callId, callId);
        createdListener.onCallCreated(created);
        joinCall(context, userId, created, audience, source, callListener);
    }

    // This user is on the given call from now on, on its call screen; a call they were on before ends for them.
    public final void joinCall(Context context, String userId, VideoCallInfo call, VideoCallAudience audience, VideoCallSource source,
            ThreadVideoCallListener callListener) {
        enter(userId, call, audience, source, callListener);
        new ModalLauncher(ModalActivity.class, VideoCallFragment.class.getName(), new Bundle(), context, userId).launch(context);
    }

    // The intent that answers a ringing call (an incoming call's notification): it opens the call screen, which joins it.
    public final PendingIntent build(Context context, String threadId, String notificationKey, VideoCallInfo call, VideoCallAudience audience,
            VideoCallSource source, int requestCode) {
        this.ringing.put(call.callId, new Object[]{threadId, call, audience, source, notificationKey});
        Bundle arguments = new Bundle();
        arguments.putString(VideoCallFragment.ARGUMENT_ANSWER_CALL_ID, call.callId);
        String userId = SignedInAccount.restore(context).userId;
        Intent intent = new ModalLauncher(ModalActivity.class, VideoCallFragment.class.getName(), arguments, context, userId).buildIntent(context);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // This user answers a ringing call: they are on it from now on. Gives the key of the call's notification, or null if no
    // such call rings.
    public final String answer(UserSession user, String callId) {
        Object[] call = this.ringing.remove(callId);
        if (call == null) {
            return null;
        }
        String threadId = (String) call[0];
        enter(user.userId, (VideoCallInfo) call[1], (VideoCallAudience) call[2], (VideoCallSource) call[3],
                new ThreadVideoCallListener(user, new DirectThreadKey(threadId)));
        this.callThreadId = threadId;
        return (String) call[4];
    }

    private void enter(String userId, VideoCallInfo call, VideoCallAudience audience, VideoCallSource source,
            ThreadVideoCallListener callListener) {
        endCall();
        this.callUserId = userId;
        this.callThreadId = source.surfaceId;
        this.call = call;
        this.audience = audience;
        this.callListener = callListener;
        callListener.onCallStarted(call);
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
