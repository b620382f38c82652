/*
 * Static helpers that bind the avatar area of a feed row. bindAvatar shows either a single
 * circular avatar or a stacked pair, chosen by hasProfilePicUrl, and gives the visible view click
 * and long-click listeners that carry the item and its position. bindStoryRing sets the story ring
 * spinner's visibility and the portrait's click handler, based on whether a ring is shown and
 * whether a reel is present.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

import info.greensoft.igplus.R;

public final class FeedAvatarBinder
{
    public static void bindAvatar(Context context, HideableItem item, int position, AvatarViewHolder holder, StoryActionListener listener)
    {
        CircularImageView avatar = holder.getAvatar();
        StackedAvatarView stackedAvatar = holder.getStackedAvatar();
        String primaryUrl = item.getAvatarUrl();
        // True when the item's avatarInfo has a non-empty second picture URL, which is what the
        // stacked view needs.
        boolean hasStackedAvatar = FeedAvatarBinder.hasProfilePicUrl(item);
        if (!hasStackedAvatar)
        {
            AvatarClickListener listener1;
            avatar.setUrl(primaryUrl);
            avatar.setVisibility(View.VISIBLE);
            // Only one of the two views is visible at a time; the hidden one is GONE, so it takes
            // no space.
            stackedAvatar.setVisibility(View.GONE);
            listener1 = new AvatarClickListener(avatar, listener, item, position);
            avatar.setOnClickListener(listener1);
            AvatarLongClickListener listener2 = new AvatarLongClickListener(listener, item, position);
            avatar.setOnLongClickListener(listener2);
        } else
        {
            avatar.setVisibility(View.GONE);
            stackedAvatar.setVisibility(View.VISIBLE);
            AvatarInfo avatarInfo = item.avatarInfo;
            String secondaryUrl = null;
            if (avatarInfo != null) {
                secondaryUrl = avatarInfo.profilePicUrl;
            } 
            
            stackedAvatar.setUrls(primaryUrl, secondaryUrl);
            // The ring is white when the item is unseen, when the ring experiment is off, or when
            // the item is a replay. Only a seen, non-replay item with the experiment on gets
            // list_unseen_background_color.
            int colorRes =
                    (!item.isSeen() || !ExperimentFlags.ringExperiment.getValue().booleanValue() || item.isReplay())
                            ? R.color.white : R.color.list_unseen_background_color;
            stackedAvatar.setRingColor(ColorResolver.resolveColor(context, colorRes));
            AvatarClickListener listener1 = new AvatarClickListener(stackedAvatar, listener, item, position);
            stackedAvatar.setOnClickListener(listener1);
            AvatarLongClickListener listener2 = new AvatarLongClickListener(listener, item, position);
            stackedAvatar.setOnLongClickListener(listener2);
        }
    }

    public static void bindStoryRing(HideableItem item, int position, ReelModel reelModel, boolean hasRing, GradientSpinner spinner, CircularImageView portrait, StoryActionListener listener)
    {
        // With no spinner nothing is bound, not even the portrait's click listener.
        if (spinner==null)
        {
            return;
        } else
            if (hasRing)
            {
                // When hasRing is true, the spinner is hidden and the portrait's click listener is
                // left as it was.
                spinner.setVisibility(View.GONE);
            } else
                if (reelModel != null)
            {
                spinner.setVisibility(View.VISIBLE);
                ReelRingClickListener ringListener = new ReelRingClickListener(listener, reelModel, portrait, spinner);
                portrait.setOnClickListener(ringListener);
            } else
            {
                // INVISIBLE keeps the spinner's space in the layout, unlike GONE; a tap on the
                // portrait then goes to the avatar ring listener with the item and its position.
                spinner.setVisibility(View.INVISIBLE);
                AvatarRingClickListener ringListener = new AvatarRingClickListener(listener, item, position);
                portrait.setOnClickListener(ringListener);
            }
    }
    public static boolean hasProfilePicUrl(HideableItem item)
    {
        AvatarInfo avatarinfo=item.avatarInfo;

        // A null avatarInfo, a null URL and an empty URL all give false.
        return !TextUtils.isEmpty(avatarinfo!=null ? avatarinfo.profilePicUrl: null);
    }
}
