/*
 * Builds video previews. createView inflates the layout and tags it with a holder. bind makes a
 * new player for each call and sets its filter from the item's type and strength before giving it
 * the media. It replaces the holder's texture view with a new one at index 0 of the container,
 * which is linked to the player through a texture controller. It returns the player so the caller
 * can control playback.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class VideoPreviewHelper {
    public static VideoPlayer bind(VideoPreviewHolder holder, MediaItem item, float aspectRatio, Context context, UserSession userSession) {
        holder.videoPlayer = new VideoPlayer(context, holder.playbackController, true, false, userSession);
        holder.videoPlayer.setFilter(item.filterType, item.filterStrength);
        holder.videoPlayer.setMediaItem(item);
        // Removes the previous texture view first, so repeated binds leave only one in the
        // container.
        holder.container.removeView(holder.textureView);
        PreviewTextureController controller = new PreviewTextureController(context);
        controller.player = holder.videoPlayer;
        holder.textureView = controller.createTextureView(context);
        holder.textureView.setSurfaceTextureListener(controller);
        holder.textureView.setAspectRatio(aspectRatio);
        holder.container.addView(holder.textureView, 0);
        // The container's B and the texture view both receive the same aspect ratio.
        holder.container.B = aspectRatio;
        ViewTransitionRunner.apply(new StraightenTouchListener(), holder.container, holder.videoPlayer, holder.textureView);
        return holder.videoPlayer;
    }

    public static View createView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_preview, parent, false);
        root.setTag(new VideoPreviewHolder(root));
        return root;
    }
}
