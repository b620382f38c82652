/*
 * Animates a channel header between a profile view and a navigation view with one spring, whose
 * value 0 shows the profile view and 1 shows the navigation view. The constructor looks up the
 * navigation views, attaches press listeners for back, upload and profile info, and subscribes
 * followListener to follow changes on the instruction bus. bindProfile fills the navigation view
 * from a User, reading channel and locked, so both should be set first. Each spring update reruns
 * updateTransition, and when the spring rests the host gets the value through onHeaderAction.
 * While locked is true, the collapse paths leave the header as it is.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class ChannelProfileHeader implements SpringListener {
    /**
     * Read by canUpload and openUserProfile; bindProfile calls canUpload, which dereferences
     * channel.user, so this must be non-null before any bind.
     */
    public ChannelModel channel;
    public final ChannelBrowserController host;
    /**
     * When true, collapseHeader and tryHideHeader do nothing, the back navigation is hidden, and
     * the divider only shows on the session user's own channel.
     */
    public boolean locked;
    public boolean startExpanded;
    private final TextView bioText;
    private final TextView fullNameText;
    private final IgImageView profilePicture;
    private final TextView followerCountText;
    private final FollowButton followButton;
    private final TextView usernameText;
    /**
     * Subscribed to FollowChangeEvent in the constructor.
     */
    public final EventListener followListener = new FollowEventHandler(this);
    private final View backNavigation;
    private final View infoSeparator;
    public final Spring animator;
    private final View divider;
    private final View uploadButton;
    private final UserSession userSession;
    private final View profileView;
    private final View navigationView;

    public ChannelProfileHeader(UserSession userSession, View profileView, View navigationView, ChannelBrowserController host) {
        this.userSession = userSession;
        this.profileView = profileView;
        this.navigationView = navigationView;
        this.host = host;
        // Tension 40 with friction 8; registering this as listener routes every value change to
        // onSpringUpdate and the rest state to onSpringAtRest.
        this.animator = SpringSystem.getInstance().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0d, 8.0d)).addListener(this);
        this.bioText = (TextView) navigationView.findViewById(R.id.bio);
        this.fullNameText = (TextView) navigationView.findViewById(R.id.full_name);
        this.profilePicture = (IgImageView) navigationView.findViewById(R.id.profile_picture);
        this.followerCountText = (TextView) navigationView.findViewById(R.id.follower_count);
        this.followButton = (FollowButton) navigationView.findViewById(R.id.user_follow_button);
        this.usernameText = (TextView) navigationView.findViewById(R.id.username);
        this.infoSeparator = navigationView.findViewById(R.id.info_separator);
        ((TextView) navigationView.findViewById(R.id.back_text)).setTypeface(FontProvider.getTypeface());
        this.backNavigation = navigationView.findViewById(R.id.back_navigation);
        AvatarViewBuilder backBuilder = new AvatarViewBuilder(this.backNavigation);
        backBuilder.enabled = true;
        backBuilder.listener = new ChannelHeaderBackClickListener(this);
        backBuilder.attach();
        this.divider = navigationView.findViewById(R.id.line);
        this.uploadButton = navigationView.findViewById(R.id.upload_button);
        AvatarViewBuilder uploadBuilder = new AvatarViewBuilder(this.uploadButton);
        uploadBuilder.listener = new UploadClickListener(this);
        uploadBuilder.enabled = true;
        uploadBuilder.attach();
        View profileInfo = navigationView.findViewById(R.id.profile_info);
        AvatarViewBuilder profileBuilder = new AvatarViewBuilder(profileInfo);
        profileBuilder.listener = new ProfileClickListener(this);
        // Pressing the profile info scales it down to 0.965.
        profileBuilder.pressedScale = 0.965f;
        profileBuilder.enabled = true;
        profileBuilder.attach();
        EventBus.instructionBus.subscribe(FollowChangeEvent.class, this.followListener);
        // Applies the spring's starting value at once; if profileView has not been laid out yet,
        // getWidth() returns 0 and both translations come out as 0.
        updateTransition();
    }

    /**
     * The flag is not read: every call animates the spring toward 0, the end where the profile
     * view is shown.
     */
    public final void hide(boolean z) {
        this.animator.setEndValue(0.0d);
    }

    public static void bindProfile(ChannelProfileHeader channelProfileHeader, User user) {
        channelProfileHeader.bioText.setText(user.getBiography());
        // The session user's own profile counts as viewable regardless of privacy or follow
        // status.
        boolean isOwnProfile = CommentPinHelper.isSameUser(user, channelProfileHeader.userSession.getUser());
        // The bio is shown for the own profile, public profiles and followed users.
        boolean showBio = isOwnProfile || user.privacyStatus == PrivacyStatus.PrivacyStatusPublic || user.followStatus == FollowStatus.FollowStatusFollowing;
        channelProfileHeader.bioText.setVisibility(showBio ? View.VISIBLE : View.GONE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(user.getFullName());
        if (user.isVerified()) {
            spannableStringBuilder.append("  ");
            // The two appended spaces keep a gap: only the last one becomes the badge image.
            spannableStringBuilder.setSpan(new ImageSpan(channelProfileHeader.fullNameText.getContext(), R.drawable.verified_profile), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        channelProfileHeader.fullNameText.setText(spannableStringBuilder);
        channelProfileHeader.profilePicture.setUrl(user.getProfilePicUrl());
        channelProfileHeader.usernameText.setText(user.getUsername());
        // A missing follower count hides both the count and its separator; otherwise the plural
        // form is picked by the int value, and the shown number comes from NumberFormatter.
        if (user.followerCount == null) {
            channelProfileHeader.followerCountText.setVisibility(View.GONE);
            channelProfileHeader.infoSeparator.setVisibility(View.GONE);
        } else {
            Resources resources = channelProfileHeader.followerCountText.getResources();
            int intValue = user.followerCount.intValue();
            channelProfileHeader.followerCountText.setText(resources.getQuantityString(R.plurals.igtv_profile_follower_count, intValue, NumberFormatter.format(user.followerCount)));
            channelProfileHeader.followerCountText.setVisibility(View.VISIBLE);
            channelProfileHeader.infoSeparator.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the layout positions of the other header views
        // fixed.
        channelProfileHeader.uploadButton.setVisibility(channelProfileHeader.canUpload() ? View.VISIBLE : View.INVISIBLE);
        channelProfileHeader.followButton.bind(channelProfileHeader.userSession, user, null);
        // INVISIBLE keeps the back button's space while the header is locked.
        channelProfileHeader.backNavigation.setVisibility(channelProfileHeader.locked ? View.INVISIBLE : View.VISIBLE);
        // The divider is hidden only when locked and the channel is not the session user's; for
        // example, a locked header on another user's channel hides it.
        channelProfileHeader.divider.setVisibility((!channelProfileHeader.locked || channelProfileHeader.canUpload()) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * True whenever the spring is away from 0, including mid-animation.
     */
    public final boolean isShown() {
        return this.animator.currentValue != 0.0d;
    }

    /**
     * Unlike tryHideHeader, this does not check isShown and returns nothing.
     */
    public static void collapseHeader(ChannelProfileHeader channelProfileHeader) {
        if (channelProfileHeader.locked) {
            return;
        }
        channelProfileHeader.hide(true);
    }

    /**
     * Returns true only when it actually starts hiding, so callers can tell whether the request
     * was handled.
     */
    public final boolean tryHideHeader() {
        if (this.locked || !isShown()) {
            return false;
        }
        hide(true);
        return true;
    }

    /**
     * Does nothing when the channel has no user; otherwise opens the profile modal with the user
     * id, using the viewer fragment's activity and session token.
     */
    public static void openUserProfile(ChannelProfileHeader channelProfileHeader) {
        if (channelProfileHeader.channel.user == null) {
            return;
        }
        ChannelBrowserController channelBrowserController = channelProfileHeader.host;
        String id = channelProfileHeader.channel.user.getId();
        IGTVViewerFragment iGTVViewerFragment = channelBrowserController.viewerFragment;
        Bundle bundle = new Bundle();
        bundle.putString("UserDetailFragment.EXTRA_USER_ID", id);
        new ModalLauncher(ModalActivity.class, "profile", bundle, iGTVViewerFragment.getActivity(), iGTVViewerFragment.session.token).launch(iGTVViewerFragment.getActivity().getApplicationContext());
    }

    /**
     * True only when the channel's owner is the session user.
     */
    private boolean canUpload() {
        return CommentPinHelper.isSameUser(this.channel.user, this.userSession.getUser());
    }

    /**
     * Worked example with progress 0.5 and width 900: both alphas are 0.5, the navigation view
     * sits 149.85 px right and the profile view 149.85 px left. At 0 the profile view is opaque
     * and in place, while the navigation view is transparent and offset 299.7 px right. Alphas are
     * clamped to 0..1 but translations are not, so a spring overshoot keeps moving the views.
     */
    private void updateTransition() {
        float progress = (float) this.animator.getCurrentValue();
        int width = this.profileView.getWidth();
        float interpolateClamped = MathUtils.interpolateClamped(progress, 0.0f, 1.0f, 0.0f, 1.0f, true);
        float interpolate = MathUtils.interpolate(progress, 0.0f, 1.0f, width * 0.333f, 0.0f);
        float interpolateClamped2 = MathUtils.interpolateClamped(progress, 0.0f, 1.0f, 1.0f, 0.0f, true);
        float interpolate2 = MathUtils.interpolate(progress, 0.0f, 1.0f, 0.0f, (-width) * 0.333f);
        this.profileView.setAlpha(interpolateClamped2);
        this.profileView.setTranslationX(interpolate2);
        this.navigationView.setAlpha(interpolateClamped);
        this.navigationView.setTranslationX(interpolate);
        // Views whose alpha reaches 0 become INVISIBLE rather than GONE, so the layout does not
        // shift.
        this.profileView.setVisibility(interpolateClamped2 > 0.0f ? View.VISIBLE : View.INVISIBLE);
        this.navigationView.setVisibility(interpolateClamped > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        updateTransition();
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        // The cast truncates, so a rest value of 1.0 reports 1 and 0.0 reports 0.
        this.host.onHeaderAction(this, (int) this.animator.currentValue);
    }
}
