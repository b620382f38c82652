package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Ticks a countdown once a second on the main thread, telling its view each remaining second, and the listener at zero.
public final class CountdownTimer implements Handler.Callback {
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final android.widget.TextView view;
    public final Runnable onFinished;
    public int remaining;

    public CountdownTimer(android.widget.TextView view, int seconds, Runnable onFinished) {
        this.view = view;
        this.remaining = seconds;
        this.onFinished = onFinished;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.remaining <= 0) {
            this.onFinished.run();
            return true;
        }
        this.view.setText(String.valueOf(this.remaining));
        this.remaining--;
        this.handler.sendMessageDelayed(Message.obtain(), 1000L);
        return true;
    }
}
