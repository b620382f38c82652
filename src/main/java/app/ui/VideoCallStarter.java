/*
 * Starts or joins a video call from a direct-message thread. startCall builds the audience, a
 * source tagged as a direct thread, and a thread listener. It then does one of three things: joins
 * the thread's active call using the item's server info, shows an error dialog when the user is
 * already in a call on another thread, or starts a new call. buildAudience and resolveAudienceName
 * supply the participants, the group flag, the display name and the caller's details.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.video.videocall.intf.VideoCallSource;

import info.greensoft.igplus.R;

import java.util.List;

public final class VideoCallStarter {
    public static VideoCallAudience buildAudience(Context context, UserSession userSession, User user, DirectItem directItem) {
        List users = AudienceUsers.from(userSession.getUser(), directItem.getUsers());
        boolean isGroup = directItem.isGroup();
        String audienceName = resolveAudienceName(context, directItem, userSession.getUser());
        // The empty strings are kept when the caller is null, so the audience is still built after
        // the warning.
        String username = "";
        String profilePicUrl = "";
        if (user == null) {
            Logger.warn("DirectVideoCaller", "create video call audience with a null caller");
        } else {
            username = user.getUsername();
            profilePicUrl = user.getProfilePicUrl();
        }
        return new VideoCallAudience(users, isGroup, audienceName, username, profilePicUrl);
    }

    public static void startCall(Context context, UserSession userSession, DirectItem directItem, String threadId, AnalyticsModule analyticsModule, String moduleName) {
        if (directItem == null) {
            Logger.warn("DirectVideoCaller", " startVideoCall with a null threadSummary");
            return;
        }
        LastSharedTarget lastSharedTarget = LastSharedTarget.instance;
        String targetId = directItem.getTargetId();
        // The session's own user is passed as the caller.
        VideoCallAudience audience = buildAudience(context, userSession, userSession.getUser(), directItem);
        VideoCallSource videoCallSource = new VideoCallSource(VideoCallSurface.DIRECT, VideoCallEntryPoint.THREAD, threadId);
        DirectThreadKey threadKey = directItem.getThreadKey();
        ThreadVideoCallListener callListener = new ThreadVideoCallListener(userSession, threadKey);
        // An active call in this thread takes priority, so the user joins it before any check for
        // another call in progress.
        if (ThreadCallState.hasActiveCall(directItem)) {
            CreationLogger.instance.logClick(analyticsModule, 0, "call_button");
            AnalyticsEventBuilder.create("direct_join_video_call", moduleName).put("thread_id", threadId).put("target_id", targetId).log();
            String userId = userSession.userId;
            String callServerInfo = null;
            // The field is read while holding the item's monitor, so it is consistent with writers
            // that synchronize on the same item.
            synchronized (directItem) {
                callServerInfo = directItem.callServerInfo;
            }
            lastSharedTarget.joinCall(context, userId, new VideoCallInfo(targetId, callServerInfo), audience, videoCallSource, callListener);
            return;
        }
        // If threadId matches the current call's thread, nothing happens; a null threadId never
        // matches and goes on to the in-call check.
        if (threadId == null || !threadId.equals(lastSharedTarget.getCurrentCallThreadId(userSession, context))) {
            // A call in progress on another thread blocks a new call and shows a dialog with only
            // an OK button.
            if (lastSharedTarget.isInCall(userSession, context)) {
                new DialogBuilder(context).setTitle(R.string.videocall_create_call_during_call_error_title).setMessage(R.string.videocall_create_call_during_call_error_message).setPositiveButton(R.string.ok, null).setCancelable(true).create().show();
                return;
            }
            CreationLogger.instance.logClick(analyticsModule, 0, "call_button");
            AnalyticsEventBuilder.create("direct_start_video_call", moduleName).put("thread_id", threadId).log();
            lastSharedTarget.startCall(context, userSession.userId, audience, new ThreadCallCreatedListener(userSession, threadKey, threadId), callListener, videoCallSource);
        }
    }

    /**
     * Prefers a non-empty thread title; otherwise it builds one from the participant list, passing
     * the given user to ShareTargetUtils. It returns an empty string when there are no
     * participants.
     */
    private static String resolveAudienceName(Context context, DirectItem directItem, User user) {
        String title = directItem.getThreadTitle();
        if (title != null && !title.isEmpty()) {
            return title;
        }
        List users = directItem.getUsers();
        return (users == null || users.isEmpty()) ? "" : ShareTargetUtils.buildTitle(context, users, user);
    }
}
