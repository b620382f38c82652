package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Shows a message request's sheet while the thread is a request, naming its sender; an accepted request shows none.
public final class PendingRequestRenderer {
    private PendingRequestRenderer() {
    }

    public static void render(PendingRequestSheet.State state) {
        boolean shown = state.pending && state.mode == RequestMode.DEFAULT;
        state.content.rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown && state.inviter != null) {
            state.content.titleView.setText(state.content.rootView.getContext().getString(R.string.direct_permissions_request_title, state.inviter.getUsername()));
        }
    }
}
