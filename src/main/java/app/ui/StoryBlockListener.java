package app.ui;

// Redraws the profile once the viewer has hidden or shown their story to its user.
public final class StoryBlockListener implements BlockBottomSheetListener {
    public final ProfileActionContext owner;

    public StoryBlockListener(ProfileActionContext owner) {
        this.owner = owner;
    }

    @Override
    public void onBlockToggled() {
        if (this.owner.mediaState != null) {
            this.owner.mediaState.notifyDataSetChanged();
        }
    }
}
