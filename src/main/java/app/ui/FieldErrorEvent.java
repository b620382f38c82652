package app.ui;

// A sign-up field's error, posted where no step shows it directly: the step that has the field shows it.
public final class FieldErrorEvent implements Event {
    public final String message;
    public final ErrorField field;

    public FieldErrorEvent(String message, ErrorField field) {
        this.message = message;
        this.field = field;
    }
}
