package app.ui;

// Where a phone's confirmation stands once asked for: confirmed at once, or a code texted to it.
public enum ConfirmationStatus {
    AUTO_CONFIRMED,
    SMS_SENT;

    public static ConfirmationStatus fromValue(String value) {
        return "auto_confirmed".equals(value) ? AUTO_CONFIRMED : "sms_sent".equals(value) ? SMS_SENT : null;
    }
}
