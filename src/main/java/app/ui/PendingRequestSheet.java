package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import info.greensoft.igplus.R;

/**
 * The bar under a message request's thread: who asks to message the viewer, with accept and delete. Accepting turns the
 * request into a thread; deleting asks first.
 */
public final class PendingRequestSheet {
    public final State state;

    public PendingRequestSheet(final DirectThreadFragment fragment, ViewGroup root) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.direct_pending_request_sheet, root, false);
        root.addView(view);
        this.state = new State(new Content(view));
        this.state.content.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                DirectRequestActions.acceptRequests(fragment.getContext(), fragment.session, Collections.singletonList(fragment.getThreadKey().threadId),
                        fragment, 1, 3, new PendingRequestCallback(fragment, fragment.getThreadKey(), ThreadAction.APPROVE, fragment.getContext()));
            }
        });
        this.state.content.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                DirectRequestActions.declineRequests(fragment.getContext(), fragment.session, Collections.singletonList(fragment.getThreadKey().threadId),
                        fragment, 1, 3, new PendingRequestCallback(fragment, fragment.getThreadKey(), ThreadAction.DECLINE, fragment.getContext()));
            }
        });
        PendingRequestRenderer.render(this.state);
    }

    /** The thread as loaded: a pending one shows the request, unless it was accepted here. */
    public void bind(DirectThread thread) {
        this.state.pending = thread.isPending();
        this.state.inviter = thread.getInviter() != null ? thread.getInviter() : thread.users.isEmpty() ? null : (User) thread.users.get(0);
        PendingRequestRenderer.render(this.state);
    }

    // Whether the thread is a request, who sent it, and whether it is still shown as one (DEFAULT) or became a thread.
    public static final class State {
        public final Content content;
        public RequestMode mode = RequestMode.DEFAULT;
        public boolean pending;
        public User inviter;

        State(Content content) {
            this.content = content;
        }
    }

    // The sheet's views.
    public static final class Content {
        public final View rootView;
        public final TextView titleView;
        public final View actionsView;
        public final View acceptButton;
        public final View declineButton;

        Content(View view) {
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(R.id.direct_pending_request_title);
            this.actionsView = view.findViewById(R.id.direct_pending_request_actions);
            this.acceptButton = view.findViewById(R.id.direct_pending_request_accept);
            this.declineButton = view.findViewById(R.id.direct_pending_request_decline);
        }
    }
}
