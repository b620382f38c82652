/*
 * Reacts to a tap on a hashtag follow button. For a hashtag already followed, the tap only opens a
 * confirmation dialog; UnfollowConfirmListener does the unfollow and UnfollowCancelListener
 * handles cancel. For one not followed, it follows at once in a fixed order: it sets the model
 * status, rebinds the button to show the new state, then tells the callback.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class FollowButtonClickListener implements View.OnClickListener {
    public final HashtagFollowButton followButton;
    /**
     * Captured when the listener is built and final, so the branch taken does not change for this
     * listener's lifetime.
     */
    public final boolean following;
    public final Hashtag hashtag;
    public final HashtagFollowCallback followCallback;

    public FollowButtonClickListener(HashtagFollowButton followButton, boolean following, Hashtag hashtag, HashtagFollowCallback followCallback) {
        this.followButton = followButton;
        this.following = following;
        this.hashtag = hashtag;
        this.followCallback = followCallback;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, 777057186);
        if (following) {
            HashtagFollowButton hashtagFollowButton = followButton;
            Hashtag hashtag = this.hashtag;
            HashtagFollowCallback followCallback = this.followCallback;
            Context context = hashtagFollowButton.getContext();
            // The unfollow message is the formatted string with the hashtag name, wrapped so spans
            // can be added.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(
                    R.string.unfollow_hashtag, hashtag.name));
            // The bold pattern is matched against the plain text of the message, and each match
            // becomes a bold span.
            DialogBuilder dialogBuilder = new DialogBuilder(context).
                    setMessage(SpannableHelper.applyBoldSpans(spannableStringBuilder,
                            StringFormatter.BOLD_PATTERN.matcher(spannableStringBuilder.toString()))).
                    setPositiveButton(R.string.unfollow, new UnfollowConfirmListener(hashtagFollowButton, hashtag, followCallback)).
                    setNegativeButton(R.string.cancel, new UnfollowCancelListener(hashtagFollowButton));
            CircularImageView createHashtagAvatar = SpannableHelper.createHashtagAvatar(context, hashtag);
            // The avatar may be null, and then the dialog is shown without a header view.
            if (createHashtagAvatar != null) {
                dialogBuilder.setHeaderView(createHashtagAvatar);
            }
            dialogBuilder.create().show();
        } else {
            // The status must change before bind, or the rebound button would still show the old
            // state.
            hashtag.setFollowStatus(FollowStatus.Following);
            followButton.bind(hashtag, followCallback);
            followCallback.onFollow(hashtag);
        }
        PerfTracer.end(this, 858511348, token);
    }
}
