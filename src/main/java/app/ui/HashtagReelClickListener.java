/*
 * The two constructors serve the two places. One takes the feed directly. The other takes the
 * header's follow listener, ring state, view holder and header data, and finds the feed only when
 * that listener is a HashtagFollowBinder. A reel click opens the reel through FeedActions built
 * from the feed's session and fragment. An item click binds the header section again with the
 * stored ring state and holder.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A tap on the hashtag's story ring, in the page's compact title or in its header: opens the hashtag's story from
// the ring's picture.
public final class HashtagReelClickListener implements ReelClickListener, ClickListener {
    public final HashtagFeedFragment feed;
    public final HashtagFollowListener followListener;
    public final ReelRingState reelRingState;
    public final HashtagHeaderViewHolder holder;
    public final HashtagHeaderData headerData;

    /**
     * With this constructor reelRingState and holder stay null, so an item click binds the section
     * with nulls.
     */
    public HashtagReelClickListener(HashtagFeedFragment feed) {
        this.feed = feed;
        this.followListener = null;
        this.reelRingState = null;
        this.holder = null;
        this.headerData = null;
    }

    public HashtagReelClickListener(HashtagFollowListener followListener, ReelRingState reelRingState, HashtagHeaderViewHolder holder, HashtagHeaderData headerData) {
        // Any other kind of follow listener leaves feed null, and onItemClick then returns false
        // and does nothing.
        this.feed = followListener instanceof HashtagFollowBinder ? ((HashtagFollowBinder) followListener).owner : null;
        this.followListener = followListener;
        this.reelRingState = reelRingState;
        this.holder = holder;
        this.headerData = headerData;
    }

    @Override
    public void onReelClicked(Object reel, CircularImageView avatar, GradientSpinner spinner) {
        // The same fragment fills two of FeedActions' arguments, and the six trailing nulls leave
        // openReel's other inputs unset.
        new FeedActions(this.feed.userSession, this.feed.fragment, this.feed.fragment).openReel(avatar, reel, null, null, null, null, null, null);
    }

    @Override
    public boolean onItemClick(View view) {
        if (this.feed == null) {
            return false;
        }
        HashtagFeedFragment.bindSection(this.feed, this.reelRingState, this.holder, FeedSettings.HASHTAG_FEED);
        return true;
    }
}
