package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Ticks a countdown on the main thread, one message an interval: its callback hears each remaining count, then the end.
public final class CountdownTimer implements Handler.Callback {
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final int intervalMs;
    public final CountdownTickCallback callback;
    public int remaining;

    public CountdownTimer(int count, int intervalMs, CountdownTickCallback callback) {
        this.remaining = count;
        this.intervalMs = intervalMs;
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.remaining <= 0) {
            this.callback.onFinish();
            return true;
        }
        this.callback.onTick(this.remaining);
        this.remaining--;
        this.handler.sendMessageDelayed(Message.obtain(), this.intervalMs);
        return true;
    }
}
