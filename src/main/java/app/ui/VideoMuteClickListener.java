package app.ui;

import android.view.View;

// The sound button of the story editor's button bars turns the video's sound on or off (selected while muted).
public final class VideoMuteClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public VideoMuteClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.setSoundEnabled(view.isSelected());
        }
    }
}
