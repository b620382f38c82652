/*
 * Confirming the dialog sends a POST to fbsearch/clear_search_history/ through the fragment's
 * scheduler. On success, the device's recent users store is emptied, BROADCAST_CLEAR_SEARCHES is
 * sent so other screens can drop their searches, and a toast confirms it. On failure, only an
 * error toast shows and nothing on the device is cleared.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Confirmed: the backend forgets the account's searches, and the recent searches kept on the device go too.
public final class ClearSearchHistoryConfirmListener implements DialogInterface.OnClickListener {
    public final ClearSearchHistoryFragment fragment;

    public ClearSearchHistoryConfirmListener(ClearSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callbacks use the application context, which outlives the fragment if the answer
        // arrives after the screen is gone.
        final android.content.Context context = this.fragment.getContext().getApplicationContext();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.userSession).configurePost();
        builder.path = "fbsearch/clear_search_history/";
        builder.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The local history is cleared only after the server confirms, so a failed request
                // leaves both copies as they were.
                RecentUsersStore.instance.clear();
                new ReceiverBuilder(context).send(new android.content.Intent("BROADCAST_CLEAR_SEARCHES"));
                Toast.makeText(context, R.string.search_history_cleared, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(ApiError error) {
                Toast.makeText(context, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        };
        this.fragment.schedule(builder.build());
    }
}
