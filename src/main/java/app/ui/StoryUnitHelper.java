/*
 * Inflates and binds the story reel tray item. create inflates the layout, wraps it in a
 * StoryUnitViewHolder and sets that holder as the view's tag. bind fills the content holder
 * through ReelUnitBinder and then the avatar row through StoryBadgeBinder. Unlike the replay and
 * live-with helpers, it passes the flags z2 and z3 on to both binders instead of fixing them to
 * false.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class StoryUnitHelper {
    public static void bind(Context context, UserSession userSession, StoryUnitViewHolder storyUnitViewHolder, HighlightWrapper storyItem, int i, HighlightWrapper otherItem, ReelTrayListener reelTrayListener, List list, boolean z, AnalyticsModule moduleProvider, boolean z2, boolean z3) {
        ReelUnitBinder.bind(context, userSession, storyUnitViewHolder.contentHolder, storyItem, i, reelTrayListener, list, z, z2, z3);
        StoryBadgeBinder.bind(userSession, storyUnitViewHolder.avatarHolder, storyItem, i, z2, z3, otherItem, moduleProvider);
    }

    public static StoryUnitViewHolder create(Context context, ViewGroup viewGroup, boolean z) {
        View view = LayoutInflater.from(context).inflate(R.layout.reel_item_story_unit, viewGroup, false);
        StoryUnitViewHolder storyUnitViewHolder = new StoryUnitViewHolder(view, context, z);
        view.setTag(storyUnitViewHolder);
        return storyUnitViewHolder;
    }
}
