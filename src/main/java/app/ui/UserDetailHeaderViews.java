/*
 * Caches the views of a profile header row, so they are found once per row and reused by
 * ProfileHeaderBinder on each bind. The constructor finds the views that are always in the layout,
 * sets the follow button's tracking fields and hides the suggestions container. The title, profile
 * tags and promotions views sit behind view stubs and are inflated only when first needed.
 * closeFriendsToggle and promotionsView start as null and are filled later by the binder.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.chaining.ChainingButton;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.follow.UpdatableButton;
import com.dalnera.user.userdetail.UserDetailEntryInfo;

import info.greensoft.igplus.R;

public final class UserDetailHeaderViews {
    public TextView titleView;
    public View profileTagsView;
    public View rootView;
    public View postsContainer;
    public TextView postCountView;
    public View followersContainer;
    public TextView followerCountView;
    public View followingContainer;
    public TextView followingCountView;
    public FollowButton followButton;
    public ChainingButton chainingButton;
    public TextView textButton;
    public UpdatableButton closeFriendsButton;
    /**
     * Created by the binder the first time an eligible user is bound, then reused for every later
     * user on this row.
     */
    public CloseFriendsToggle closeFriendsToggle;
    public TitleTextView promotionsView;
    public ViewGroup suggestionsContainer;
    public ViewStub profileTagsStub;
    public ViewStub titleStub;
    public ViewStub promotionsStub;

    public UserDetailHeaderViews(final View view, final String moduleName, final String impressionId, final UserDetailEntryInfo userDetailEntryInfo) {
        this.rootView = view;
        view.findViewById(R.id.row_profile_header_avatar_container);
        this.postsContainer = view.findViewById(R.id.row_profile_header_textview_post_count_container);
        this.postCountView = (TextView) view.findViewById(R.id.row_profile_header_textview_post_count);
        this.followersContainer = view.findViewById(R.id.row_profile_header_textview_followers_container);
        this.followerCountView = (TextView) view.findViewById(R.id.row_profile_header_textview_followers_count);
        ((TextView) view.findViewById(R.id.row_profile_header_followers_title)).setText(view.getContext().getString(R.string.followers).toLowerCase(LocaleHelper.getLocale()));
        this.followingContainer = view.findViewById(R.id.row_profile_header_textview_following_container);
        this.followingCountView = (TextView) view.findViewById(R.id.row_profile_header_textview_following_count);
        this.followButton = (FollowButton) view.findViewById(R.id.row_profile_header_follow_button);
        // These four values are set once here; the binder does not change them on later binds.
        this.followButton.followSource = "user_profile_header";
        this.followButton.moduleName = moduleName;
        this.followButton.impressionId = impressionId;
        this.followButton.userDetailEntryInfo = userDetailEntryInfo;
        this.chainingButton = (ChainingButton) view.findViewById(R.id.row_profile_header_chaining_button);
        this.textButton = (TextView) view.findViewById(R.id.row_profile_header_text_button);
        this.closeFriendsButton = (UpdatableButton) view.findViewById(R.id.row_profile_header_close_friends_button);
        this.profileTagsStub = (ViewStub) view.findViewById(R.id.profile_tags_stub);
        this.suggestionsContainer = (ViewGroup) view.findViewById(R.id.suggestions_container);
        // The suggestions area starts hidden. The binder shows it only when chaining is enabled,
        // the sheet is open and there are suggestions.
        this.suggestionsContainer.setVisibility(View.GONE);
        this.titleStub = (ViewStub) view.findViewById(R.id.title_stub);
        this.promotionsStub = (ViewStub) view.findViewById(R.id.promotions_stub);
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and returned on later
     * calls. titleView stays null until then, which is why the binder checks it for null.
     */
    public final TextView inflateTitleView() {
        if (this.titleView == null) {
            this.titleView = (TextView)this.titleStub.inflate();
        }
        return this.titleView;
    }

    /**
     * Inflates the tags stub on the first call and returns the same view on every later call.
     */
    public final View inflateProfileTagsView() {
        if (this.profileTagsView == null) {
            this.profileTagsView = this.profileTagsStub.inflate();
        }
        return this.profileTagsView;
    }
}
