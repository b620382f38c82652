/*
 * Handles a tap on one story cell of the insights grid by handing that cell's media to the
 * fragment's story viewer controller.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

/** A tapped story of the insights grid opens in the story viewer. */
public final class MediaClickListener implements View.OnClickListener {
    public final InsightsStoriesFragment fragment;
    public final Media media;
    public final IgImageButton button;

    public MediaClickListener(InsightsStoriesFragment fragment, Media media, IgImageButton button) {
        this.fragment = fragment;
        this.media = media;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The controller and session info are read from the fragment at tap time, not when this
        // listener was built.
        this.fragment.storyViewerController.openStory(this.fragment, this.fragment.sessionInfo, this.media);
    }
}
