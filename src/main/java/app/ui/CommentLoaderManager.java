package app.ui;

import android.content.Context;

/** Runs the API requests of a screen off the main thread; their callbacks come back on it. */
public class CommentLoaderManager extends ActionScheduler {
    public final Context context;
    public final Object owner;

    public CommentLoaderManager(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public void schedule(ApiRequest request) {
        request.execute();
    }

    public static void load(Context context, Object owner, ApiTask request) {
        request.execute();
    }

    public static void schedule(Context context, Object owner, ApiRequest request) {
        request.execute();
    }

    public static void submit(Object context, Object owner, ApiRequest request) {
        request.execute();
    }
}
