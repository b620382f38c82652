package app.ui;

/** Where a call to action was triggered. */
public enum CtaSource {
    COMMENT_CTA,
    STORY_CTA_SWIPEUP,
    STORY_CTA_TAP;


    public boolean usesOwner() {
        return false;
    }
}
