/*
 * Turns a place's story response into a ReelRingState for the screen header and rebuilds the place
 * feed's items so the ring appears.
 */
package app.ui;

// The place screen's side of the story request: the header's story ring.
public final class StoryLoadCallback {
    public final LocationFeedFragment fragment;

    public StoryLoadCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onStoryLoaded(LocationStoryResponse response) {
        // A response without a story id leaves the header and sort label as they were and skips
        // the rebuild.
        if (response.storyId == null) {
            return;
        }
        ReelRingState ring = new ReelRingState();
        ring.picUrl = response.coverUrl;
        ring.seen = response.seen;
        this.fragment.headerModel.headerState = ring;
        // When the sort label exists it shares the same ring object as the header.
        if (this.fragment.sortLabel != null) {
            this.fragment.sortLabel.labelHolder = ring;
        }
        LocationFeedAdapter.rebuildItems(this.fragment.adapter);
    }
}
