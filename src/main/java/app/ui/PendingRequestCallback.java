/*
 * Handles the server reply to approving or declining a pending message request. The loading
 * callbacks toggle a progress bar over the fragment's view, and an error shows a toast. On
 * approve, the response handler switches the request sheet to thread mode, hides its action
 * buttons, re-renders it and reloads the thread. On decline, it leaves the screen. Both then
 * update the pending count in the thread store.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

public final class PendingRequestCallback extends PermissionCallback {
    public final DirectThreadFragment fragment;
    public final DirectThreadKey threadKey;
    public final ThreadAction requestType;
    private final Context context;

    public PendingRequestCallback(DirectThreadFragment fragment, DirectThreadKey threadKey, ThreadAction requestType, Context context) {
        super(fragment.session);
        this.fragment = fragment;
        this.threadKey = threadKey;
        this.requestType = requestType;
        this.context = context;
    }

    @Override
    public final void onError(UserSession session, ApiError error) {
        final int u = PerfTracer.startCallbackTrace(this, 697844730);
        Toast.makeText(this.context, R.string.request_error, Toast.LENGTH_SHORT).show();
        PerfTracer.endCallbackTrace(this, -159066002, u);
    }

    @Override
    public final void onLoadingStart(UserSession session) {
        final int u = PerfTracer.startCallbackTrace(this, 700616181);
        // mView is null when the fragment has no view; the progress bar is then skipped but the
        // trace still closes.
        if (this.fragment.mView != null) {
            ListProgressBar.setProgressVisible(true, this.fragment.mView);
        }
        PerfTracer.endCallbackTrace(this, -1998244098, u);
    }

    @Override
    public final void onLoadingEnd(UserSession session) {
        final int u = PerfTracer.startCallbackTrace(this, 1887785681);
        if (this.fragment.mView != null) {
            ListProgressBar.setProgressVisible(false, this.fragment.mView);
        }
        PerfTracer.endCallbackTrace(this, -1427168773, u);
    }

    @Override
    public final void onResponse(UserSession session, Object result) {
        final int u = PerfTracer.startCallbackTrace(this, 1127780769);
        ApiResponse response = (ApiResponse) result;
        // A nested trace covers the switch, and each path ends it before leaving, including the
        // throw.
        final int u0 = PerfTracer.startCallbackTrace(this, -1813231036);
        switch(this.requestType) {
            case APPROVE: {
                this.fragment.threadStore.approve(this.threadKey);

                // The sheet is updated only while a view exists, but the store update and the
                // reload run either way.
                if (this.fragment.mView != null) {
                    final PendingRequestSheet pendingRequestSheet = this.fragment.pendingSheet;

                    pendingRequestSheet.state.mode = RequestMode.THREAD;
                    View actionsView = pendingRequestSheet.state.content.actionsView;
                    if (actionsView != null) {
                        actionsView.setVisibility(View.GONE);
                    }
                    PendingRequestRenderer.render(pendingRequestSheet.state);
                }
                // The flag is cleared before loadThread, so the reload reads the updated argument.
                this.fragment.mArguments.putBoolean("DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS", false);
                this.fragment.loadThread();
                break;
            }
            case DECLINE: {
                this.fragment.threadStore.decline(this.threadKey);
                // getActivity is null when the fragment is detached; the store is still updated,
                // but nothing navigates.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().onBackPressed();
                }
                break;
            }
            default: {
                // Any other request type ends the inner trace and throws, so the pending count is
                // left unchanged.
                IndexOutOfBoundsException ex = new IndexOutOfBoundsException("Unhandled pending request response");
                PerfTracer.endCallbackTrace(this, -1146463001, u0);
                throw ex;
            }
        }

        // Approve and decline both reach this line with the same argument.
        this.fragment.threadStore.updatePendingCount(1);
        PerfTracer.endCallbackTrace(this, -97711161, u0);
        PerfTracer.endCallbackTrace(this, -281106384, u);
    }
}
