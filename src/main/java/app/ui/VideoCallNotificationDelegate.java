/*
 * Builds the system notification for video-call pushes, deciding everything from the last payload
 * in the bundle. An incoming call gets the call category, a ringtone or a set stream, decline and
 * join actions, possibly a call-screen intent, and a 30 second timeout. Any other type gets
 * priority 1, plus the secondary action type when settings allow. The other overrides connect the
 * delegate to its base class: payload parsing, its preferences file, the per-payload key and the
 * category, which names both the builder and the clear URI.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.notifications.push.ClearNotificationReceiver;
import com.dalnera.video.videocall.intf.VideoCallSource;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VideoCallNotificationDelegate extends NotificationDelegate {
    /**
     * Incoming-call notifications are withdrawn after this long: by the platform on Android O and
     * later, and by a posted runnable before that.
     */
    public static final long NOTIFICATION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30L);
    private final Context context;
    private final VideoCallSettings settings;
    public final Handler handler;

    public VideoCallNotificationDelegate(Context context, VideoCallSettings settings, Handler handler) {
        // Keeps the application context, so the delegate does not hold an activity alive through
        // the posted runnable or the pending intents.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.handler = handler;
    }

    @Override
    public final Notification buildNotification(UserSession session, String log, List bundle) {
        String category = getCategory();
        NotificationBuilder builder = NotificationBuilderFactory.create(this.context, category, log, bundle);
        builder.setLights(ColorResolver.resolve(this.context, R.color.ig_led_color), 300, 1000);
        // Only the newest payload is inspected; the bundle must not be empty, or this throws.
        VideoCallPushPayload last = (VideoCallPushPayload) bundle.get(bundle.size() - 1);
        boolean equals = "video_call_incoming".equals(last.type);
        if (equals) {
            // A when of 0 with the call category marks this notification as an ongoing incoming
            // call, not a timed message.
            builder.setWhen(0L);
            builder.category = "call";
            builder.priority = 2;
            NotificationBuilder.setFlagBit(builder, 2, true);
            String declineLabel = this.context.getString(R.string.videocall_incoming_call_notification_decline_button);
            String joinLabel = this.context.getString(R.string.videocall_incoming_call_notification_join_button);
            if (this.settings.isEnabled()) {
                builder.setActionType(NotificationActionType.PRIMARY);
            }
            if (ExperimentFlags.ringtoneEnabled.get(session)) {
                // With ringtones on, the ringtone sound plays on stream 5, which is
                // AudioManager.STREAM_NOTIFICATION.
                builder.builtNotification.sound = RingtoneType.RINGTONE.resolve(this.context);
                builder.builtNotification.audioStreamType = 5;
            } else {
                builder.setStreamType(1);
            }
            // Deleting the notification and tapping decline send the same broadcast, carrying a
            // URI built from category and log, so declining is handled the same way as a swipe
            // away. The flag is PendingIntent.FLAG_CANCEL_CURRENT.
            Intent intent = new Intent(this.context, ClearNotificationReceiver.class);
            intent.setData(new Uri.Builder().scheme("ig").authority("notif").appendPath(category).appendPath(log).build());
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 64278, intent, 268435456);
            builder.setDeleteIntent(broadcast);
            builder.actions.add(new NotificationAction(0, declineLabel, broadcast));

            Intent openIntent = MainIntentProvider.INSTANCE.createIntent(this.context, 67108864);
            Uri.Builder uriBuilder = Uri.parse("ig://" + last.getAction()).buildUpon();
            if (last.getAction().equalsIgnoreCase("recap")) {
                uriBuilder.appendQueryParameter("RecapFeedFragment.ARGUMENT_FORCED_IDS", last.forcedIds);
                uriBuilder.appendQueryParameter("RecapFeedFragment.ARGUMENT_SOURCE", "push_notification");
            }
            if (last.getAction().equalsIgnoreCase("peoplefeed")) {
                uriBuilder.appendQueryParameter("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS", last.forcedIds);
                uriBuilder.appendQueryParameter("ExplorePeopleFragment.ARGUMENT_PUSH_ID", last.pushId);
            }
            uriBuilder.appendQueryParameter("push_category", last.pushCategory);
            Uri deepLink = uriBuilder.build();
            openIntent.setData(deepLink);
            openIntent.putExtra("from_notification_id", last.pushId);
            openIntent.putExtra("from_notification_category", last.pushCategory);
            NotificationIntentHelper.prepare(this.context, last.threadId, null, null, "push", deepLink, openIntent);
            // FLAG_UPDATE_CURRENT refreshes the extras of any existing pending intent with this
            // request code, so the newest call's link is the one opened.
            PendingIntent joinIntent = PendingIntent.getActivity(this.context, 64278, openIntent, 134217728);
            builder.actions.add(new NotificationAction(0, joinLabel, joinIntent));

            // A call-screen intent is attached when IgtvAvailabilityUtils reports a restriction,
            // the app is missing or below the experiment's minimum version, or the call-screen
            // experiment is off.
            if (IgtvAvailabilityUtils.isRestricted(this.context) || !IgtvAvailabilityUtils.isInstalled(this.context)
                    || IgtvAvailabilityUtils.getVersionCode(this.context) < ExperimentFlags.minVersion.get(session).intValue()
                    || !ExperimentFlags.callScreenEnabled.get(session)) {
                // The action itself is read as a URI here, so call ID, esi, surface ID, caller and
                // group details come from its query parameters.
                Uri callUri = Uri.parse(last.getAction());
                String callId = callUri.getQueryParameter("vc_id");
                String esi = callUri.getQueryParameter("esi");
                VideoCallInfo videoCallInfo = new VideoCallInfo(callId, esi);
                String surfaceId = callUri.getQueryParameter("surface_id");
                String caller = callUri.getQueryParameter("caller");
                String threadId = last.threadId;
                if (caller == null) {
                    caller = "";
                }
                String groupDetails;
                // getQueryParameter throws UnsupportedOperationException for a URI that is not
                // hierarchical; that case, like a missing value, gives empty group details.
                try {
                    groupDetails = callUri.getQueryParameter("group_details");
                    if (groupDetails == null) {
                        groupDetails = "";
                    }
                } catch (UnsupportedOperationException e) {
                    Logger.error("VideoCallNotificationsDelegate", "Failed to decode group info from notification URI", e);
                    groupDetails = "";
                }
                String userId = last.userId;
                // The audience is just the payload's user. It counts as a group whenever group
                // details are present.
                VideoCallAudience audience = new VideoCallAudience(Arrays.asList(new String[]{userId}),
                        !TextUtils.isEmpty(groupDetails), groupDetails, caller, userId);
                VideoCallSource source = new VideoCallSource(VideoCallSurface.PUSH_NOTIFICATION, VideoCallEntryPoint.THREAD, surfaceId);
                // The request code is the hash of call ID plus thread ID, so different calls in
                // the same thread get distinct pending intents.
                builder.callScreenIntent = LastSharedTarget.INSTANCE.build(this.context, threadId, log, videoCallInfo, audience, source, (callId + threadId).hashCode());
                NotificationBuilder.setFlagBit(builder, 128, true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.timeoutAfter = NOTIFICATION_TIMEOUT_MS;
            } else {
                // Before Android O the platform has no timeout, so the runnable is posted on the
                // given handler to act after 30 seconds.
                HandlerUtil.postDelayed(this.handler, new NotificationRetryRunnable(this, log), NOTIFICATION_TIMEOUT_MS, 1586023684);
            }
        } else {
            builder.priority = 1;
            if (settings.isEnabled()) {
                builder.setActionType(NotificationActionType.SECONDARY);
            }
        }
        Notification notification = builder.build();
        // Bit 4 is Notification.FLAG_INSISTENT: set for incoming calls so the sound repeats, and
        // cleared with -5 (every bit but 4) for all other types.
        if (equals) {
            notification.flags |= 4;
        } else {
            notification.flags &= -5;
        }
        NotificationExtras.attach(context, notification, bundle);
        return notification;
    }

    @Override
    public final Object parsePayload(String jsonStr) {
        return VideoCallPushPayload.parse(jsonStr);
    }

    @Override
    public final SharedPreferences getPreferences() {
        return PreferencesProvider.get("insta_video_call_notifications");
    }

    @Override
    public final String getNotificationKey(Object payload) {
        return ((VideoCallPushPayload) payload).getId();
    }

    @Override
    public final String getCategory() {
        // The incoming-call type string also serves as this delegate's category.
        return "video_call_incoming";
    }
}
