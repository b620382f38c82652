/*
 * Reacts to the share-later request lifecycle for its fragment. onStart and onFail turn the action
 * bar's button-child state on and off. A failure shows a dismissable error dialog and logs an
 * analytics event carrying the error message. A success shows a toast, posts ShareSuccessCallback
 * through the fragment's handler and logs a success event. Each callback sits inside begin and end
 * trace calls.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ShareLaterCallback extends RequestCallback {
    public final ShareLaterFragment fragment;

    public ShareLaterCallback(ShareLaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int token = PerfTracer.beginCallback(this, 359745984);
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(false);
        DialogBuilder dialog = new DialogBuilder(this.fragment.getContext()).setTitle(R.string.sharing).setMessage(R.string.request_error).setPositiveButton(R.string.dismiss, new DismissListener(this));
        dialog.create().show();
        // With no throwable, the extra is the literal text "null", so the event always has an
        // error field.
        ShareLaterFragment.createAnalyticsEvent(this.fragment, "share_later_fragment_share_failure").addExtra("error", apiError.throwable != null ? apiError.throwable.getMessage() : "null").log();
        PerfTracer.endCallback(this, 1795470538, token);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.beginCallback(this, -366027470);
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(true);
        PerfTracer.endCallback(this, 1759364360, token);
    }

    @Override
    public final void onSuccess(Object response) {
        int token = PerfTracer.beginCallback(this, -2121365030);
        Object obj = (ApiResponse) response;
        int token2 = PerfTracer.beginCallback(this, -52899738);
        Toast.makeText(this.fragment.getContext(), R.string.sharing_succeeded, Toast.LENGTH_SHORT).show();
        // The follow-up is handed to AnimationUtil with the fragment's handler rather than run
        // inline here.
        AnimationUtil.post(this.fragment.handler, new ShareSuccessCallback(this), 1304499490);
        ShareLaterFragment.createAnalyticsEvent(this.fragment, "share_later_fragment_share_success").log();
        PerfTracer.endCallback(this, -1591813476, token2);
        PerfTracer.endCallback(this, -1015948470, token);
    }
}
