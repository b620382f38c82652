package app.ui;

// Shows the face effects of the new filter when the camera switches.
public final class FilterChangedListener implements EventListener {
    public final FaceEffectPickerController controller;

    public FilterChangedListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof FilterChangedEvent) {
            this.controller.effectFilter = ((FilterChangedEvent) event).filter;
        }
        FaceEffectPickerController.updateEffects(this.controller, this.controller.effectsProvider.getEffects());
    }
}
