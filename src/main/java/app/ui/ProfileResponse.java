package app.ui;

/** ProfileResponse. */
public class ProfileResponse {
}
