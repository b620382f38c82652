package X;

import android.content.Context;
import android.content.ServiceConnection;

/** Unbinds a service connection; the marker names the caller for tracing. */
public final class ServiceBinder {
    private ServiceBinder() {
    }

    public static void unbind(Context context, ServiceConnection connection, int marker) {
        context.unbindService(connection);
    }
}
