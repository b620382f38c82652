/*
 * Replays a live broadcast's comments, likes and pinned comment in step with video playback. load
 * sends the request, and its success callback stores the comments and likes, fills the
 * controller's pin store, shows what belongs at moment zero, and starts a half-second tick. Each
 * tick reads the player position and passes it to onPlaybackAt. That method shows items whose
 * moment lies after shownUntil and at or before the position, then raises shownUntil. stop cancels
 * the tick and clears the viewer, which also makes a later response be ignored.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.ArrayList;
import java.util.List;

// A replay's comments as they came during the live: loaded from the backend (live/<id>/get_post_live_comments/), each
// comment and like shows once the replay reaches its moment, and the pinned comment follows the playback.
public final class PinnedCommentsManager {
    private static final long TICK_MILLIS = 500L;
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession session;
    public final LiveCommentsController controller;
    private final List<PinnedCommentItem> comments = new ArrayList<>();
    private final List<PostLiveLike> likes = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ReelViewerFragment viewer;
    /**
     * Starts at -1 so that items at offset 0 fall inside the first window.
     */
    private int shownUntil = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (PinnedCommentsManager.this.viewer != null && PinnedCommentsManager.this.viewer.mVideoPlayer != null) {
                onPlaybackAt((int) PinnedCommentsManager.this.viewer.mVideoPlayer.positionMs);
            }
            // The tick reposts itself whether or not a player is present, until stop removes it.
            PinnedCommentsManager.this.handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public PinnedCommentsManager(Context context, LoaderManager loaderManager, UserSession session, LiveCommentsController controller) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = session;
        this.controller = controller;
    }

    public void load(final String broadcastId, ReelViewerFragment viewer) {
        this.viewer = viewer;
        this.controller.commentsPresenter.onStart(broadcastId);
        ApiRequest request = new ApiRequestBuilder(this.session).path("live/%s/get_post_live_comments/", broadcastId)
                .responseType(PostLiveCommentsResponse.class).build();
        request.callback = new RequestCallback<PostLiveCommentsResponse>() {
            @Override
            public void onSuccess(PostLiveCommentsResponse response) {
                // A null viewer means stop ran first, so the late response is dropped.
                if (PinnedCommentsManager.this.viewer == null) {
                    return;
                }
                PinnedCommentsManager.this.comments.addAll(response.comments);
                PinnedCommentsManager.this.likes.addAll(response.likes);
                List<PinnedCommentItem> pins = LiveCommentsController.toPinnedViewModels(response.pinnedComments);
                // The i-th converted item is paired with the action of the i-th response entry.
                for (int i = 0; i < pins.size(); i++) {
                    PinnedCommentsManager.this.controller.pinnedStore.put(pins.get(i), response.pinnedComments.get(i).action);
                }
                PinnedCommentsManager.this.controller.hasPinned = !pins.isEmpty();
                // Shows what sits at offset 0 without waiting for the first tick.
                onPlaybackAt(0);
                PinnedCommentsManager.this.handler.postDelayed(PinnedCommentsManager.this.tick, TICK_MILLIS);
            }
        };
        viewer.schedule(request);
    }

    // The replay is at this moment: what came by then shows.
    public void onPlaybackAt(int positionMs) {
        for (PinnedCommentItem item : this.comments) {
            // Only offsets in the half-open window (shownUntil, positionMs] are added. With
            // shownUntil 1000 and position 1500, offsets 1001 to 1500 show, so nothing is added
            // twice.
            if (item.offsetMs > this.shownUntil && item.offsetMs <= positionMs) {
                this.controller.commentsPresenter.commentAdapter.add(item.comment);
            }
        }
        for (PostLiveLike like : this.likes) {
            // Likes with no user are skipped.
            if (like.offsetMs > this.shownUntil && like.offsetMs <= positionMs && like.user != null) {
                ((View) this.controller.likesView.getParent()).setVisibility(View.VISIBLE);
                // The second argument is true when the like came from the session's own user.
                this.controller.likesView.addLike(like.user.getProfilePicUrl(), like.user.equals(this.session.getUser()));
            }
        }
        // Taking the max means a backward seek never re-adds items already shown.
        this.shownUntil = Math.max(this.shownUntil, positionMs);
        if (this.controller.hasPinned) {
            // The pin is updated for every position, including backward seeks, so it follows the
            // playback.
            LiveCommentsController.updatePinnedAt(this.controller, positionMs);
        }
    }

    public void stop() {
        this.handler.removeCallbacks(this.tick);
        this.viewer = null;
    }
}
