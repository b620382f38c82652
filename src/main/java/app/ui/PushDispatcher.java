package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.notifications.push.PushChannelType;
import com.dalnera.mainactivity.MainActivity;

import info.greensoft.igplus.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

// Hands a pushed message on as a notification that opens the app, and keeps each push channel's registration.
public final class PushDispatcher {
    private static final PushDispatcher INSTANCE = new PushDispatcher();
    static final String CHANNEL_ID = "ig_other";
    static final String LIVE_CATEGORY = "live_broadcast";
    static final String LIVE_INVITE_CATEGORY = "live_with_invite";
    public final Map<PushChannelType, String> registrations = new EnumMap<>(PushChannelType.class);
    private int notificationCount;

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    // The delegate that shows the pushes of a category (an incoming video call), or null.
    public NotificationDelegate getDelegate(String category) {
        NotificationDelegate videoCalls = new VideoCallNotificationDelegate(AppContext.get(), new VideoCallSettings(), new Handler(Looper.getMainLooper()));
        return videoCalls.getCategory().equals(category) ? videoCalls : null;
    }

    public void dispatchIntent(Intent intent, PushChannelType channel, Object extras) {
        Bundle data = intent.getExtras();
        // A push whose data names a category with a delegate is shown by it, for the account it is meant for.
        String payload = data == null ? null : data.getString("data");
        if (payload != null) {
            PushPayload read = new PushPayload();
            JSONObject json = null;
            try {
                json = new JSONObject(payload);
                read.read(json);
            } catch (JSONException e) {
                read.pushCategory = null;
            }
            // Someone went live (a banner, LiveNotificationManager), or the host of the live the viewer watches invites
            // them to go live with it (LiveInviteEvent; its banner waits behind liveInviteNotifications).
            if (LIVE_CATEGORY.equals(read.pushCategory) || LIVE_INVITE_CATEGORY.equals(read.pushCategory)) {
                dispatchLive(sessionFor(read.recipientId), json, read.userId, LIVE_INVITE_CATEGORY.equals(read.pushCategory));
                return;
            }
            // A direct message comes in as its thread's realtime operation (DirectInboxHandler).
            if (DirectInboxHandler.PUSH_CATEGORY.equals(read.pushCategory)) {
                DirectInboxHandler.getInstance(sessionFor(read.recipientId)).onPush(json);
                return;
            }
            NotificationDelegate delegate = getDelegate(read.pushCategory);
            if (delegate != null) {
                delegate.show(AppContext.get(), sessionFor(read.recipientId), payload);
                return;
            }
        }
        String message = data == null ? null : data.getString("message");
        if (message == null) {
            return;
        }
        Context context = AppContext.get();
        ensureChannel(context);
        Intent open = new Intent(context, MainActivity.class).putExtras(data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID)
                .setSmallIcon(ThemeAttributes.getResourceId(context, R.attr.defaultNotificationIcon, R.drawable.notification_icon))
                .setContentTitle(data.getString("title", context.getString(R.string.app_name)))
                .setContentText(message)
                .setTicker(message)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        int id;
        synchronized (this) {
            id = ++this.notificationCount;
        }
        builder.contentIntent = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(channel.name(), id, builder.build());
    }

    private static void dispatchLive(final UserSession session, JSONObject payload, final String hostId, final boolean invite) {
        final String broadcastId;
        try {
            broadcastId = payload.getString("broadcast_id");
        } catch (JSONException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The live's reel is kept under its broadcast's id, whether or not the tray's last answer still lists it.
                ReelModel reel = ApiClient.instance.getReelStore(session).getReel(broadcastId);
                if (invite && reel != null && reel.isLive()) {
                    EventBus.instructionBus.post(new LiveInviteEvent(reel.broadcastState, "invite"));
                }
                LiveNotificationManager.getInstance(session).handleLiveInvite(broadcastId, hostId, invite ? 1 : 0, true);
            }
        });
    }

    // The channel's registration is kept while it is the one the app takes messages from.
    public synchronized void dispatchRegistration(Context context, String registrationId, PushChannelType channel, boolean current) {
        if (current) {
            this.registrations.put(channel, registrationId);
        } else {
            this.registrations.remove(channel);
        }
    }

    // The account a push is meant for, else the device's signed-in account.
    private static UserSession sessionFor(String userId) {
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, userId);
        UserSession session = userId == null ? null : SessionFactory.fromArguments(arguments);
        return session != null ? session : SignedInAccount.restore(AppContext.get());
    }

    static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.push_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
