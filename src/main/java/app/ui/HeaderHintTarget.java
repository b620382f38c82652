package app.ui;

// What the explore header's hint nudge moves: the header's labels, and the hint preference once it has played.
public final class HeaderHintTarget {
    public final TopicClusterHeaderController controller;

    public HeaderHintTarget(TopicClusterHeaderController controller) {
        this.controller = controller;
    }

    public void scrollBy(int dx) {
        if (this.controller.headerRecycler != null) {
            this.controller.headerRecycler.scrollBy(this.controller.isRtl ? -dx : dx, 0);
        }
    }

    public void onHintPlayed() {
        ProfileSettings.get(this.controller.userSession).prefs.edit().putBoolean("explore_topical_should_show_topic_nux", false).apply();
    }
}
