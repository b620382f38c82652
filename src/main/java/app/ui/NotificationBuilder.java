/*
 * Collects fields through public assignment and chained setters, then build picks the output from
 * the constructor: with a context, a system Notification; otherwise, a BannerData for the in-app
 * banner. Sound, stream type and flags are staged on an inner Notification and copied over when
 * the system notification is built.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** Builds an in-app notification banner, or, when made with a context, a system notification. */
public class NotificationBuilder {
    /**
     * Null only via the no-argument constructor, which makes build return a banner.
     */
    public final Context context;
    /**
     * The context-only constructor uses ig_other; the channel is applied only on Android O and
     * later.
     */
    public final String channelId;
    public String title;
    public CharSequence message;
    public CharSequence body;
    public CharSequence text;
    public CharSequence subtitle;
    public String nuxMessage;
    public String avatarUrl;
    public String imageUrl;
    public Drawable imageDrawable;
    public Object listener;
    public Object callback;
    public Object clickListener;
    public boolean persistent = true;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public int priority;
    public boolean localOnly;
    public boolean autoCancel;
    public long when;
    public int smallIcon;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence ticker;
    public Object style;
    public String category;
    /**
     * Each action becomes a notification button, in insertion order.
     */
    public final List<NotificationAction> actions = new ArrayList<>();
    public PendingIntent callScreenIntent;
    /**
     * Zero or less means no timeout.
     */
    public long timeoutAfter;
    public NotificationActionType actionType;
    public int lightColor;
    public int lightOnMs;
    public int lightOffMs;
    // The sound, its stream and the flags that the built notification takes over.
    public final Notification builtNotification = new Notification();

    public NotificationBuilder() {
        this(null, null);
    }

    public NotificationBuilder(Context context) {
        this(context, "ig_other");
    }

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public NotificationBuilder setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder setStyle(Object style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        this.deleteIntent = intent;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationBuilder setLights(int color, int onMs, int offMs) {
        this.lightColor = color;
        this.lightOnMs = onMs;
        this.lightOffMs = offMs;
        return this;
    }

    /**
     * Written straight to the staged Notification, and used only if a sound is also set there.
     */
    @SuppressWarnings("deprecation")
    public NotificationBuilder setStreamType(int streamType) {
        this.builtNotification.audioStreamType = streamType;
        return this;
    }

    public NotificationBuilder setActionType(NotificationActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    /**
     * Sets or clears bits on the staged flags; e.g. flags 0b0101 with flag 0b0100 and on false
     * leaves 0b0001.
     */
    public static void setFlagBit(NotificationBuilder builder, int flag, boolean on) {
        if (on) {
            builder.builtNotification.flags |= flag;
        } else {
            builder.builtNotification.flags &= ~flag;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T build() {
        // The cast is unchecked, so a caller that assigns the result to the wrong type gets a
        // ClassCastException at the call site.
        return this.context != null ? (T) buildNotification() : (T) buildBanner();
    }

    private BannerData buildBanner() {
        BannerData data = new BannerData();
        data.title = this.title;
        // message falls back to text, then to body; e.g. with only body set, the banner shows
        // body.
        data.message = this.message != null ? this.message : this.text != null ? this.text : this.body;
        // The image URL wins over the avatar URL.
        data.imageUrl = this.imageUrl != null ? this.imageUrl : this.avatarUrl;
        data.imageDrawable = this.imageDrawable;
        // The banner is single-line exactly when no subtitle is set; the subtitle text itself is
        // not copied.
        data.singleLine = this.subtitle == null;
        // The banner's listener is the first non-null of listener, clickListener and callback.
        data.listener = this.listener != null ? this.listener : this.clickListener != null ? this.clickListener : this.callback;
        return data;
    }

    @SuppressWarnings("deprecation")
    private Notification buildNotification() {
        // When unset, the content title falls back to title and the content text to message. The
        // notification is never ongoing.
        Notification.Builder builder = new Notification.Builder(this.context)
                .setContentTitle(this.contentTitle != null ? this.contentTitle : this.title)
                .setContentText(this.contentText != null ? this.contentText : this.message)
                .setTicker(this.ticker)
                .setContentIntent(this.contentIntent)
                .setDeleteIntent(this.deleteIntent)
                .setAutoCancel(this.autoCancel)
                .setPriority(this.priority)
                .setLocalOnly(this.localOnly)
                .setOngoing(false);
        // Zero counts as unset and is not passed on.
        if (this.smallIcon != 0) {
            builder.setSmallIcon(this.smallIcon);
        }
        // A zero time counts as unset; any other time is set and shown.
        if (this.when != 0) {
            builder.setWhen(this.when).setShowWhen(true);
        }
        // style is untyped, so anything that is not a Notification.Style is ignored.
        if (this.style instanceof Notification.Style) {
            builder.setStyle((Notification.Style) this.style);
        }
        // Channels exist only from Android O, so older versions ignore channelId.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && this.channelId != null) {
            builder.setChannelId(this.channelId);
        }
        if (this.category != null) {
            builder.setCategory(this.category);
        }
        for (NotificationAction action : this.actions) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        // Passing true marks the full-screen intent as high priority.
        if (this.callScreenIntent != null) {
            builder.setFullScreenIntent(this.callScreenIntent, true);
        }
        // Timeouts are likewise supported only from Android O, and only a positive value is
        // applied.
        if (this.timeoutAfter > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setTimeoutAfter(this.timeoutAfter);
        }
        // A zero color counts as no lights, and the on and off times are then ignored.
        if (this.lightColor != 0) {
            builder.setLights(this.lightColor, this.lightOnMs, this.lightOffMs);
        }
        // The sound comes only from the staged Notification, together with its stream type.
        if (this.builtNotification.sound != null) {
            builder.setSound(this.builtNotification.sound, this.builtNotification.audioStreamType);
        }
        if (this.actionType != null) {
            // The action type travels in the extras as its enum name under action_type.
            builder.getExtras().putString("action_type", this.actionType.name());
        }
        Notification notification = builder.build();
        // OR-ing merges the staged flags with the flags the builder set, such as auto-cancel, so
        // neither set is lost.
        notification.flags |= this.builtNotification.flags;
        return notification;
    }
}
