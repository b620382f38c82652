/*
 * Posts a signed highlights/remove_media/ request with the item's id and the source, scheduled
 * through CommentLoaderManager with the given loader callbacks. On success the ring state's copies
 * of the item are dropped; on failure a short toast appears.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The confirmed removal of an item from the viewer's highlight: the backend drops it from its highlights and the ring forgets it; a failure is told.
public final class RemoveHighlightClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ReelRingState ringState;
    public final FeedItem item;
    public final ComposerCallbacks loaderManager;
    public final UserSession userSession;
    public final FeedSettings source;

    public RemoveHighlightClickListener(Context context, ReelRingState ringState, FeedItem item, ComposerCallbacks loaderManager, UserSession userSession, FeedSettings source) {
        this.context = context;
        this.ringState = ringState;
        this.item = item;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        // String.valueOf turns a null source into the text "null" instead of throwing.
        ApiRequest request = builder.path("highlights/remove_media/").addParam("media_id", this.item.getId())
            .addParam("source", String.valueOf(this.source)).signed().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // With no ring state there is nothing to update locally, though the backend
                // removal has already succeeded.
                if (RemoveHighlightClickListener.this.ringState != null) {
                    // Walking backward keeps remove(i) from shifting entries not yet visited, and
                    // removes every match. For example, with ids A, B, A and item A: i=2 removes
                    // the last A, i=1 keeps B, i=0 removes the first A, leaving B.
                    for (int i = RemoveHighlightClickListener.this.ringState.items.size() - 1; i >= 0; i--) {
                        if (RemoveHighlightClickListener.this.item.getId().equals(RemoveHighlightClickListener.this.ringState.items.get(i).getId())) {
                            RemoveHighlightClickListener.this.ringState.items.remove(i);
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Nothing changes locally on failure, so the ring keeps the item.
                Toast.makeText(RemoveHighlightClickListener.this.context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
            }
        };
        CommentLoaderManager.schedule(this.context, this.loaderManager, request);
    }
}
