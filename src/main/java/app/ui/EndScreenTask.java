package app.ui;

import java.io.File;

// As the live screen goes, deletes the recording that the end screen didn't save.
public final class EndScreenTask {
    public final LiveEndScreenViews views;

    public EndScreenTask(LiveEndScreenViews views) {
        this.views = views;
    }

    public final void start(Void... unused) {
        final File recording = this.views.recordingFile;
        if (recording == null || this.views.savedFile != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                recording.delete();
            }
        }).start();
    }
}
