package app.ui;

/** ProfileLinkBuilder. */
public class ProfileLinkBuilder {
}
