/*
 * A click builds a signed POST that deletes the item by its id and schedules it through the
 * comment loader manager with the given context and loader callbacks; the callback shows a
 * progress dialog at start, updates the ring and the reshare target on success, shows a toast on
 * failure and, whichever way the request ends, finishes with the options dialog's dismiss
 * notification.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The confirmed delete of the viewer's own story item: the backend deletes it, the ring drops it and the menu's target hears of it; a failure is told.
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * May be null; then no target hears of the deletion.
     */
    public final ReshareTarget reshareTarget;
    /**
     * May be null; then no ring list is changed.
     */
    public final ReelRingState ringState;
    public final ReelItem item;
    public final Context context;
    public final FragmentManagerCompat fragmentManager;
    public final ComposerCallbacks loaderManager;
    public final UserSession userSession;
    public final DialogInterface.OnDismissListener dismissListener;
    public final AnalyticsModule module;

    public DeleteClickListener(ReshareTarget reshareTarget, ReelRingState ringState, ReelItem item, Context context, FragmentManagerCompat fragmentManager, ComposerCallbacks loaderManager, UserSession userSession, DialogInterface.OnDismissListener dismissListener, AnalyticsModule module) {
        this.reshareTarget = reshareTarget;
        this.ringState = ringState;
        this.item = item;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.dismissListener = dismissListener;
        this.module = module;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        // The item id fills the path and is sent again as media_id.
        ApiRequest request = builder.path("media/%s/delete/", this.item.getId()).addParam("media_id", this.item.getId()).signed().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onStart() {
                PopupManager.showProgressDialog(DeleteClickListener.this.fragmentManager);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                if (DeleteClickListener.this.ringState != null) {
                    // The item leaves the ring only after the backend confirms, so a failed delete
                    // leaves the ring as it was.
                    DeleteClickListener.this.ringState.items.remove(DeleteClickListener.this.item);
                }
                if (DeleteClickListener.this.reshareTarget != null) {
                    DeleteClickListener.this.reshareTarget.onItemDeleted(DeleteClickListener.this.item);
                }
            }

            @Override
            public void onFail(ApiError error) {
                Toast.makeText(DeleteClickListener.this.context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the dismiss notification goes out
                // however the request ends.
                ReelOptionsDialog.notifyDismissed(DeleteClickListener.this.fragmentManager, DeleteClickListener.this.dismissListener);
            }
        };
        // Nothing is sent until this call, so the callback must already be set when it runs.
        CommentLoaderManager.schedule(this.context, this.loaderManager, request);
    }
}
