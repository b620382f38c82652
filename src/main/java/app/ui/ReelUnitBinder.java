/*
 * Fills one tray cell from a highlight wrapper. It tags the root view with the reel id, sets the
 * title and cover, and installs tap and long-press handlers. Both handlers report to the tray
 * listener with the cell's position and the list of reel ids.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import info.greensoft.igplus.R;

// Binds a reel tray unit's content to its reel: cover, title, and what a tap or a long press tells the tray's listener.
public final class ReelUnitBinder {
    public static void bind(Context context, UserSession userSession, final ReelContentHolder holder, HighlightWrapper item, final int position, final ReelTrayListener listener, final List reelIds, boolean onDarkBackground, boolean showTitle, boolean promoted) {
        final ReelModel reel = item.reel;
        final String reelId = item.reelId;
        holder.rootView.setTag(R.id.reel_item_reel_id, reelId);
        String title = reel.title;
        // A null or empty reel title falls back to the owner's name; with no owner, the reel's
        // title is kept as it is.
        if (TextUtils.isEmpty(title) && item.getOwner() != null) {
            title = item.getOwner().getName();
        }
        holder.views.title = title;
        if (holder.titleView != null) {
            holder.titleView.setText(title);
            holder.titleView.setTextColor(onDarkBackground ? Color.WHITE : ColorResources.getColor(context, R.color.grey_9));
            // The title shows when either showTitle or promoted is set.
            holder.titleView.setVisibility(showTitle || promoted ? View.VISIBLE : View.GONE);
        }
        if (holder.views.mediaHolder.mediaView != null) {
            holder.views.mediaHolder.mediaView.setUrl(reel.getCoverUrl());
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlight tray listeners get the full click with module "reel_tray". Any other
                // listener only hears that the reel was viewed, and with a null listener the tap
                // does nothing.
                if (listener instanceof HighlightTrayCallbacks) {
                    ((HighlightTrayCallbacks) listener).onReelClicked(reelId, position, reelIds, holder, "reel_tray");
                } else if (listener != null) {
                    listener.onReelViewed(reel);
                }
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed when there is no listener.
                if (listener == null) {
                    return false;
                }
                listener.onTrayItemLongClicked(reelId, position, reelIds);
                return true;
            }
        });
    }
}
