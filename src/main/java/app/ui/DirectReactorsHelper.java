/*
 * Keeps a LinearLayout row of user avatars, each tagged with its user id, followed when needed by
 * a TextView counter tagged with the number of users not shown. updateReactors rebuilds the row
 * from a new user list and reuses tagged avatars. findAvatar, getTotalCount and findExtraCountView
 * read the row back through those tags and through the counter's place as the last child.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DirectReactorsHelper {
    public static final SpringConfig SPRING_CONFIG = SpringConfig.fromTensionAndFriction(60.0, 5.0);

    /**
     * Reuses the counter that already ends the row, or else inflates a detached one. The count
     * goes both into the text and into the tag that getTotalCount reads. The parent check keeps a
     * reused counter from being added twice.
     */
    public static void setExtraCount(LinearLayout likersLayout, int totalReactors) {
        Context ctx = likersLayout.getContext();
        TextView counter = findExtraCountView(likersLayout);
        if (counter == null) {
            counter = (TextView) LayoutInflater.from(ctx).inflate(R.layout.additional_likers_number, likersLayout, false);
        }
        counter.setText(ctx.getResources().getString(R.string.direct_message_likers_extra, Integer.valueOf(totalReactors)));
        counter.setTag(R.id.direct_num_extra_reactors, Integer.valueOf(totalReactors));
        if (counter.getParent() != likersLayout) {
            likersLayout.addView(counter, likersLayout.getChildCount());
        }
    }

    public static void animateIn(View avatar) {
        if (avatar == null) {
            return;
        }
        ViewAnimator anim = ViewAnimator.of(avatar).reset().setAutoReverse(true);
        anim.startDelay = 0;
        anim.scaleX(0.0f, 1.0f, -1.0f).scaleY(0.0f, 1.0f, -1.0f).start();
    }

    public static void hideAll(List avatars) {
        int count = avatars.size();
        for (int i = 0; i < count; i++) {
            View v = (View) avatars.get(i);
            // INVISIBLE, which keeps the layout space while the avatar is hidden; the
            // posted runnable runs after the next layout.
            v.setVisibility(View.INVISIBLE);
            v.post(new AvatarRevealRunnable(v));
        }
    }

    public static View createAvatar(LinearLayout container, User user) {
        // The avatar is inflated unattached, so the caller decides where it goes; findAvatar and
        // updateReactors match on the user-id tag.
        CircularImageView avatar = (CircularImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.reactor_avatar, container, false);
        avatar.setUrl(user.getProfilePicUrl());
        avatar.setTag(R.id.direct_reactor, user.getId());
        return avatar;
    }

    public static View findAvatar(LinearLayout container, User user) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            String userId = (String) child.getTag(R.id.direct_reactor);
            // Untagged children, such as the counter, are skipped; a null result means no avatar
            // matches.
            if (userId != null && userId.equals(user.getId())) {
                return child;
            }
        }
        return null;
    }

    public static int getTotalCount(LinearLayout container) {
        int childCount = container.getChildCount();
        TextView counter = findExtraCountView(container);
        // The counter is itself a child, so one is subtracted: two avatars plus a counter holding
        // 5 give 3 + 5 - 1 = 7.
        return counter == null ? childCount : childCount + ((Integer) counter.getTag(R.id.direct_num_extra_reactors)).intValue() - 1;
    }

    public static TextView findExtraCountView(LinearLayout container) {
        // Only the last child is checked, because the counter is appended last. On an empty row
        // getChildAt(-1) returns null, so this returns null too.
        View lastChild = container.getChildAt(container.getChildCount() - 1);
        if (lastChild instanceof TextView) {
            return (TextView) lastChild;
        }
        return null;
    }

    public static List updateReactors(LinearLayout container, List oldReactors, List newReactors, boolean trackNew) {
        // Both diffs rely on User equality, and with no old list every new user counts as added.
        // When nothing changed the method returns null, even with trackNew set, and leaves the row
        // as it was.
        List removed = oldReactors != null ? new ArrayList(oldReactors) : new ArrayList();
        removed.removeAll(newReactors);

        List added = new ArrayList(newReactors);
        if (oldReactors != null) {
            added.removeAll(oldReactors);
        }

        if (removed.isEmpty() && added.isEmpty()) {
            return null;
        }

        TextView existingCounter = findExtraCountView(container);
        if (existingCounter != null) {
            container.removeView(existingCounter);
        }

        // Avatars are indexed by their id tags before the row is cleared, so users who are still
        // present keep their views.
        HashMap idToView = new HashMap();
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            idToView.put((String) child.getTag(R.id.direct_reactor), child);
        }
        container.removeAllViews();

        int totalReactors = newReactors.size();
        for (int i = 0; i < totalReactors; i++) {
            // Show at most two avatars, then a "+N" counter for the rest
            if (container.getChildCount() == 2 && totalReactors - i > 1) {
                // With seven users, avatars go in at i = 0 and 1, and at i = 2 the counter gets 7
                // - 2 = 5. With exactly three users, the third avatar is shown instead of a +1
                // counter.
                setExtraCount(container, totalReactors - i);
                break;
            }
            User reactor = (User) newReactors.get(i);
            View avatar = (View) idToView.get(reactor.getId());
            if (avatar == null) {
                avatar = createAvatar(container, reactor);
                idToView.put(reactor.getId(), avatar);
            }
            avatar.setVisibility(View.VISIBLE);
            container.addView(avatar);
        }

        if (trackNew) {
            List newViews = new ArrayList();
            int addedCount = added.size();
            for (int i = 0; i < addedCount; i++) {
                // An added user left behind the counter gets no avatar in this pass, so its slot
                // is null unless the row already held a view for it.
                newViews.add(idToView.get(((User) added.get(i)).getId()));
            }
            return newViews;
        }
        return null;
    }
}
