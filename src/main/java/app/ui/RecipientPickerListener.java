/*
 * Each send stores a share request for the capture's media under a key chosen by audience and
 * tells the row the share is on; undo removes that key and tells the row it is off.
 */
package app.ui;

import android.widget.TextView;

// A story row's one-tap button: picks the capture for the own story (audience ALL) or the close-friends story
// (FAVORITES), or undoes that.
public final class RecipientPickerListener implements OneTapButtonListener {
    private final UserSession session;
    private final StoryTarget target;
    private final StoryStatusProvider statusProvider;
    private final boolean shareToFacebook;
    private final MediaAudience audience;
    private final String[] mediaIds;

    public RecipientPickerListener(UserSession session, StoryTarget target, StoryStatusProvider statusProvider, boolean shareToFacebook, MediaAudience audience, String[] mediaIds) {
        this.session = session;
        this.target = target;
        this.statusProvider = statusProvider;
        this.shareToFacebook = shareToFacebook;
        this.audience = audience;
        this.mediaIds = mediaIds;
    }

    private StorySettingKey key() {
        // FAVORITES maps to STORY_STATUS and every other audience to SHARE_TARGET, so the two
        // picks are kept under separate keys and undoing one leaves the other in place.
        return this.audience == MediaAudience.FAVORITES ? StorySettingKey.STORY_STATUS : StorySettingKey.SHARE_TARGET;
    }

    @Override
    public void onSend() {
        this.statusProvider.get().put(key(), new StoryShareRequest(this.mediaIds, this.audience, this.session, this.shareToFacebook));
        this.target.onStoryShareChanged(this.audience, true);
    }

    @Override
    public void onUndo() {
        this.statusProvider.get().remove(key());
        this.target.onStoryShareChanged(this.audience, false);
    }

    @Override
    public int getLabelWidth(TextView label) {
        return LabelWidths.measure(label);
    }
}
