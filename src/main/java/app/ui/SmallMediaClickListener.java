package app.ui;

import android.view.View;

// A tap on a small post row's picture opens the post.
public final class SmallMediaClickListener implements View.OnClickListener {
    private final SmallMediaBinder binder;
    private final Media media;

    public SmallMediaClickListener(SmallMediaBinder binder, Media media) {
        this.binder = binder;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        this.binder.callbacks.onMediaTapped(this.media);
    }
}
