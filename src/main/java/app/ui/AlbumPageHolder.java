/*
 * Holds the pager for a multi-item creation and starts video playback for one of its pages. The
 * constructor attaches the pager adapter. bindVideo looks up the media session at a position and
 * binds a player only when that item is a video and the pager already has a page view for it. The
 * player is then stored on the holder and added to the caller's shared set of active players.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.Set;

public final class AlbumPageHolder {
    public VideoPlayer player;
    public ReboundViewPager pager;

    public AlbumPageHolder(View view, AlbumPagerAdapter adapter) {
        this.pager = (ReboundViewPager) view.findViewById(R.id.album_view_pager);
        this.pager.setAdapter(adapter);
    }

    public static void bindVideo(AlbumPageHolder holder, int position, CreationSession session, UserSession uiSession, Context context, MediaLoader repository, Set activePlayers) {
        List items = session.getMediaSessions();
        if (((MediaSession) items.get(position)).mediaType == MediaType.VIDEO) {
            View pageView = holder.pager.getPageView(position);
            if (pageView != null) {
                holder.player = VideoPreviewHelper.bind((VideoPreviewHolder) pageView.getTag(), repository.getMedia(((MediaSession) items.get(position)).getMediaId()), session.aspectRatio, context, uiSession);
                activePlayers.add(holder.player);
            }
        }
    }
}
