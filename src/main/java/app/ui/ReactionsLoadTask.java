/*
 * perform gathers the message's likers from the thread as this device holds it. The callback then
 * hands that list to the fragment's adapter and moves the fragment's spinner through LOADING,
 * SUCCESS or FAILED. The callback is set in the constructor, so the task reports only to the
 * fragment it was built with.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Finds who liked the reactions screen's message in its thread, as this device holds it, and lists them. */
public final class ReactionsLoadTask extends ApiTask {
    private final DirectReactionsFragment fragment;

    public ReactionsLoadTask(DirectReactionsFragment fragment) {
        this.fragment = fragment;
        this.callback = new RequestCallback<List<User>>() {
            @Override
            public void onStart() {
                // The spinner may be absent, so each callback step checks it before setting a
                // status; the adapter in onSuccess is used without such a check.
                if (ReactionsLoadTask.this.fragment.spinner != null) {
                    ReactionsLoadTask.this.fragment.spinner.setLoadingStatus(LoadingStatus.LOADING);
                }
            }

            @Override
            public void onSuccess(List<User> likers) {
                ReactionsLoadTask.this.fragment.adapter.setUsers(likers);
                if (ReactionsLoadTask.this.fragment.spinner != null) {
                    ReactionsLoadTask.this.fragment.spinner.setLoadingStatus(LoadingStatus.SUCCESS);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (ReactionsLoadTask.this.fragment.spinner != null) {
                    ReactionsLoadTask.this.fragment.spinner.setLoadingStatus(LoadingStatus.FAILED);
                }
            }
        };
    }

    @Override
    protected Object perform() {
        DirectItem thread = ShareContext.getInstance(this.fragment.session).getThreadSummary(this.fragment.threadId);
        List<User> likers = new ArrayList<>();
        // A missing thread, a summary that is not a DirectThread, or an unknown message id all
        // give an empty list, not an error.
        if (thread instanceof DirectThread) {
            DirectMessage message = ((DirectThread) thread).getMessage(this.fragment.messageId);
            if (message != null) {
                // Each entry in likers is read as an Object and cast to User.
                for (Object liker : message.likers) {
                    likers.add((User) liker);
                }
            }
        }
        return likers;
    }
}
