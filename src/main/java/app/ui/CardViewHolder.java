/*
 * Gathers the views of one recommendation carousel card so that binding and click code reach them
 * directly. It keeps both a user follow button and a hashtag follow button, so one holder type
 * serves either kind of card. The label is the string passed to openProfile when a user card is
 * tapped.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.user.follow.FollowButton;

// The views of one account or hashtag card of a recommendation carousel.
public final class CardViewHolder extends ItemPosition {
    public final View cardView;
    public final CircularImageView profileImage;
    public final TitleTextView title;
    public final TitleTextView subtitle;
    public final FollowButton userFollowButton;
    public final HashtagFollowButton hashtagFollowButton;
    public final View dismissButton;
    public final IgImageButton mediaButton;
    public final IgImageButton topButton;
    public final IgImageButton bottomButton;
    public final String label;

    /**
     * The card view is also passed to the superclass constructor. Every argument is stored exactly
     * as given, nulls included.
     */
    public CardViewHolder(View cardView, CircularImageView profileImage, TitleTextView title, TitleTextView subtitle, FollowButton userFollowButton, HashtagFollowButton hashtagFollowButton, View dismissButton, IgImageButton mediaButton, IgImageButton topButton, IgImageButton bottomButton, String label) {
        super(cardView);
        this.cardView = cardView;
        this.profileImage = profileImage;
        this.title = title;
        this.subtitle = subtitle;
        this.userFollowButton = userFollowButton;
        this.hashtagFollowButton = hashtagFollowButton;
        this.dismissButton = dismissButton;
        this.mediaButton = mediaButton;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.label = label;
    }
}
