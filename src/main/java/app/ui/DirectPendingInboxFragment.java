/*
 * Lists the session's ThreadStore threads through a sectioned adapter whose rows are drawn by one
 * thread row binder, and rebuilds both on each resume. The requests field is the fragment's
 * snapshot of those threads: rebuild refills it together with the adapter, and Delete All passes
 * its size along with the decline call. onCreate sets up the session, store and adapter that
 * onCreateView and the click handlers then read.
 */
package app.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message requests, opened by the inbox header's request count: the store's pending threads, each opening its
 * thread (where it is accepted or deleted), and Delete All, which declines every request once confirmed.
 */
public final class DirectPendingInboxFragment extends BaseFragment implements ThreadRowDelegate, ActionBarConfigurator {
    public UserSession session;
    public ThreadStore threadStore;
    public SectionedAdapter adapter;
    public ThreadRowAdapter threadRow;
    public final List<DirectItem> requests = new ArrayList<>();

    @Override
    public String getModuleName() {
        return "direct_pending_inbox";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.session = SessionFactory.getSession(this.mArguments);
        this.threadStore = ThreadStore.getInstance(this.session);
        this.threadRow = new ThreadRowAdapter(getContext(), this, this, this.session, true, true);
        this.adapter = new SectionedAdapter() {
        };
        // The thread row binder is the adapter's only binder, and rebuild adds each item with it.
        this.adapter.setBinders(this.threadRow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.direct_pending_inbox, container, false);
        ((ListView) view.findViewById(R.id.direct_pending_inbox_list)).setAdapter(this.adapter);
        view.findViewById(R.id.direct_pending_inbox_decline_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // The count comes from the last rebuild, so it matches the rows on screen;
                // DeclineAllCallback runs only once a response arrives.
                DirectRequestActions.declineRequests(getContext(), DirectPendingInboxFragment.this.session, new ArrayList<String>(),
                        DirectPendingInboxFragment.this, DirectPendingInboxFragment.this.requests.size(), 2, new DeclineAllCallback());
            }
        });
        return view;
    }

    /** Each time the screen shows, the requests are read again: one accepted or deleted in its thread is gone. */
    @Override
    public void onResume() {
        super.onResume();
        rebuild();
    }

    public void rebuild() {
        // Clearing both first keeps them in step, so each row's position is its index in requests.
        this.requests.clear();
        this.requests.addAll(this.threadStore.getThreads(true, ThreadCategory.ALL));
        this.adapter.clearItems();
        for (int i = 0; i < this.requests.size(); i++) {
            ThreadRowState state = new ThreadRowState();
            // For example, the third request gets position 2.
            state.position = i;
            this.adapter.addItem(this.requests.get(i), state, this.threadRow);
        }
        this.adapter.notifyItemsChanged();
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.direct_message_requests);
    }

    @Override
    public void onThreadClicked(DirectItem thread, int position) {
        new DirectThreadOpener(getActivity(), this.session, "pending_inbox", this).setThreadId(thread.getThreadId())
                .setRecipients(com.dalnera.pendingmedia.model.PendingRecipient.fromUsers(thread.getRecipients())).send();
    }

    /**
     * Long presses, call buttons and reply buttons do nothing on this screen; each returns false.
     */
    @Override
    public boolean onThreadLongClicked(DirectItem thread, int position) {
        return false;
    }

    @Override
    public boolean onCallButtonClicked(DirectItem thread) {
        return false;
    }

    @Override
    public boolean onReplyButtonClicked(DirectItem thread, RectF bounds) {
        return false;
    }

    /** Every request declined: they leave the store, and the empty list closes. */
    final class DeclineAllCallback extends PermissionCallback {
        DeclineAllCallback() {
            super(DirectPendingInboxFragment.this.session);
        }

        @Override
        public void onResponse(UserSession session, Object result) {
            // Reads the store again instead of the requests snapshot, so a request that came in
            // after the last rebuild is declined too.
            for (DirectItem request : DirectPendingInboxFragment.this.threadStore.getThreads(true, ThreadCategory.ALL)) {
                DirectPendingInboxFragment.this.threadStore.decline(request.getThreadKey());
            }
            DirectPendingInboxFragment.this.threadStore.updatePendingCount(DirectPendingInboxFragment.this.threadStore.pendingCount);
            // The store is updated even when the screen is not resumed; a later onResume rebuilds
            // from it. rebuild runs before going back, so the list is empty when the screen
            // closes.
            if (isResumed()) {
                rebuild();
                getActivity().onBackPressed();
            }
        }
    }
}
