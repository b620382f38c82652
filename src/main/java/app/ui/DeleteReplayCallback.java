/*
 * Runs the lifecycle of a replay delete request against the shared DeleteReplayState. onStart
 * shows the progress dialog flagged as deleting, and onSuccess and onFail both dismiss it. Success
 * also drops the replay from the adapter and refreshes the fragment, while failure shows a short
 * error toast. Each handler wraps its work in PerfTracer begin/end calls that share the returned
 * token.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class DeleteReplayCallback extends RequestCallback {
    public final DeleteReplayState state;

    public DeleteReplayCallback(DeleteReplayState deleteReplayState) {
        this.state = deleteReplayState;
    }

    @Override
    public final void onSuccess(Object result) {
        int token = PerfTracer.begin(this, 1934204855);
        ApiResponse apiResponse = (ApiResponse) result;
        int innerToken = PerfTracer.begin(this, 414859089);
        this.state.progressDialog.onDismiss(null);
        // The replay is removed by its id before refresh() so the redrawn list no longer shows it.
        this.state.fragment.adapter.replays.remove(this.state.replay.id);
        this.state.fragment.refresh();
        PerfTracer.end(this, -1014103143, innerToken);
        PerfTracer.end(this, 1573287803, token);
    }

    @Override
    public final void onFail(ApiError apiError) {
        int token = PerfTracer.begin(this, -839960154);
        this.state.progressDialog.onDismiss(null);
        Toast.makeText(this.state.context, R.string.delete_replay_error, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, -735116887, token);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.begin(this, 212408693);
        Bundle bundle = new Bundle();
        // The argument is set before show() so it is in place when the dialog appears.
        bundle.putBoolean("isDeleting", true);
        this.state.progressDialog.setArguments(bundle);
        this.state.progressDialog.show(this.state.fragmentManager, "ReplayDeleteProgressDialog");
        PerfTracer.end(this, 1844413533, token);
    }
}
