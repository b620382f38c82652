/*
 * Inflates a business tutorial reel item and binds a reel item and its playback state into the
 * view holder that is stored as the root's tag. Binding swaps the state object attached to the
 * holder. For an empty item it then clears the image and hides the progress bar; otherwise it
 * loads the image, reports the item to the listener and sets up segmented progress.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ReelTutorialItems {
    
    public static View inflateTutorialItem(Context context, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when to add the view; the holder is kept as
        // the tag for later binding.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_reel_business_tutorial_item, parent, false);
        root.setTag(new ReelPlaybackViewHolder(root));
        return root;
    }
    
    public static void bind(ReelPlaybackViewHolder holder, ReelGroup reelGroup, ReelItem item, int totalSegments, int currentPosition) {
        // This uses a fresh state and a no-op listener, so each call with a non-empty item
        // attaches a new state object.
        bindWithListener(holder, reelGroup, item, new ReelItemState(), totalSegments, currentPosition, new ReelNoOpListener());
    }
    
    public static void bindWithListener(ReelPlaybackViewHolder holder, ReelGroup reelGroup, ReelItem item, ReelItemState state, int totalSegments, int currentPosition, ReelEventListener listener) {
        holder.eventListener = listener;
        holder.reelGroup = reelGroup;
        holder.reelViewGroup.listener = listener;
        
        // Release the previously bound state before switching to a different one
        if (holder.itemController != null && holder.itemController != state) {
            holder.itemController.detach(holder);
        }
        
        holder.mediaContainer.B = -1.0f;
        
        if (item.isEmpty()) {
            holder.reelItem = null;
            holder.itemController = null;
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.clear();
            holder.progressBar.setProgress(0.0f);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.reelItem = item;
            state.attach(holder);
            holder.itemController = state;
            
            holder.imageView.setUrl(item.getImageUrl(holder.imageView.getContext()));
            
            listener.onItemBound(item);
            
            holder.progressBar.setProgress(0.0f);
            holder.progressBar.setSegments(totalSegments);
            // Progress restarts at zero, then the bar is split into totalSegments parts with
            // currentPosition as the active one.
            holder.progressBar.setCurrentSegment(currentPosition, false, false);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
