/*
 * Prepares a feed image view and the media actions bar for one item, along separate video and
 * non-video paths. For video, it hides or shows the image by icon state and turns the image's own
 * progress bar off. Unless previewing, it also drives the bar's video icon and attaches a load
 * listener. Otherwise it restores the progress bar, drops that listener and hides the video icon.
 * Both paths end by setting one placeholder background that is made once per binder.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

public final class MediaVideoBinder
{
    public ColorDrawable placeholder;

    public final void bindVideoState(MediaActionsView mediaActionsBar, IgProgressImageView imageView, CollectionCallback videoIconState, boolean hasVideo, boolean isPreview, PlaybackItemState playbackItemState)
    {
        if (hasVideo)
        {
            if ((videoIconState == CollectionCallback.HIDDEN) || (videoIconState == CollectionCallback.PROGRESS_BAR_ONLY))
            {
                imageView.setVisibility(View.GONE);
                playbackItemState.ended = false;
            }
            else
            {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setEnableProgressBar(false);

            if (!isPreview)
            {
                if (videoIconState == CollectionCallback.LOADING)
                    mediaActionsBar.showVideoLoading();

                mediaActionsBar.setVideoIconState(videoIconState);

                VideoStateListener listener = new VideoStateListener(this, mediaActionsBar, videoIconState);
                // removeListener in the non-video branch is given the same id, so the two calls
                // pair up.
                imageView.setLoadListener(R.id.listener_id_for_media_video_binder, listener);
            }
        }
        else
        {
            imageView.setEnableProgressBar(true);

            imageView.setVisibility(View.VISIBLE);
            imageView.removeListener(R.id.listener_id_for_media_video_binder);

            mediaActionsBar.setVideoIconState(CollectionCallback.HIDDEN);
        }
        Context context = imageView.getContext();
        if (placeholder == null)
            placeholder = new ColorDrawable(ColorResolver.resolveColor(context, R.color.white));

        imageView.setBackground(placeholder);
    }
}
