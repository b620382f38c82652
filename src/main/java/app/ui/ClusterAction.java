package app.ui;

// How a topic cluster of explore came to be selected, as logged with the switch.
public enum ClusterAction {
    LOAD("load"),
    SELECTOR_TAP("selector_tap"),
    H_SCROLL("h_scroll"),
    SWIPE("swipe"),
    MUTE("mute");

    private final String actionName;

    ClusterAction(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return this.actionName;
    }
}
