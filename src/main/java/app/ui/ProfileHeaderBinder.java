/*
 * Fills a profile header from a user model. This covers the post, follower and following counts,
 * the follow and chaining buttons, the suggestions row under them and the close friends toggle.
 * For the signed-in user it instead covers the promotions label and the text button.
 * bindProfileHeader is the entry point; it calls bindCloseFriendsToggle and uses isFollowing and
 * hasItems to pick sizes and visibility. The same UserDetailHeaderViews can be bound again for
 * another user or sheet state, so views that an earlier bind turned on are reset before the
 * branches turn them back on. With no user model, the counts show placeholders instead.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.chaining.ChainingButton;
import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class ProfileHeaderBinder {
    /**
     * countsClickable decides whether the three count areas respond to taps. sheetState drives the
     * chaining button's look and whether suggestions are shown. list holds the suggestions and may
     * be null or empty. feedItem is only passed on to the follow button.
     */
    public static void bindProfileHeader(final UserDetailHeaderViews userDetailHeaderViews, final UserSession userSession, final User userModel, final boolean countsClickable, final SheetState sheetState, final List list, final CarouselLayoutManager layoutManager, final Context context, final AnalyticsModule analyticsModule, final UserDetailDelegate userDetailDelegate, final boolean showPlaceholderButton, final boolean chainingEnabled, final Media feedItem) {
        // The title view exists only once its stub has been inflated. It is hidden on every bind
        // and shown again only in the no-user branch when showPlaceholderButton is set.
        if (userDetailHeaderViews.titleView != null) {
            userDetailHeaderViews.titleView.setVisibility(View.GONE);
        }
        if (userModel != null) {
            userDetailHeaderViews.postCountView.setText(NumberFormatter.formatCount(userModel.mediaCount));
            // Followers use the abbreviated formatter; posts and following use the full count
            // formatter.
            userDetailHeaderViews.followerCountView.setText(NumberFormatter.formatCountAbbreviated(userModel.followerCount));
            userDetailHeaderViews.followingCountView.setText(NumberFormatter.formatCount(userModel.followingCount));
            if (countsClickable) {
                userDetailHeaderViews.postsContainer.setOnClickListener(new PostCountClickListener(userDetailDelegate));
                userDetailHeaderViews.followersContainer.setOnClickListener(new FollowersCountClickListener(userDetailDelegate));
                userDetailHeaderViews.followingContainer.setOnClickListener(new FollowingCountClickListener(userDetailDelegate));
            }
            else {
                // The listeners are set to null rather than left alone, so a header that was
                // clickable for one user stops responding when rebound with countsClickable false.
                userDetailHeaderViews.postsContainer.setOnClickListener(null);
                userDetailHeaderViews.followersContainer.setOnClickListener(null);
                userDetailHeaderViews.followingContainer.setOnClickListener(null);
            }
            // The follow and chaining buttons start hidden and without listeners. Only the branch
            // for another user turns them back on.
            userDetailHeaderViews.followButton.setVisibility(View.GONE);
            userDetailHeaderViews.followButton.setOnClickListener(null);
            userDetailHeaderViews.chainingButton.setVisibility(View.GONE);
            userDetailHeaderViews.chainingButton.setOnClickListener(null);
            bindCloseFriendsToggle(userDetailHeaderViews, userSession, userModel, context, analyticsModule);
            // The follow button shows only when the profile is not the signed-in user (the
            // experiment gate, whose flag also adds the feed's low-data reload rows, stays off).
            final boolean showFollowButton = !FollowUtil.isCurrentUser(userSession, userModel);
            if (showFollowButton) {
                userDetailHeaderViews.followButton.boldText = true;
                userDetailHeaderViews.followButton.setVisibility(View.VISIBLE);
                // A followed profile gets the condensed size, and the full size otherwise.
                // isFollowing is asked again below rather than cached, so each answer comes from
                // the friendship cache at that moment.
                userDetailHeaderViews.followButton.setFollowButtonSize(isFollowing(userSession, userModel) ? FollowButtonSize.CONDENSED : FollowButtonSize.FULL);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)userDetailHeaderViews.followButton.getLayoutParams();
                // Condensed means a fixed width from resources and no weight. Otherwise the width
                // is zero with weight 1, so the button takes the row's leftover space in its
                // LinearLayout.
                if (isFollowing(userSession, userModel)) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.follow_button_condensed_width);
                    layoutParams.weight = 0.0f;
                }
                else {
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0f;
                }
                userDetailHeaderViews.followButton.setLayoutParams(layoutParams);
                userDetailHeaderViews.followButton.bind(userSession, userModel, userDetailDelegate, feedItem, null, null);
                if (isFollowing(userSession, userModel)) {
                    // Profile tags appear only for followed profiles. The stub is inflated on
                    // first need, and the same view is returned on the second call.
                    userDetailHeaderViews.inflateProfileTagsView().setVisibility(View.VISIBLE);
                    userDetailHeaderViews.inflateProfileTagsView().setOnClickListener(new ProfileTagsClickListener(userDetailDelegate));
                }
                else {
                    // profileTagsView may still be null here if the stub was never inflated, and
                    // it is passed to setGone as it is.
                    ViewUtils.setGone(userDetailHeaderViews.profileTagsView);
                }
                // The chaining button shows when chaining is enabled and either the user model
                // reports chaining suggestions or a non-empty list was passed in.
                if (chainingEnabled && (userModel.hasChainingSuggestions() || hasItems(list))) {
                    userDetailHeaderViews.chainingButton.setVisibility(View.VISIBLE);
                    final ChainingButton chainingButton = userDetailHeaderViews.chainingButton;
                    final FollowStatus followStatus = FriendshipCache.getInstance(userSession).getFollowStatus(userModel);
                    int iconColor = R.color.white;
                    int openBackgroundColor = R.color.blue_2;
                    int buttonBackground = R.drawable.primary_button_selector;
                    // Following or requested switches to the secondary look: secondary selector,
                    // grey icon and grey open background. Every other status keeps the primary
                    // selector with a white icon and a blue open background.
                    if (followStatus == FollowStatus.FollowStatusFollowing || followStatus == FollowStatus.FollowStatusRequested) {
                        buttonBackground = R.drawable.secondary_button_selector;
                        iconColor = R.color.grey_9;
                        openBackgroundColor = R.color.grey_2;
                    }
                    chainingButton.icon.setBackgroundResource(buttonBackground);
                    // Open replaces the selector with a rounded fill tinted with the open colour.
                    // The background is mutated first so the tint stays on this button's drawable
                    // instead of its shared state.
                    if (sheetState == SheetState.Open) {
                        chainingButton.icon.setImageDrawable(ColorResources.getDrawable(chainingButton.getContext(), R.drawable.downward_triangle_white));
                        chainingButton.progressBar.setVisibility(View.INVISIBLE);
                        chainingButton.icon.setBackgroundResource(R.drawable.rounded_layout_border_fill);
                        chainingButton.icon.getBackground().mutate().setColorFilter(ColorFilterFactory.create(ColorResources.getColor(chainingButton.getContext(), openBackgroundColor)));
                    }
                    else if (sheetState == SheetState.Loading) {
                        chainingButton.icon.setImageDrawable((Drawable)null);
                        chainingButton.progressBar.setVisibility(View.VISIBLE);
                    }
                    else if (sheetState == SheetState.Closed) {
                        chainingButton.icon.setImageDrawable(ColorResources.getDrawable(chainingButton.getContext(), R.drawable.downward_triangle_white));
                        chainingButton.progressBar.setVisibility(View.INVISIBLE);
                    }
                    final ColorFilter filter = ColorFilterFactory.create(ColorResources.getColor(chainingButton.getContext(), iconColor));
                    // The icon drawable is null while loading, so the tint is applied only when
                    // there is one. The progress bar is always tinted.
                    if (chainingButton.icon.getDrawable() != null) {
                        chainingButton.icon.getDrawable().mutate().setColorFilter(filter);
                    }
                    chainingButton.progressBar.getIndeterminateDrawable().setColorFilter(filter);
                    ChainingButtonClickListener onClickListener;
                    // While loading the button has no listener, so taps do nothing until a later
                    // bind with another state.
                    if (sheetState == SheetState.Loading) {
                        onClickListener = null;
                    }
                    else {
                        onClickListener = new ChainingButtonClickListener(userDetailDelegate);
                    }
                    userDetailHeaderViews.chainingButton.setOnClickListener(onClickListener);
                }
                else {
                    userDetailHeaderViews.chainingButton.setVisibility(View.GONE);
                    userDetailHeaderViews.chainingButton.setOnClickListener(null);
                }
                // Suggestions need all three: chaining enabled, the sheet open and a non-empty
                // list. Otherwise the container is hidden but its child is kept.
                if (chainingEnabled && sheetState == SheetState.Open && hasItems(list)) {
                    // The suggestions view is created once and then only re-bound. The cast of the
                    // first child's tag relies on the view from createView carrying its
                    // SuggestionsViewHolder there.
                    if (userDetailHeaderViews.suggestionsContainer.getChildCount() == 0) {
                        final View suggestionsView = SuggestionsViewBinder.createView(context, userDetailHeaderViews.suggestionsContainer, userDetailHeaderViews.chainingButton, layoutManager);
                        userDetailHeaderViews.suggestionsContainer.addView(suggestionsView);
                    }
                    SuggestionsViewBinder.bindView(context, userSession, (SuggestionsViewHolder)userDetailHeaderViews.suggestionsContainer.getChildAt(0).getTag(), new SuggestionsDelegate(userSession, analyticsModule, userDetailDelegate, userModel.getId(), SuggestionsSource.PROFILE, null), list, 0, null, null, null);
                    userDetailHeaderViews.suggestionsContainer.setVisibility(View.VISIBLE);
                }
                else {
                    userDetailHeaderViews.suggestionsContainer.setVisibility(View.GONE);
                }
            }
            else {
                // This branch covers the signed-in user.
                if (userModel.isBusiness()) {
                    // Business accounts get the promotions label, inflated from its stub on first
                    // use. The experiment flag only swaps in the promotions string; the view is
                    // shown either way.
                    if (userDetailHeaderViews.promotionsView == null) {
                        userDetailHeaderViews.promotionsView = (TitleTextView)userDetailHeaderViews.promotionsStub.inflate();
                    }
                    if (ComposerExperiments.promotionsLabelEnabled.getValue(userSession)) {
                        userDetailHeaderViews.promotionsView.setText(userDetailHeaderViews.rootView.getContext().getString(R.string.promotions));
                    }
                    userDetailHeaderViews.promotionsView.setVisibility(View.VISIBLE);
                    userDetailHeaderViews.promotionsView.setOnClickListener(new PromotionsClickListener(userSession, userDetailDelegate));
                }
                userDetailHeaderViews.textButton.setVisibility(View.VISIBLE);
                String source = null;
                // A warning indicator puts an orange exclamation on the right side of the text
                // button. Otherwise all compound drawables are cleared, so a reused view drops an
                // earlier icon.
                if (userModel.showsWarningIndicator()) {
                    final int color = ColorResources.getColor(context, R.color.orange_5);
                    final Drawable drawable = ColorResources.getDrawable(context, R.drawable.exclamation_tintable);
                    drawable.setColorFilter(ColorFilterFactory.create(color));
                    userDetailHeaderViews.textButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);
                }
                else {
                    userDetailHeaderViews.textButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Only business accounts pass a source string to the text button's listener;
                // everyone else passes null.
                if (userModel.isBusiness()) {
                    source = "profile_header_button";
                }
                userDetailHeaderViews.textButton.setOnClickListener(new HeaderTextButtonClickListener(userDetailDelegate, source));
            }
        }
        else {
            // Without a user model only the counts and the optional title change. Listeners and
            // buttons from an earlier bind are left as they were.
            userDetailHeaderViews.postCountView.setText("-");
            userDetailHeaderViews.followerCountView.setText("-");
            userDetailHeaderViews.followingCountView.setText("-");
            if (showPlaceholderButton) {
                userDetailHeaderViews.inflateTitleView().setVisibility(View.VISIBLE);
                // The title's background is tinted grey each time this runs.
                userDetailHeaderViews.inflateTitleView().getBackground().setColorFilter(ColorFilterFactory.create(ColorResources.getColor(context, R.color.grey_5)));
            }
        }
        // This runs on every bind, with or without a user. If the delegate's fragment is a profile
        // fragment, the edit profile button is looked up on the fragment. If it is found, a
        // profile tagging tooltip is shown anchored to it.
        final View rootView = userDetailHeaderViews.rootView;
        final UserDetailFragment fragment = userDetailDelegate.fragment;
        if (fragment instanceof ProfileFragmentInterface) {
            fragment.editProfileButton = rootView.findViewById(R.id.row_profile_header_edit_profile);
            if (fragment.editProfileButton != null) {
                fragment.profileTooltipController.show(Feature.PROFILE_TAGGING, fragment.mView, fragment.editProfileButton, true, fragment.profileButtons.saveButton);
            }
        }
    }

    /**
     * Treats null and empty the same, so callers may pass a missing suggestions list.
     */
    public static boolean hasItems(final List list) {
        return list != null && !list.isEmpty();
    }

    // Another user who follows the viewer can be put on the viewer's close friends list, or taken off it once that
    // is confirmed (CloseFriendsToggle). A request in flight keeps its state when the header is bound again.
    public static void bindCloseFriendsToggle(final UserDetailHeaderViews views, final UserSession userSession, final User userModel, final Context context, final AnalyticsModule analyticsModule) {
        // Hidden for the signed-in user, when followedBy is null or false, and when the context is
        // not an Activity, because the toggle is built with an Activity.
        if (FollowUtil.isCurrentUser(userSession, userModel) || !Boolean.TRUE.equals(userModel.followedBy) || !(context instanceof Activity)) {
            views.closeFriendsButton.setVisibility(View.GONE);
            return;
        }
        // The toggle is created once per header views object and reused on later binds.
        if (views.closeFriendsToggle == null) {
            views.closeFriendsToggle = new CloseFriendsToggle((Activity) context, analyticsModule, Schedulers.create(), userSession, views.closeFriendsButton);
        }
        final CloseFriendsToggle toggle = views.closeFriendsToggle;
        // Example: the same user bound again while the toggle is in any state other than ADDED or
        // REMOVED keeps that state. A different user, a null state or a settled state is reset
        // from isCloseFriend.
        if (toggle.user != userModel || toggle.state == null || toggle.state == CloseFriendsState.ADDED || toggle.state == CloseFriendsState.REMOVED) {
            toggle.state = userModel.isCloseFriend() ? CloseFriendsState.ADDED : CloseFriendsState.REMOVED;
        }
        // user is compared by reference on the next bind, so a new model object for the same
        // account counts as a different user and resets the state.
        toggle.user = userModel;
        CloseFriendsToggle.updateButtonState(toggle);
        views.closeFriendsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only FollowStatusFollowing counts, so a pending request returns false. equals is called on
     * the cache's result, so getFollowStatus must not return null.
     */
    public static boolean isFollowing(final UserSession userSession, final User userModel) {
        return FriendshipCache.getInstance(userSession).getFollowStatus(userModel).equals(FollowStatus.FollowStatusFollowing);
    }
}
