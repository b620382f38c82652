package app.ui;

// A confirmation to show the user: its title and message.
public final class ConfirmationInfo {
    public final String title;
    public final String message;

    private ConfirmationInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public static ConfirmationInfo create(String title, String message) {
        return new ConfirmationInfo(title, message);
    }
}
