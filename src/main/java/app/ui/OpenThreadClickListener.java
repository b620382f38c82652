/*
 * On a tap of a message's reactions bar, resets the host fragment's thread state and opens a
 * bottom sheet holding a reactions fragment. The fragment receives the thread id, the message's
 * server id and the session's user id in an argument bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

public final class OpenThreadClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public OpenThreadClickListener(final ReactionsBarViewHolder holder, final DirectMessage message) {
        super();
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(final View v) {

        int token = PerfTracer.enter(this, 273775320);
        DirectThreadHost host = this.holder.viewModel;
        DirectMessage message = this.message;
        host.fragment.threadState.reset();
        FragmentBottomSheet builder = FragmentBottomSheet.create(host.fragment.getContext());
        // markStart and markEnd bracket the reading of the three ids.
        FacepileFactory.INSTANCE.markStart();
        String threadId = host.fragment.threadId;
        String messageId = message.serverId;
        String userId = host.fragment.session.userId;
        FacepileFactory.INSTANCE.markEnd();
        Bundle bundle = new Bundle();
        // These literal keys are the contract with whatever reads the fragment arguments.
        bundle.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", threadId);
        bundle.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID", messageId);
        bundle.putString("IgSessionManager.USER_ID", userId);
        BaseFragment fragment = new DirectReactionsFragment();
        fragment.setArguments(bundle);
        builder.show(fragment);
        PerfTracer.exit(this, -1745948096, token);
    }
}
