package app.ui;

/** What the IGTV viewer lends its channel guide's cards. */
public interface ItemDelegate {
}
