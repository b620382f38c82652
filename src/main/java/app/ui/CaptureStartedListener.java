package app.ui;

// A capture started: the superzoom effect picker brings the picked effect's tile back to its centre.
public final class CaptureStartedListener implements EventListener {
    public final SuperzoomEffectPickerController picker;

    public CaptureStartedListener(SuperzoomEffectPickerController picker) {
        this.picker = picker;
    }

    @Override
    public void onEvent(Event event) {
        this.picker.scrollToIndex(this.picker.adapter.selectedPosition);
    }
}
