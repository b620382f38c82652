package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;

// The follow banner of a hashtag page's header: the header's picture and ring, its post count, follow button and
// description.
public final class FollowBannerHolder {
    public final HashtagHeaderViewHolder header;
    public final TextView postCountText;
    public final HashtagFollowButton followButton;
    public final TextView descriptionText;

    public FollowBannerHolder(View view) {
        this.header = new HashtagHeaderViewHolder(view);
        this.postCountText = this.header.mediaCountView;
        this.followButton = this.header.followButton;
        this.descriptionText = this.header.subtitleView;
    }
}
