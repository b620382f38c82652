/*
 * Shows the saved quick replies in a RecyclerView backed by the replies field. The constructor
 * sets up the list, subscribes to QuickReplyEvent and loads once. Every later event reloads from
 * the repository and redraws, and a tapped row sends its text to the callbacks.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The list of saved quick replies: one row each, a tap picks it; an empty list says there are none. */
public final class QuickReplyListController {
    public final RecyclerView list;
    public final LazyViewStub emptyView;
    public final View loadingSpinner;
    public final QuickReplyCallbacks callbacks;
    public final QuickReplyRepository repository;
    public final List<String> replies = new ArrayList<>();
    /**
     * Any event this listener receives triggers a full reload; it is registered only for
     * QuickReplyEvent.
     */
    public final EventListener subscriber = new EventListener() {
        @Override
        public void onEvent(Event event) {
            reload();
        }
    };

    public QuickReplyListController(RecyclerView list, LazyViewStub emptyView, View loadingSpinner, QuickReplyCallbacks callbacks, QuickReplyRepository repository) {
        this.list = list;
        this.emptyView = emptyView;
        this.loadingSpinner = loadingSpinner;
        this.callbacks = callbacks;
        this.repository = repository;
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // The adapter reads the replies field directly, so that list must only change inside
        // reload, which notifies it.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quick_reply, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The tapped text is captured when the row is bound, so a tap sends the reply
                // shown in that row.
                final String reply = replies.get(position);
                ((TextView) holder.itemView).setText(reply);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuickReplyListController.this.callbacks.onQuickReplySelected(reply);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return replies.size();
            }
        });
        // The adapter is set before the first reload, because reload calls
        // getAdapter().notifyDataSetChanged().
        EventBus.instructionBus.register(QuickReplyEvent.class, this.subscriber);
        reload();
    }

    public void reload() {
        // The repository is reread from storage first, so replies saved by another screen appear.
        this.repository.refresh();
        this.replies.clear();
        this.replies.addAll(this.repository.getItems());
        this.loadingSpinner.setVisibility(View.GONE);
        // The spinner is hidden after any load, and the empty view shows only when no reply is
        // stored.
        this.emptyView.setVisibility(this.replies.isEmpty() ? View.VISIBLE : View.GONE);
        this.list.getAdapter().notifyDataSetChanged();
    }

    public boolean isAtTop() {
        // With no child views the list counts as at the top, since there is nothing to scroll.
        return this.list.getChildCount() == 0 || this.list.computeVerticalScrollOffset() == 0;
    }
}
