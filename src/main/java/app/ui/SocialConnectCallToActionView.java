/*
 * A card that asks the user to follow matched contacts or Facebook friends, or to invite Facebook
 * friends. The constructor inflates the layout into this frame, caches the child views and hides
 * the user avatar and name. Callers set connectType and matchCount, then call the static
 * updateVisibility. That method shows the card only when there is a nonzero match count and a type
 * whose experiment does not hide it for the session, and it fills in the title, divider, button
 * text and subtitle for that type; otherwise it hides the card.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class SocialConnectCallToActionView extends FrameLayout {
    public View callToActionView;
    public SocialConnectType connectType;
    public View followAllButton;
    public TextView followAllText;
    public IgImageView avatarView;
    public TextView usernameView;
    public TextView titleView;
    public TextView subtitleView;
    public int matchCount;

    public SocialConnectCallToActionView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.social_connect_call_to_action, this, true);
        this.callToActionView = findViewById(R.id.social_connect_call_to_action);
        this.avatarView = (IgImageView) findViewById(R.id.avatar);
        this.usernameView = (TextView) findViewById(R.id.username);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.subtitle);
        this.followAllButton = findViewById(R.id.action_button);
        this.followAllText = (TextView) findViewById(R.id.action_button_text);
        // Starts with the avatar and username hidden until a user is set.
        setUser(null);
    }

    public static void setFollowAllText(SocialConnectCallToActionView view) {
        view.followAllText.setText(view.getResources().getString(R.string.follow_all));
    }

    /**
     * Reads connectType and matchCount, so both must be set before this is called.
     */
    public static void updateVisibility(SocialConnectCallToActionView view, UserSession userSession) {
        // A match count of zero hides the card for every type, including InviteFacebookFromFollow,
        // whose title does not show the count.
        if (view.matchCount != 0) {
            SocialConnectType connectType = view.connectType;
            // Both Facebook types are gated by the same HIDE_FACEBOOK_CALL_TO_ACTION flag. Any
            // other type, or a null type, falls through to GONE.
            if (connectType == SocialConnectType.Contacts
                    && !ComposerExperiments.HIDE_CONTACTS_CALL_TO_ACTION.valueFor(userSession).booleanValue()
                    || connectType == SocialConnectType.Facebook
                    && !ComposerExperiments.HIDE_FACEBOOK_CALL_TO_ACTION.valueFor(userSession).booleanValue()
                    || connectType == SocialConnectType.InviteFacebookFromFollow
                    && !ComposerExperiments.HIDE_FACEBOOK_CALL_TO_ACTION.valueFor(userSession).booleanValue()) {
                view.callToActionView.setVisibility(View.VISIBLE);
                switch (view.connectType) {
                    case Facebook: {
                        TextView fbTitleView = view.titleView;
                        Resources resources = view.getResources();
                        int count = view.matchCount;
                        // getQuantityString picks the plural form for the count and formats the
                        // count into it, so 1 and 3 can use different wording.
                        fbTitleView.setText(resources.getQuantityString(R.plurals.x_fb_friends_on_instagram, count, Integer.valueOf(count)));
                        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        break;
                    }
                    case Contacts: {
                        TextView contactTitleView = view.titleView;
                        Resources resources = view.getResources();
                        int count = view.matchCount;
                        contactTitleView.setText(resources.getQuantityString(R.plurals.x_contacts_on_instagram, count, Integer.valueOf(count)));
                        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        break;
                    }
                    case InviteFacebookFromFollow:
                        view.titleView.setText(view.getResources().getString(R.string.invite_facebook_friends));
                        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        break;
                    // Never reached, since only the three types above pass the check.
                    default:
                        break;
                }
                setFollowAllText(view);
                // Only the invite type uses the invite description as its subtitle; both follow
                // types share follow_subtitle.
                int followSubtitle = view.connectType == SocialConnectType.InviteFacebookFromFollow
                    ? R.string.invite_friends_description
                    : R.string.follow_subtitle;
                view.subtitleView.setText(view.getResources().getString(followSubtitle));
                return;
            }
        }
        view.callToActionView.setVisibility(View.GONE);
    }

    /**
     * Changes only whether the button is enabled, not its text.
     */
    public void setFollowAllEnabled(boolean enabled) {
        this.followAllButton.setEnabled(enabled);
    }

    /**
     * A null user hides both the avatar and the username; otherwise both are shown and filled in.
     */
    public void setUser(User user) {
        if (user != null) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.usernameView.setVisibility(View.VISIBLE);
            this.avatarView.setUrl(user.getProfilePicUrl());
            this.usernameView.setText(user.getUsername());
            return;
        }
        this.avatarView.setVisibility(View.GONE);
        this.usernameView.setVisibility(View.GONE);
    }
}
