package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/** The header over a shared story in the full-screen media viewer: its author's face and name, how long ago, badges. */
public final class MediaViewerReelHeader {
    public IgImageView profilePicture;
    public TextView username;
    public TextView contextLine;
    public ViewStub subtitleStub;
    public TextView subtitle;
    public View titleContainer;
    public ViewStub closeFriendsBadgeStub;
    public View closeFriendsBadge;

    // The sponsor line, inflated the first time a sponsored story shows.
    public TextView getSubtitleView() {
        if (this.subtitle == null) {
            this.subtitle = (TextView) this.subtitleStub.inflate();
        }
        return this.subtitle;
    }
}
