package app.ui;

import android.view.View;

// Tapping the tag count over a photo hands the photo to the feed's tags action.
public final class TagsCountClickListener implements View.OnClickListener {
    public final TagsCallbacks callback;
    public final Media media;

    public TagsCountClickListener(TagsCallbacks callback, Media media) {
        this.callback = callback;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onTagsCountClicked(this.media);
    }
}
