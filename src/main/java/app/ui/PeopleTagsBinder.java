/*
 * Binds the people-tag overlay of a feed photo, made of a tags layout and a count indicator
 * button. Tags show only for photos whose tags are not hidden. Any other media hides the layout
 * and makes the indicator invisible. fadeOut is a separate helper that fades a view from opaque to
 * clear over 200 ms on a linear curve.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.dalnera.tagging.widget.TagsLayout;

import info.greensoft.igplus.R;

public final class PeopleTagsBinder
{
    public static void bindPeopleTags(PeopleTagsHolder holder, TagsCallbacks callback, FeedItem item, CarouselState state, boolean isRingOverlayShown, String tagsCountLabel, User user)
    {
        // The feed item is unwrapped to its media, and the CarouselState is passed where a
        // PlaybackItemState is expected.
        bindPeopleTags(holder, callback, item.getMedia(), state, isRingOverlayShown, tagsCountLabel, user);
    }

    public static void bindPeopleTags(PeopleTagsHolder holder, TagsCallbacks callback, Media media, PlaybackItemState viewState, boolean isRingOverlayShown, String tagsCountLabel, User user)
    {
        if (((!media.isTagsHidden()) && (media.getMediaType() == MediaType.PHOTO)))
        {
            // Cancels any running animation, such as a fade started by fadeOut, before visibility
            // is set again.
            holder.indicator.clearAnimation();
            if (media.getMediaType() == MediaType.PHOTO)
            {
                holder.tagsLayout.setVisibility(View.VISIBLE);
                // With no count label, the indicator shows only when the ring overlay is shown and
                // tracking is on. With a label, it is made visible when the overlay is shown and
                // otherwise keeps its old visibility. For example, label "3" with no overlay
                // leaves it as it was.
                if (tagsCountLabel.isEmpty())
                {
                    if ((isRingOverlayShown) && (viewState.trackingEnabled))
                        holder.indicator.setVisibility(View.VISIBLE);
                    else
                        holder.indicator.setVisibility(View.INVISIBLE);
                }
                else if (isRingOverlayShown)
                {
                    holder.indicator.setVisibility(View.VISIBLE);
                }
                holder.indicator.setText(tagsCountLabel);

                // The click listener is set only while buffering; otherwise the indicator keeps
                // whatever listener it had.
                if (viewState.buffering)
                {
                    TagsCountClickListener listener = new TagsCountClickListener(callback, media);
                    holder.indicator.setOnClickListener(listener);
                }
                // Old tags are always cleared, and new ones are laid out only when the media has
                // tags and longPressed is set.
                holder.tagsLayout.removeAllViews();
                if ((media.hasTags()) && (viewState.longPressed))
                    holder.tagsLayout.setTags(media.getTags(), media, viewState.startIndex, false, user);
            }
        }
        else
        {
            holder.tagsLayout.setVisibility(View.GONE);
            holder.indicator.setVisibility(View.INVISIBLE);
        }
    }

    public static PeopleTagsHolder createHolder(View root)
    {
        TagsLayout tagsLayout = (TagsLayout) root.findViewById(R.id.row_feed_photo_people_tagging);
        Button indicator = (Button) root.findViewById(R.id.row_feed_photo_people_tags_indicator);
        return new PeopleTagsHolder(tagsLayout, indicator);
    }

    public static void fadeOut(View view)
    {
        int visibility = view.getVisibility();
        // Views that are already invisible are skipped, while a GONE view still runs the fade.
        if (visibility != View.INVISIBLE)
        {
            view.clearAnimation();
            Animation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
            fadeOutAnimation.setInterpolator(new LinearInterpolator());
            fadeOutAnimation.setDuration(200L);
            FadeOutListener listener = new FadeOutListener(view);
            fadeOutAnimation.setAnimationListener(listener);
            view.startAnimation(fadeOutAnimation);
        }
    }
}
