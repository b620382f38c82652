package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// The alarm's hourly session refresh: the account its intent names is read again (SessionRefreshScheduler.refresh).
public final class SessionRefreshService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            SessionRefreshScheduler.refresh(intent.getStringExtra(SessionFactory.USER_ID_KEY));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
