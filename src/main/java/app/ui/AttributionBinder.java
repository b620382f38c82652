/*
 * The broadcaster's picture and name are always set, while the line of other names is filled only
 * when there is someone to show, and hidden otherwise. One click listener is shared by the name
 * area and the picture and kept on the header holder.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Binds a live story page's header: the broadcaster's avatar and name, the names of those shown with them, and the header's listeners.
public final class AttributionBinder {
    public static void bind(ReelHeaderHolder header, Set<User> viewers, User user, boolean showVerified, boolean showViewers, View.OnClickListener clickListener, ImageLoadListener errorListener) {
        header.profilePicture.loadListener = errorListener;
        header.profilePicture.setUrl(user.getProfilePicUrl());
        header.usernameView.setText(user.getUsername());
        VerifiedBadges.showVerifiedBadge(header.usernameView, showVerified && user.isVerified());
        // Every viewer except the broadcaster is collected, in the set's iteration order. For
        // example, viewers {A, B, user} give the line "A, B".
        List<String> names = new ArrayList<>();
        for (User viewer : viewers) {
            if (!viewer.equals(user)) {
                names.add(viewer.getUsername());
            }
        }
        // With showViewers false, or no one besides the broadcaster, the line is emptied and
        // hidden. A reused header therefore never keeps the previous page's names.
        if (showViewers && !names.isEmpty()) {
            header.cobroadcasterView.setText(TextUtils.join(", ", names));
            header.cobroadcasterView.setVisibility(View.VISIBLE);
        } else {
            header.cobroadcasterView.setText("");
            header.cobroadcasterView.setVisibility(View.GONE);
        }
        // The same listener is kept on the holder and set on both the text area and the picture,
        // so a tap on either does the same thing.
        header.clickListener = clickListener;
        header.textContainer.setOnClickListener(clickListener);
        header.profilePicture.setOnClickListener(clickListener);
    }
}
