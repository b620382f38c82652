package app.ui;

import android.content.Context;

// Once the media viewer's open animation ends, its background is fully opaque and the open is finished.
public final class ShowAnimationListener implements FinishCallback {
    public final MediaViewerViews views;
    public final Context context;
    public final FinishCallback callback;

    public ShowAnimationListener(MediaViewerViews views, Context context, FinishCallback callback) {
        this.views = views;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        this.views.background.setAlpha(1);
        this.callback.onFinish();
    }
}
