/*
 * Inflates and binds the replay reel tray item. create inflates the layout and tags its root with
 * a new ReplayUnitViewHolder. bind fills the content holder through ReelUnitBinder, with both
 * trailing flags fixed to false. It then fills the avatar holder through StoryRingBinder, which
 * also receives the second item and the analytics module.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReplayUnitHelper {
    public static void bind(Context context, UserSession userSession, ReplayUnitViewHolder replayUnitViewHolder, HighlightWrapper storyItem, int i, HighlightWrapper otherItem, ReelTrayListener reelTrayListener, List list, boolean z, AnalyticsModule moduleProvider) {
        ReelUnitBinder.bind(context, userSession, replayUnitViewHolder.contentHolder, storyItem, i, reelTrayListener, list, z, false, false);
        StoryRingBinder.bind(replayUnitViewHolder.avatarHolder, storyItem, i, otherItem, moduleProvider);
    }

    public static ReplayUnitViewHolder create(Context context, ViewGroup viewGroup, boolean z) {
        View view = LayoutInflater.from(context).inflate(R.layout.reel_item_replay_unit, viewGroup, false);
        ReplayUnitViewHolder replayUnitViewHolder = new ReplayUnitViewHolder(view, context, z);
        view.setTag(replayUnitViewHolder);
        return replayUnitViewHolder;
    }
}
