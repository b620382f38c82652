package app.ui;

// The data of the advanced settings step: the post's settings as they stand.
public final class AdvancedSettingsState {
    public final boolean commentsDisabled;
    public final String brandedContentTag;
    public final boolean partnerBoostEnabled;

    public AdvancedSettingsState(boolean commentsDisabled, String brandedContentTag, boolean partnerBoostEnabled) {
        this.commentsDisabled = commentsDisabled;
        this.brandedContentTag = brandedContentTag;
        this.partnerBoostEnabled = partnerBoostEnabled;
    }
}
