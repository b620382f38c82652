package app.ui;

import android.view.View;

/**
 * The music editor's duration button opens the duration picker on the current length: the song pauses and the
 * editor's controls hide; a tap outside the picker takes the value, as its done button does.
 */
public final class DurationButtonClickListener implements View.OnClickListener {
    public final DurationController controller;

    public DurationButtonClickListener(DurationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        DurationController.showPicker(this.controller);
        this.controller.numberPicker.setValue(this.controller.selectedDuration);
        MusicStickerEditor editor = this.controller.host.editor;
        MusicStickerEditor.pausePlayback(editor);
        ViewAnimator.setViewsHidden(true, editor.controlsContainer);
        this.controller.rootView.setOnClickListener(new DurationDoneClickListener(this.controller));
        this.controller.durationSubscription.setEndValue(1.0d);
    }
}
