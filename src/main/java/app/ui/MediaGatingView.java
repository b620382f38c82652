package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The sensitive-content cover over a feed post's media, inflated from its stub the first time a gated post shows.
public final class MediaGatingView {
    public final ViewStub stub;
    public View cover;
    public TextView title;
    public View revealButton;

    public MediaGatingView(ViewStub stub) {
        this.stub = stub;
    }

    public final View getCover() {
        if (this.cover == null) {
            this.cover = this.stub.inflate();
            this.title = (TextView) this.cover.findViewById(R.id.media_gating_title);
            this.revealButton = this.cover.findViewById(R.id.media_gating_reveal_button);
        }
        return this.cover;
    }
}
