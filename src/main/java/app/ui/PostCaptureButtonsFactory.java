package app.ui;

import android.content.Context;
import android.view.ViewStub;

// Builds the story editor's button bar: the quick capture bar when replying in a thread (reply mode 1 or 2), else the default bar.
public final class PostCaptureButtonsFactory {
    private PostCaptureButtonsFactory() {
    }

    public static PostCaptureButtons create(Context context, ShareStateHolder shareStateHolder, UserSession userSession, ViewStub stub, boolean showStoryButtons, int replyMode) {
        if (replyMode != 0) {
            return new QuickCapturePostButtons(context, stub, replyMode);
        }
        return new PostCaptureButtonBar(context, userSession, stub, showStoryButtons, replyMode);
    }
}
