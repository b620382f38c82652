package app.ui;

/** The viewer's navigator slot. */
public class ReelNavigator {
}
