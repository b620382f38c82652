package app.ui;

// The actions in a live broadcast's comment list that its stats log.
public enum StatsEvent {
    COMMENT_MENU("comment_menu");

    public final String value;

    StatsEvent(String value) {
        this.value = value;
    }
}
