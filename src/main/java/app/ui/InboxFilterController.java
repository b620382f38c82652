package app.ui;

/** Keeps the tooltip shown on the inbox's filter button, so the inbox can take it away. */
public class InboxFilterController {
    public Tooltip tooltip;
}
