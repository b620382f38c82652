package app.ui;

// Follows a story audience picker: tells the analytics which story target it was opened for, and lowers the keyboard
// as the sheet pauses.
public final class StoryRecipientLifecycle implements LifecycleListener {
    private final UserSession session;
    private final MediaAudience storyTarget;
    private final AnalyticsModule module;
    private final BottomSheetDelegate sheet;

    public StoryRecipientLifecycle(UserSession session, MediaAudience storyTarget, AnalyticsModule module, BottomSheetDelegate sheet,
                                   ActionBarProvider actionBarProvider) {
        this.session = session;
        this.storyTarget = storyTarget;
        this.module = module;
        this.sheet = sheet;
    }

    @Override
    public void onResume() {
        AnalyticsEvent.create("direct_story_audience_picker_impression", this.module)
                .withParam("user_story_target", String.valueOf(this.storyTarget)).withParam("user_id", this.session.getUserId()).log();
    }

    @Override
    public void onPause() {
        this.sheet.hideKeyboard();
    }
}
