/*
 * Holds the application context in a static field, filled by set() or init(), or looked up lazily
 * by get().
 */
package app.ui;

import android.content.Context;

// The application's context, for code that has no other; the application sets it once at start.
public final class AppContext {
    public static Context context;

    private AppContext() {
    }

    public static synchronized void set(Context appContext) {
        init(appContext);
    }

    public static void init(Context appContext) {
        // The application context is preferred so that no activity is kept alive through the
        // static field; the given context is kept only when it has none.
        Context application = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        context = application;
    }

    public static synchronized Context get() {
        // When nothing set the context, the running application is fetched by reflection from
        // ActivityThread.currentApplication; a reflection failure becomes an
        // IllegalStateException.
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                init((Context) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return context;
    }
}
