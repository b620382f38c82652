package app.ui;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the push library's base service, which no registry serves: each intent the service is started with is
 * handled on its worker thread, as a registration, an unregistration, an error or a pushed message.
 */
@SuppressWarnings("deprecation")
public abstract class PushServiceBase extends IntentService {
    public PushServiceBase() {
        super("PushServiceBase");
    }

    public abstract void onRegistered(Context context, String registrationId);

    public abstract void onMessage(Context context, Intent intent);

    public abstract void onUnregistered(Context context, String registrationId);

    public void onError(Context context) {
        Log.w("PushServiceBase", "push registration failed");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (intent.hasExtra("registration_id")) {
            onRegistered(context, intent.getStringExtra("registration_id"));
        } else if (intent.hasExtra("unregistered")) {
            onUnregistered(context, intent.getStringExtra("unregistered"));
        } else if (intent.hasExtra("error")) {
            onError(context);
        } else {
            onMessage(context, intent);
        }
    }
}
