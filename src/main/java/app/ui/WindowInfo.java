package app.ui;

import android.graphics.Rect;
import android.os.IBinder;

// The top activity's window token and its visible frame, where the banner window is placed.
public final class WindowInfo {
    public final ActiveSessionHolder holder;
    public final IBinder token;
    public final Rect rect;

    public WindowInfo(ActiveSessionHolder holder, IBinder token, Rect rect) {
        this.holder = holder;
        this.token = token;
        this.rect = rect;
    }
}
