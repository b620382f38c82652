/*
 * Inflates and binds the live-with reel tray item. create inflates the layout, wraps it in a
 * ReelItemViewHolder and stores that holder as the view's tag. bind fills the content part through
 * ReelUnitBinder, with both trailing flags fixed to false, and fills the avatar part through
 * AvatarBinder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class LiveWithUnitHelper {
    public static void bind(Context context, UserSession userSession, ReelItemViewHolder reelItemViewHolder, HighlightWrapper storyItem, int i, ReelTrayListener reelTrayListener, List list, boolean z) {
        ReelUnitBinder.bind(context, userSession, reelItemViewHolder.contentHolder, storyItem, i, reelTrayListener, list, z, false, false);
        AvatarBinder.bind(userSession, reelItemViewHolder.avatarHolder, storyItem);
    }

    public static ReelItemViewHolder create(Context context, ViewGroup viewGroup, boolean z) {
        View view = LayoutInflater.from(context).inflate(R.layout.reel_item_livewith_unit, viewGroup, false);
        ReelItemViewHolder reelItemViewHolder = new ReelItemViewHolder(view, context, z);
        view.setTag(reelItemViewHolder);
        return reelItemViewHolder;
    }
}
