/*
 * Reacts to a pause or resume request on a boosted post. Success reloads the promotion fragment.
 * Failure hides the progress bar and shows a toast chosen by the pause flag.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Request callback for pausing or resuming a boosted post.
 */
public final class PauseResumeCallback extends RequestCallback {
    public final PromotionFragment fragment;
    /**
     * True for a pause request and false for a resume. It is only read to pick the failure
     * message.
     */
    public final boolean pause;

    public PauseResumeCallback(final PromotionFragment fragment, final boolean pause) {
        this.fragment = fragment;
        this.pause = pause;
    }

    @Override
    public void onSuccess(final Object response) {
        final PauseResponse data = (PauseResponse) response;
        PromotionFragment.reload(fragment);
    }

    @Override
    public void onFail(final ApiError exception) {
        ListProgressBar.setProgressVisible(false, fragment.mView);

        if (pause) {
            ToastHelper.show(fragment.getContext(), R.string.pause_boosted_post_failed);
        } else {
            ToastHelper.show(fragment.getContext(), R.string.resume_boosted_post_failed);
        }
    }
}
