package app.ui;

// The activity that hosts the story viewer and photo tagging.
public interface TagActivity {
    boolean isViewerEnabled();

    void setTagMode(boolean tagMode);

    default TrayTransitionAnimator getTrayTransition() {
        return null;
    }
}
