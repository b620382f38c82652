package app.ui;

public class ContactsSource {

    public static Object get() {
        return null;
    }

    public boolean needsUpdate() {
        return false;
    }
}
