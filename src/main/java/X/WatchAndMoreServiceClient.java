package X;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The watch-and-more screen's link to the app's watch-and-more service: it binds to the service and sends it
 * each numbered event of the screen (1 resumed, 2 paused, 3 closed, 4 dismissed, 5 expanded, 6 collapsed,
 * 8 drag cancelled). Events sent while no service is connected are dropped.
 */
public final class WatchAndMoreServiceClient {
    public static final WatchAndMoreServiceClient INSTANCE = new WatchAndMoreServiceClient();
    public static final String ACTION = "com.dalnera.watchandmore.SERVICE";

    private Messenger mService;

    public final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = binder != null ? new Messenger(binder) : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public void bind(Context context) {
        context.bindService(new Intent(ACTION).setPackage(context.getPackageName()), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void sendCloseEvent(int reason) {
        sendMessage(this, Message.obtain(null, 3, reason, -1));
    }

    public static void sendEvent(WatchAndMoreServiceClient client, int event) {
        sendMessage(client, Message.obtain(null, event));
    }

    public static void sendMessage(WatchAndMoreServiceClient client, Message message) {
        if (client.mService == null) {
            return;
        }
        try {
            client.mService.send(message);
        } catch (RemoteException e) {
            client.mService = null;
        }
    }
}
