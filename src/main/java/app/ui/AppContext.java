package app.ui;

import android.content.Context;

/** Holds the application context for helpers that keep per-user preferences. */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }

    public static synchronized void set(Context appContext) {
        context = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
    }

    public static synchronized Context get() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return context;
    }
}
