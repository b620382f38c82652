/*
 * Handles the answer to moving a conversation to Other: on success it updates the stored thread
 * and closes the thread screen, and on failure it shows an error.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/** Once the conversation moved to Other it is a request again: it leaves the inbox and its screen closes. */
public final class MoveToOtherListener extends RequestCallback<ApiResponse> {
    public final DirectThreadFragment fragment;

    public MoveToOtherListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        DirectItem stored = ThreadStore.getInstance(this.fragment.session).getThread(this.fragment.threadId);
        if (stored != null) {
            // Marking the stored thread pending, then posting its key, lets whatever listens for
            // that thread's state event refresh.
            stored.pending = true;
            EventDispatcher.post(new ThreadStateEvent(stored.getThreadKey()));
        }
        // A fragment that is already detached has no activity to toast on or close, so only the
        // store update happens.
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), R.string.direct_moved_to_other, Toast.LENGTH_SHORT).show();
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public void onFail(ApiError error) {
        // The conversation stays where it was, and the toast shows only while the fragment is
        // attached.
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), R.string.request_failed_error, Toast.LENGTH_SHORT).show();
        }
    }
}
