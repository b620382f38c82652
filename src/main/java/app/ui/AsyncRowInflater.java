package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Inflates a feed row layout after the current main-thread work is done and hands the view to a callback.
public final class AsyncRowInflater {
    private final LayoutInflater inflater;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Told when a layout asked of inflate() is ready. */
    public interface Callback {
        void onInflated(View view, int layoutId, ViewGroup parent);
    }

    public AsyncRowInflater(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final void inflate(final int layoutId, final ViewGroup parent, final Callback callback) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInflated(AsyncRowInflater.this.inflater.inflate(layoutId, parent, false), layoutId, parent);
            }
        });
    }
}
