package app.ui;

// Opens what a call's end screen leads to, such as a new call with the same people.
public interface CallNavigator {
    void navigate(Object target);
}
