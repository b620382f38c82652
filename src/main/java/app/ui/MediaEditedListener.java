package app.ui;

// The capture went into the editor: the superzoom effect picker hides, as it does when the camera moves to editing.
public final class MediaEditedListener implements EventListener {
    public final SuperzoomEffectPickerController picker;

    public MediaEditedListener(SuperzoomEffectPickerController picker) {
        this.picker = picker;
    }

    @Override
    public void onEvent(Event event) {
        ViewAnimator.setViewsHidden(false, this.picker.pickerView);
    }
}
