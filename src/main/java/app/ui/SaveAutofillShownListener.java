/*
 * Adds the autofill ids given at construction to each analytics event it hears, under the
 * "autofill_ids" parameter.
 */
package app.ui;

// The save-autofill event names the form fields offered for saving.
public final class SaveAutofillShownListener implements AnalyticsEventBus.Listener {
    public final SaveAutofillDialogInflater inflater;
    public final String autofillIds;

    public SaveAutofillShownListener(SaveAutofillDialogInflater inflater, String autofillIds) {
        this.inflater = inflater;
        this.autofillIds = autofillIds;
    }

    @Override
    public final void onEvent(AnalyticsEvent event) {
        // The ids string is passed on exactly as given.
        event.addParam("autofill_ids", this.autofillIds);
    }
}
