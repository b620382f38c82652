/*
 * Drives a small direct-inbox badge, inflated from a ViewStub, that shows either an indicator
 * image or an unseen-thread count with one participant's avatar. onStateChanged records the
 * previous and current CameraEvent and recomputes visibility from both. onCountChanged swaps
 * between the indicator and the count/avatar pair using scale animations. The constructor inflates
 * and finds every view before it registers with the event bus, and onResume registers with
 * FacepileFactory and asks the session's ShareContext for a refresh.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class DirectInboxFacepile implements InboxStateListener, KeyboardHeightListener {
    /**
     * Read by updateVisibility; when it is TEXT the per-state rules are skipped and the
     * fall-through branch runs.
     */
    public CaptureMode mode;
    public final ImageView indicatorImage;
    /**
     * The CameraEvent a transition came from; this and state must both be non-null before
     * updateVisibility applies any per-state rule.
     */
    public CameraEvent previousState;
    public final UserSession session;
    public CameraEvent state;
    public final View rootView;
    public final TextView unseenCountView;
    public final DirectInboxSource callback;
    public final CircularImageView avatarView;

    public final void onResume() {
        FacepileFactory.instance.register(this.session, this);
        ShareContext.getInstance(this.session).requestRefresh("DirectInboxIndicatorControllerImpl.onResume", 0L);
    }

    /**
     * CAPTURE reached from anything but RECIPIENT_PICKER, and SELECT_FACE_EFFECT or PROFILE_PANEL,
     * call setViewsVisible(false). CAPTURE reached from RECIPIENT_PICKER returns without touching
     * the view. Every other state, and the TEXT or null cases, reach setViewsHidden(false).
     */
    public static void updateVisibility(DirectInboxFacepile directInboxFacepile) {
        // In TEXT mode, or before two states are known, the badge is hidden.
        if (directInboxFacepile.mode != CaptureMode.TEXT && directInboxFacepile.state != null && directInboxFacepile.previousState != null) {
            switch (directInboxFacepile.state) {
                case CAPTURE:
                    if (directInboxFacepile.previousState != CameraEvent.RECIPIENT_PICKER) {
                        ViewAnimator.setViewsVisible(false, directInboxFacepile.rootView);
                        return;
                    }
                    return;
                case SELECT_FACE_EFFECT:
                case PROFILE_PANEL:
                    ViewAnimator.setViewsVisible(false, directInboxFacepile.rootView);
                    return;
                default:
                    break;
            }
        }
        ViewAnimator.setViewsHidden(false, directInboxFacepile.rootView);
    }

    /**
     * Scans participants in order and returns on the first one whose DirectItem has at least one
     * user, so later participants are never consulted. Returns null for a null list or when no
     * participant resolves to such an item.
     */
    private String getAvatarUrl(List list) {
        if (list != null) {
            ShareContext shareContext = ShareContext.getInstance(this.session);
            for (ThreadParticipant threadParticipant : (List<ThreadParticipant>) list) {
                DirectItem findByUserId = shareContext.findByUserId(threadParticipant.userId);
                if (findByUserId != null && !findByUserId.getUsers().isEmpty()) {
                    List users = findByUserId.getUsers();
                    User user = (User) users.get(0);
                    // In group threads show whoever sent the latest message, unless it was the viewer
                    if (users.size() != 1) {
                        DirectMessage latestMessage = findByUserId.getLatestMessage();
                        if (latestMessage != null && latestMessage.getSender() != null && !latestMessage.isSentBy(this.session.getUserId())) {
                            return latestMessage.getSender().getProfilePicUrl();
                        }
                    }
                    return user.getProfilePicUrl();
                }
            }
        }
        return null;
    }

    @Override
    public final void onStateChanged(Object from, Object to, Object event) {
        // Both fields are stored before updateVisibility, which reads them. The casts expect
        // CameraEvent values, and switching on a null state throws NullPointerException.
        this.previousState = (CameraEvent) from;
        this.state = (CameraEvent) to;
        updateVisibility(this);
        switch (this.state) {
            // Only a HIDDEN transition caused by a HideEvent notifies the callback; every other
            // state or event just returns.
            case HIDDEN:
                if (event instanceof HideEvent) {
                    this.callback.onFacepileHidden();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onCountChanged(UnseenCountUpdate unseenCountUpdate) {
        // A count of zero shrinks and fades the count badge.
        if (unseenCountUpdate.count == 0) {
            // The indicator and avatar animations are reset so only the count badge animates away.
            ViewAnimator.of(this.indicatorImage).reset();
            ViewAnimator.of(this.avatarView).reset();
            ViewAnimator countAnimator = ViewAnimator.of(this.unseenCountView).reset().setAutoReverse(true);
            countAnimator.endTag = 8;
            ViewAnimator animator = countAnimator.alphaTo(0.0F).scaleXTo(0.0F, -1.0F).scaleYTo(0.0F, -1.0F);
            animator.listener = new HideAnimationListener(this);
            animator.start();
        } else {
            // Counts above 99 are capped: 150 and 100 show "99+", while 42 shows "42".
            this.unseenCountView.setText(unseenCountUpdate.count > 99 ? "99+" : String.valueOf(unseenCountUpdate.count));
            String avatarUrl = getAvatarUrl(unseenCountUpdate.threads);
            // When no participant resolves, the avatar URL is cleared instead of set.
            if (avatarUrl == null) {
                this.avatarView.clearUrl();
            } else {
                this.avatarView.setUrl(avatarUrl);
            }
            ViewAnimator.of(this.unseenCountView).reset();
            ViewAnimator.of(this.avatarView).reset();
            // Here the indicator image shrinks to zero scale while the count and avatar animations
            // are reset; FacepileShowAnimationListener is attached to this animation.
            ViewAnimator indicatorAnimator = ViewAnimator.of(this.indicatorImage).reset().setAutoReverse(true);
            indicatorAnimator.endTag = 8;
            ViewAnimator animator = indicatorAnimator.scaleXTo(0.0F, -1.0F).scaleYTo(0.0F, -1.0F);
            animator.listener = new FacepileShowAnimationListener(this);
            animator.start();
        }
    }

    public DirectInboxFacepile(DirectInboxSource directInboxSource, UserSession userSession, ViewStub viewStub, OverlayCallbacks eventBus) {
        this.callback = directInboxSource;
        this.session = userSession;
        // The layout must be set before inflate(); the three views below are looked up in the
        // inflated root.
        viewStub.setLayoutResource(R.layout.layout_direct_inbox_facepile);
        this.rootView = viewStub.inflate();
        this.indicatorImage = (ImageView) this.rootView.findViewById(R.id.empty_state);
        this.unseenCountView = (TextView) this.rootView.findViewById(R.id.unseen_threads_count);
        this.avatarView = (CircularImageView) this.rootView.findViewById(R.id.user_avatar);
        ImageView imageView = this.indicatorImage;
        int indicatorRes = R.drawable.direct_inbox_indicator_empty_state_icon_speedcam;
        // The facepileRedesign flag is read twice, once for the indicator icon and once for the
        // badge background; without the flag, the background comes from a theme attribute.
        if (ExperimentFlags.facepileRedesign.get(userSession).booleanValue()) {
            indicatorRes = R.drawable.instagram_overlay_forward_arrow_44;
        }
        imageView.setImageResource(indicatorRes);
        TextView textView = this.unseenCountView;
        int badgeBackgroundRes = ExperimentFlags.facepileRedesign.get(userSession).booleanValue()
                ? R.drawable.direct_facepile_unseen_thread_count_badge_background
                : ThemeUtil.resolveAttr(this.rootView.getContext(), R.attr.badgeIndicatorBackgroundDrawable);
        textView.setBackgroundResource(badgeBackgroundRes);
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(this.rootView);
        // The builder is given a disabled state and a click listener holding the event bus before
        // build() is called.
        avatarViewBuilder.enabled = false;
        avatarViewBuilder.listener = new InboxFacepileClickListener(this, eventBus);
        avatarViewBuilder.build();
        // Registration comes last, after every final field has been assigned.
        eventBus.register(this);
    }
}
