/*
 * Holds the viewer-side parts of live comments for a reel: a comment presenter, a pinned-comment
 * manager and store, and the avatar likes view. The constructor builds them and styles the likes
 * view from experiment flags. The static helpers turn pinned-comment responses into view items and
 * choose the pinned comment to show for a playback offset, using the store's entries.
 */
package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.widget.avatarlike.AvatarLikesView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LiveCommentsController {
    public AvatarLikesView likesView;
    public ReelCommentController commentsPresenter;
    public PinnedCommentStore pinnedStore;
    public boolean hasPinned;
    public PinnedCommentsManager pinsManager;

    public LiveCommentsController(User user, View view, BaseFragment baseFragment3, UserSession userSession, FeatureFlags featureFlags, ReelViewerFragment reelViewerFragment) {
        this.commentsPresenter = new ReelCommentController(user, view, baseFragment3, userSession, null, featureFlags, reelViewerFragment);
        this.pinsManager = new PinnedCommentsManager(baseFragment3.getContext(), baseFragment3.getLoaderManager(), userSession, this);
        this.pinnedStore = new PinnedCommentStore();
        this.likesView = (AvatarLikesView) view.findViewById(R.id.avatar_likes_view);
        // Each heart color is applied only when its flag value is not the literal "default";
        // otherwise the view keeps its own color.
        if (ExperimentFlags.AVATAR_LIKES_MODE.getValue()) {
            this.likesView.enableAlternateMode();
        }
        String str = ExperimentFlags.HEART_COLOR.getValue();
        if (!"default".equals(str)) {
            this.likesView.setHeartColor(str);
        }
        str = ExperimentFlags.HEART_HIGHLIGHT_COLOR.getValue();
        if (!"default".equals(str)) {
            this.likesView.setHeartHighlightColor(str);
        }
    }

    /**
     * Returns null for a null list; otherwise one item per response, in the same order, keeping
     * each comment and its offset.
     */
    public static List<PinnedCommentItem> toPinnedViewModels(List<PinnedCommentResponse> list) {
        if (list == null) {
            return null;
        }
        List<PinnedCommentItem> arrayList = new ArrayList<>(list.size());
        for (PinnedCommentResponse pinnedCommentResponse : list) {
            arrayList.add(new PinnedCommentItem(pinnedCommentResponse.comment, pinnedCommentResponse.offsetMs));
        }
        return arrayList;
    }

    public static void updatePinnedAt(LiveCommentsController liveCommentsController, int offset) {
        // Uses the latest pin entry at or before the given offset, so the pin shown follows playback
        // position.
        Map.Entry floorEntry = liveCommentsController.pinnedStore.entries.floorEntry(offset);
        PinnedCommentEntry pinnedCommentEntry = floorEntry != null ? (PinnedCommentEntry) floorEntry.getValue() : null;
        // No entry at or before the offset, or a latest entry that unpins, clears the pinned
        // comment. E.g. with PIN at 1000 and UNPIN at 5000, offset 3000 shows the pin, while
        // offsets 500 and 6000 show none.
        if (pinnedCommentEntry == null || pinnedCommentEntry.action == PinAction.UNPIN) {
            liveCommentsController.commentsPresenter.setPinnedComment(null);
            return;
        }
        // Any entry left here must be a PIN; another action fails this check.
        Checks.checkArgument(pinnedCommentEntry.action == PinAction.PIN);
        liveCommentsController.commentsPresenter.setPinnedComment(pinnedCommentEntry.comment);
    }
}
