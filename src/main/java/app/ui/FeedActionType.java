package app.ui;

// What a person did to an activity feed story.
public enum FeedActionType {
    CLICK("click"), HIDE("hide");

    public final String value;

    FeedActionType(String value) {
        this.value = value;
    }
}
