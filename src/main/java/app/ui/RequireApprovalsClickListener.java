/*
 * Shows a toast explaining that approvals are required, using the context of the owner's view. The
 * toast is wrapped in PerfTracer start and end calls that share one token.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RequireApprovalsClickListener implements View.OnClickListener {
    public final RequireApprovalsOwner owner;

    public RequireApprovalsClickListener(RequireApprovalsOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The returned token must be handed to onClickEnd so that the two trace calls pair up.
        int traceToken = PerfTracer.onClickStart(this, 1692819062);
        ToastHelper.show(this.owner.view.getContext(), R.string.require_approvals_content);
        PerfTracer.onClickEnd(this, 1240451334, traceToken);
    }
}
