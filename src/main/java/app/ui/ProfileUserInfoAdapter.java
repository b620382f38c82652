/*
 * Builds the user-info row at the top of the profile slide-out menu. When the device supports
 * nametags and the nametag flag is on for the session, the plain username is hidden. In its place,
 * a nametag card inflated from a stub on first use is filled with the username and full name,
 * colored from the user's nametag style, and set to open the nametag modal on tap. Otherwise the
 * username text is shown.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.arlink.ui.NametagCardView;

import info.greensoft.igplus.R;

public final class ProfileUserInfoAdapter extends RowAdapter {
    private final UserSession session;
    private final ProfileNavigator navigator;

    public ProfileUserInfoAdapter(UserSession userSession, ProfileNavigator profileNavigator) {
        this.session = userSession;
        this.navigator = profileNavigator;
    }

    @Override
    public final void bindHolder(RowViewHolder rowViewHolder, Object item, Object state) {
        rowViewHolder.setPosition(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_slideout_menu_user_info, viewGroup, false);
            view.setTag(new ProfileUserInfoHolder(view));
        }
        UserSession userSession = this.session;
        ProfileNavigator profileNavigator = this.navigator;
        boolean useNametag = ExperimentHelper.supportsNametag(view.getContext()) && ExperimentFlags.nametag.get(userSession).booleanValue();
        ProfileUserInfoHolder profileUserInfoHolder = (ProfileUserInfoHolder) view.getTag();
        User user = userSession.getUser();
        if (useNametag) {
            profileUserInfoHolder.usernameView.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so the card is stored in the holder and reused
            // when the row is recycled.
            if (profileUserInfoHolder.nametagView == null) {
                profileUserInfoHolder.nametagView = (NametagCardView) profileUserInfoHolder.nametagStub.inflate().findViewById(R.id.card_view);
            }
            NametagCardView nametagCardView = profileUserInfoHolder.nametagView;
            nametagCardView.setName(user.getUsername(), user.fullName);
            // With no nametag, the card falls back to the COLOR style with a gradient color of 0.
            NametagStyle nametagStyle = NametagStyle.COLOR;
            Nametag nametag = user.nametag;
            int gradientColor;
            int tintColor;
            if (nametag != null) {
                nametagStyle = NametagStyle.fromCode(nametag.styleCode);
                gradientColor = nametag.gradientColor;
                tintColor = nametag.getTintColor();
            } else {
                gradientColor = 0;
                tintColor = Color.BLACK;
            }
            // COLOR sets gradient tint colors, EMOJI uses the nametag's own tint, and SELFIE
            // always uses black. Any other style leaves the card's colors as they were.
            switch (nametagStyle) {
                case COLOR:
                    nametagCardView.setGradientTintColors(gradientColor);
                    break;
                case EMOJI:
                    nametagCardView.setTintColor(tintColor);
                    break;
                case SELFIE:
                    nametagCardView.setTintColor(Color.BLACK);
                    break;
                default:
                    break;
            }
            // A fresh listener is attached on each bind, tied to this adapter's navigator.
            nametagCardView.setOnClickListener(new NametagClickListener(profileNavigator));
        } else {
            profileUserInfoHolder.usernameView.setText(user.getUsername());
            profileUserInfoHolder.usernameView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
