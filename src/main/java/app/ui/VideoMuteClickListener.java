package app.ui;

import android.view.View;

// The sound button of the story editor's button bars turns the video's sound on or off (selected while muted).
public final class VideoMuteClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public VideoMuteClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public VideoMuteClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.setSoundEnabled(view.isSelected());
        }
    }
}
