/*
 * Shows one participant's circular avatar with a mute indicator, and switches both between a full
 * and a minimized size. The constructor inflates the layout into this view and prepares two sets
 * of layout params. Each set is copied from the inflated views' own params and then resized, and
 * minimize and expand swap between the sets. The minimized flag makes each switch run only on a
 * real change. create builds the view and sets the avatar's image url.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class ParticipantIndicatorView extends FrameLayout {
    
    private final CircularImageView avatarView;

    
    public final View muteIndicator;

    
    /**
     * All four params objects are separate copies, so changing one size set never alters the other
     * set or the inflated originals.
     */
    private final FrameLayout.LayoutParams avatarParams;

    
    private final FrameLayout.LayoutParams muteParams;

    
    private final FrameLayout.LayoutParams minimizedAvatarParams;

    
    private final FrameLayout.LayoutParams minimizedMuteParams;

    /**
     * Starts false, while the views still use the inflated layout's params rather than
     * avatarParams; the full-size set is applied only by expand after a minimize.
     */
    private boolean minimized;

    public ParticipantIndicatorView(Context context) {
        this(context, null);
    }

    public ParticipantIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ParticipantIndicatorView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // inflate attaches the layout to this view and returns this view, so the lookups below
        // search this view's children.
        final View view = inflate(context, R.layout.layout_videocall_participant_indicator, this);
        this.avatarView = (CircularImageView)view.findViewById(R.id.videocall_participant_avatar);
        this.muteIndicator = view.findViewById(R.id.videocall_participant_mute_indicator);
        final Resources resources = context.getResources();
        final int avatarSize = resources.getDimensionPixelSize(R.dimen.videocall_avatar_size);
        final int avatarMargin = resources.getDimensionPixelSize(R.dimen.videocall_avatar_margin);
        final int muteIndicatorSize = resources.getDimensionPixelSize(R.dimen.videocall_avatar_mute_indicator_size);
        final int minimizedAvatarSize = resources.getDimensionPixelSize(R.dimen.videocall_minimized_avatar_size);
        final int minimizedAvatarMargin = resources.getDimensionPixelSize(R.dimen.videocall_minimized_avatar_margin);
        final int minimizedMuteIndicatorSize = resources.getDimensionPixelSize(R.dimen.videocall_minimized_avatar_mute_indicator_size);
        // Size and side margins replace the copied values; other fields, such as gravity and the
        // top and bottom margins, keep what the layout gave the avatar.
        this.minimizedAvatarParams = new FrameLayout.LayoutParams(this.avatarView.getLayoutParams());
        this.minimizedAvatarParams.width = minimizedAvatarSize;
        this.minimizedAvatarParams.height = minimizedAvatarSize;
        this.minimizedAvatarParams.leftMargin = minimizedAvatarMargin;
        this.minimizedAvatarParams.rightMargin = minimizedAvatarMargin;
        this.avatarParams = new FrameLayout.LayoutParams(this.avatarView.getLayoutParams());
        this.avatarParams.width = avatarSize;
        this.avatarParams.height = avatarSize;
        this.avatarParams.leftMargin = avatarMargin;
        this.avatarParams.rightMargin = avatarMargin;
        // The mute indicator is resized and centered in both modes, and its margins stay as
        // copied.
        this.minimizedMuteParams = new FrameLayout.LayoutParams(this.muteIndicator.getLayoutParams());
        this.minimizedMuteParams.width = minimizedMuteIndicatorSize;
        this.minimizedMuteParams.height = minimizedMuteIndicatorSize;
        this.minimizedMuteParams.gravity = Gravity.CENTER;
        this.muteParams = new FrameLayout.LayoutParams(this.muteIndicator.getLayoutParams());
        this.muteParams.width = muteIndicatorSize;
        this.muteParams.height = muteIndicatorSize;
        this.muteParams.gravity = Gravity.CENTER;
    }

    public static ParticipantIndicatorView create(Context context, String avatarUrl) {
        final ParticipantIndicatorView participantIndicatorView = new ParticipantIndicatorView(context);
        participantIndicatorView.setAvatarUrl(avatarUrl);
        return participantIndicatorView;
    }

    private void setAvatarUrl(String url) {
        this.avatarView.setUrl(url);
    }

    public final void minimize() {
        // A second minimize call returns early and does not reapply the params.
        if (this.minimized) {
            return;
        }
        this.avatarView.setLayoutParams(this.minimizedAvatarParams);
        this.muteIndicator.setLayoutParams(this.minimizedMuteParams);
        this.minimized = true;
    }

    public final void expand() {
        // Only acts after a minimize, so calling expand first leaves the inflated params in place.
        if (!this.minimized) {
            return;
        }
        this.avatarView.setLayoutParams(this.avatarParams);
        this.muteIndicator.setLayoutParams(this.muteParams);
        this.minimized = false;
    }

    public CircularImageView getAvatarView() {
        return this.avatarView;
    }

    public View getMuteIndicatorView() {
        return this.muteIndicator;
    }
}
