package app.ui;

// The autofill event of a page's request names the field the page selected.
public final class AutofillNoDataListener implements AnalyticsEventBus.Listener {
    public final AutofillResultCallback callback;

    public AutofillNoDataListener(AutofillResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onEvent(AnalyticsEvent event) {
        event.addParam("selected_tag", this.callback.selectedTag);
    }
}
