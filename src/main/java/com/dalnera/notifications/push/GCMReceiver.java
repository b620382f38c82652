/*
 * Receives GCM push intents and forwards messages and unregistration events to PushDispatcher on
 * the GCM channel. onStartCommand may promote the service to the foreground, and onHandleIntent
 * drops that state once the base class has processed the intent. The foreground field carries that
 * choice from the first call to the second.
 */
package com.dalnera.notifications.push;

import app.ui.NotificationFactory;
import app.ui.PerfTracer;
import app.ui.PushConfig;
import app.ui.PushDispatcher;
import app.ui.PushServiceBase;
import app.ui.PerfMarkerLogger;
import app.ui.ThemeAttributes;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.dalnera.common.notifications.push.PushChannelType;

import info.greensoft.igplus.R;

public class GCMReceiver extends PushServiceBase {

    private boolean foreground = false;

    @Override
    public final void onRegistered(Context context, String regId) {}

    @Override
    public final void onMessage(Context context, Intent intent) {
        intent.getExtras().getString("data");
        PushDispatcher.getInstance().dispatchIntent(intent, PushChannelType.GCM, null);
    }

    @Override
    public final void onUnregistered(Context context, String regId) {
        PushChannelType channel = PushChannelType.GCM;
        // True when the configured push channel is GCM; the dispatcher receives it together with
        // the registration id.
        boolean unregistered = channel.equals(PushConfig.getInstance().getChannelType());
        PushDispatcher.getInstance().dispatchRegistration(context, regId, channel, unregistered);
    }

    @Override
    public final void onError(Context context) {
        super.onError(context);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) return;

        try {
            super.onHandleIntent(intent);
        } finally {
            // Runs in finally, so the foreground notification is removed even if handling throws;
            // passing true removes the notification as well.
            if (foreground) {
                stopForeground(true);
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int appStartScopeMarkerId = PerfTracer.markStartService(this, 239349471);
        // A null intent leaves the flag from the previous start command unchanged.
        if (intent != null) {
            foreground = intent.getBooleanExtra("foreground", false);
        }

        if (foreground) {
            PerfMarkerLogger.perfLogger.markerEnd(26607617, (short) 2);
            Context context = getApplicationContext();
            // The icon is resolved through ThemeAttributes from the defaultNotificationIcon
            // attribute and the notification_icon drawable.
            Notification build = NotificationFactory.create(context, Integer.valueOf(ThemeAttributes.getResourceId(this, R.attr.defaultNotificationIcon, R.drawable.notification_icon))).notification;
            startForeground(20017, build);
        }
        int result = super.onStartCommand(intent, flags, startId);
        PerfTracer.markEndService(this, 359618246, appStartScopeMarkerId);
        return result;
    }
}
