package app.ui;

/** ProfileClickListener. */
public class ProfileClickListener {
}
