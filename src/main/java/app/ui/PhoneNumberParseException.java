package app.ui;

// A phone number that can't be read as one.
public final class PhoneNumberParseException extends Exception {
    public PhoneNumberParseException(String message) {
        super(message);
    }
}
