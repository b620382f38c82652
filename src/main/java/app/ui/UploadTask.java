package app.ui;

import android.os.Handler;

/** Shows a row's progress if opening its media takes longer than a moment; cancelled once the media opens. */
public final class UploadTask {
    public final Handler handler;
    public final ProgressTarget target;
    public final Runnable runnable;

    public UploadTask(Handler handler, final ProgressTarget target) {
        this.handler = handler;
        this.target = target;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                target.showProgress();
            }
        };
    }

    public void cancel() {
        HandlerUtil.removeCallbacks(this.handler, this.runnable, -1011806315);
    }
}
