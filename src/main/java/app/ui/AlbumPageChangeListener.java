/*
 * Stops the album's current video when the preview pager turns to another page, and binds the
 * video for the new page. The holder's player and the activePlayers set are shared with
 * AlbumPageHolder.bindVideo, which is handed both.
 */
package app.ui;

import android.content.Context;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.creation.base.CreationSession;

import java.util.Set;

// Follows the creation preview's album pager: the players of other pages stop and the video of the page turned to starts.
public final class AlbumPageChangeListener implements ReboundViewPager.PageListener {
    public final AlbumPageHolder holder;
    public final Set activePlayers;
    public final CreationSession session;
    public final UserSession userSession;
    public final Context context;
    public final MediaLoader mediaLoader;

    public AlbumPageChangeListener(AlbumPageHolder holder, Set activePlayers, CreationSession session, UserSession userSession, Context context, MediaLoader mediaLoader) {
        this.holder = holder;
        this.activePlayers = activePlayers;
        this.session = session;
        this.userSession = userSession;
        this.context = context;
        this.mediaLoader = mediaLoader;
    }

    @Override
    public void onPageSelected(int position) {
        // The old player is stopped, dropped from the shared set and cleared before binding, so a
        // later page change does not stop or remove the same player a second time.
        if (this.holder.player != null) {
            this.holder.player.stop();
            this.activePlayers.remove(this.holder.player);
            this.holder.player = null;
        }
        AlbumPageHolder.bindVideo(this.holder, position, this.session, this.userSession, this.context, this.mediaLoader, this.activePlayers);
    }
}
