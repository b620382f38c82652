package app.ui;

// What a screen hands on with a navigation so that the navigation's log names where it came from.
public interface NavigationOrigin {
}
