/*
 * Runs the multi-select bulk delete. It logs the tap and shows an undo banner, then marks the
 * selected comments as deleting. It builds a signed POST that lists their ids and schedules it to
 * run after a delay. The selected set moves into the adapter's pending-delete set, which
 * DeleteCommentCallback later clears or restores. The fragment's stateView keeps the pending task.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Deletes the selected comments when the trash button of multi-select mode is tapped:
 * shows the undo banner, schedules the bulk delete request and clears the selection.
 */
public final class BulkDeleteClickListener implements View.OnClickListener {
    public final CommentThreadFragment fragment;
    /**
     * This count goes only to the analytics event; the banner text counts the adapter's current
     * selection instead.
     */
    public final int count;

    public BulkDeleteClickListener(CommentThreadFragment commentThreadFragment, int i) {
        this.fragment = commentThreadFragment;
        this.count = i;
    }

    @Override
    public final void onClick(View view) {
        int i = PerfTracer.onClickStart(this, -269208076);
        ReplyLogger replyLogger = this.fragment.replyLogger;
        int tappedCount = this.count;
        AnalyticsEventBuilder.create("comments_bulk_delete_tapped", replyLogger.media)
                .addInt("count", tappedCount)
                .addBoolean("is_media_organic", replyLogger.media.isOrganicEligible())
                .log();
        UndoBannerController undoBanner = this.fragment.undoBanner;
        int selectedCount = undoBanner.fragment.commentAdapter.getSelectedComments().size();
        // The plural string receives the selection size both as the quantity and as the format
        // argument; for 3 selected comments, the "other" form is formatted with 3.
        String quantityString = undoBanner.fragment.getResources().getQuantityString(R.plurals.undo_x_deleted, selectedCount, Integer.valueOf(selectedCount));
        TopBannerController topBannerController = undoBanner.topBannerController;
        BannerPosition bannerPosition = BannerPosition.TOP;
        // The banner stays up for 3000 ms, while the request below is only posted after 4000 ms.
        topBannerController.show(quantityString, 3000, bannerPosition);
        // The selection is copied into a new set, so clearing it later does not change what is
        // deleted or passed to the callbacks.
        Set<Comment> comments = new HashSet<>();
        comments.addAll(undoBanner.fragment.commentAdapter.getSelectedComments());
        Media media = undoBanner.fragment.media;
        DeleteCommentCallback deleteCommentCallback = new DeleteCommentCallback(undoBanner.fragment);
        CommentThreadFragment targetFragment = undoBanner.fragment;
        UserSession userSession = targetFragment.userSession;
        CommentMutationHelper.markDeleting(media, comments, targetFragment, userSession);
        String mediaId = media.getId();
        Set<String> commentIds = new HashSet<>();
        // Ids go through a HashSet, so duplicates collapse and the comma-joined order follows hash
        // order rather than selection order; for example, ids a, b and c may be sent as "b,a,c".
        for (Comment comment : comments) {
            commentIds.add(comment.getCommentId());
        }
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.POST;
        ApiRequest request = requestBuilder.setPath("media/%s/comment/bulk_delete/", mediaId)
                .setResponseType(DismissResponse.class)
                .addParam("comment_ids_to_delete", TextJoiner.on(',').join(commentIds))
                .signBody()
                .build();
        request.callback = new BulkDeleteRequestCallback(deleteCommentCallback, media, comments, targetFragment);
        PendingBulkDelete pendingDelete = new PendingBulkDelete(request);
        // The request is wrapped in PendingBulkDelete and posted with a 4000 ms delay, so it is
        // sent only when the handler runs it; the stateView set next holds that same object.
        HandlerUtil.postDelayed(CommentMutationHelper.handler, pendingDelete, 4000, -1485570634);
        undoBanner.fragment.stateView = new CommentStateView(pendingDelete);
        CommentSelectionState commentSelectionState = undoBanner.fragment.commentAdapter;
        // The pending set must be filled before clearSelection runs, because it reads the selected
        // set; DeleteCommentCallback.onFail moves these comments back into the selection.
        commentSelectionState.pendingDeleteComments.addAll(commentSelectionState.selectedComments);
        commentSelectionState.clearSelection();
        AdapterRefresher.notifyChanged(undoBanner.fragment.commentAdapter, -1890727375);
        PerfTracer.onClickEnd(this, 1207343829, i);
    }
}
