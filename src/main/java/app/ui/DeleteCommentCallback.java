/*
 * Handles the result of a comment delete request for a comment thread fragment. It holds the
 * fragment only weakly and uses the application context for toasts. Either outcome clears the
 * fragment's stateView. On failure, the pending-delete comments go back into the selection; on
 * success, they are dropped. In both cases the adapter is refreshed, but only while the fragment
 * still has its view.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

/**
 * RequestCallback class for deleting comments.
 */
public final class DeleteCommentCallback extends RequestCallback {
    public final WeakReference<CommentThreadFragment> mFragmentRef;
    private final Context mContext;

    public DeleteCommentCallback(CommentThreadFragment commentThreadFragment) {
        // A weak reference keeps a slow request from holding a closed fragment in memory; get()
        // returns null once that fragment is collected.
        this.mFragmentRef = new WeakReference<>(commentThreadFragment);
        // The application context outlives the fragment, so the failure toast can be shown even
        // after the fragment is gone.
        this.mContext = commentThreadFragment.getContext().getApplicationContext();
    }

    @Override
    public final void onFail(ApiError apiError) {
        int token = PerfTracer.onCallbackStart(this, 1285843128);
        Toast.makeText(this.mContext, this.mContext.getString(R.string.failed_delete_comment), Toast.LENGTH_SHORT).show();
        CommentThreadFragment commentThreadFragment = this.mFragmentRef.get();
        if (commentThreadFragment != null) {
            commentThreadFragment.stateView = null;
            // Adapter state is touched only while the fragment has a view; without one, only
            // stateView is reset.
            if (commentThreadFragment.mView != null) {
                CommentSelectionState commentSelectionState = commentThreadFragment.commentAdapter;
                // The comments hidden while the delete was pending return to the selection, so the
                // user can retry on the same set.
                commentSelectionState.selectedComments.addAll(commentSelectionState.pendingDeleteComments);
                commentSelectionState.pendingDeleteComments.clear();
                AdapterRefresher.notifyChanged(commentThreadFragment.commentAdapter, 786768532);
                commentThreadFragment.stateView = null;
            }
        }
        PerfTracer.onCallbackEnd(this, 644068390, token);
    }

    @Override
    public final void onSuccess(Object result) {
        int token = PerfTracer.onCallbackStart(this, -1804854746);
        ApiResponse response = (ApiResponse) result;
        int innerToken = PerfTracer.onCallbackStart(this, 1381488615);
        CommentThreadFragment commentThreadFragment = this.mFragmentRef.get();
        if (commentThreadFragment != null) {
            commentThreadFragment.stateView = null;
            if (commentThreadFragment.mView != null) {
                ((CommentSelectionState) commentThreadFragment.commentAdapter).pendingDeleteComments.clear();
                AdapterRefresher.notifyChanged(commentThreadFragment.commentAdapter, 1454160994);
            }
        }
        PerfTracer.onCallbackEnd(this, 1084207094, innerToken);
        PerfTracer.onCallbackEnd(this, 1506635559, token);
    }
}
