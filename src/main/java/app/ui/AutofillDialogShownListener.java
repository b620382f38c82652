package app.ui;

// The autofill event of a page's request names the field the page selected.
public final class AutofillDialogShownListener implements AnalyticsEventBus.Listener {
    public final AutofillResultCallback callback;

    public AutofillDialogShownListener(AutofillResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onEvent(AnalyticsEvent event) {
        event.addParam("selected_tag", this.callback.selectedTag);
    }
}
