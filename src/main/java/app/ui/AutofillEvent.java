package app.ui;

// The names of the autofill events an instant experience logs.
public final class AutofillEvent {
    public static final String AUTOFILL_NO_DATA = "instant_experiences_autofill_no_data";
    public static final String AUTOFILL_DIALOG_SHOWN = "instant_experiences_autofill_dialog_shown";
    public static final String SAVE_AUTOFILL_DIALOG_SHOWN = "instant_experiences_save_autofill_dialog_shown";

    private AutofillEvent() {
    }
}
