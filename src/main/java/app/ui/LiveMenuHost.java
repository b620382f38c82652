package app.ui;

import android.content.Context;

// The live screen's menu of comment and request-to-join settings.
public final class LiveMenuHost extends CommentsMessenger {
    public final Context activity;
    public CommentsToggleController toggleController;

    public LiveMenuHost(Context context) {
        super(context);
        this.activity = context;
    }
}
