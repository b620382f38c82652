/*
 * Each row is a bare TextView built in code. setThreads replaces the adapter's own thread list and
 * redraws every row, and getItem and getItemCount read that same list.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The recycler inbox experiment's adapter: one row per thread, its title over its latest message. */
public final class InboxAdapterLegacy extends RecyclerView.Adapter<InboxAdapterLegacy.Holder> implements InboxAdapterBase {
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    /**
     * Owned by the adapter: setThreads copies the caller's elements in rather than keeping the
     * caller's list.
     */
    private final List<DirectItem> threads = new ArrayList<>();
    private String footerText;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DirectItem item = this.threads.get(position);
        // A thread titled Team whose latest message says hi reads Team, a line break, then hi;
        // with no latest message or no text, it reads just Team.
        DirectMessage latest = item.getLatestMessage();
        ((TextView) holder.itemView).setText(item.getTitle() + (latest == null || latest.text == null ? "" : "\n" + latest.text));
    }

    @Override
    public int getItemCount() {
        return this.threads.size();
    }

    @Override
    public void setThreads(List threads) {
        this.threads.clear();
        this.threads.addAll(threads);
        // A full notify, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public void setFooterText(String text) {
        this.footerText = text;
    }

    @Override
    public void setHeader(RequestCounts header) {
    }

    @Override
    public void setEmptyState(Context context, ThreadCategory category) {
    }

    @Override
    public void setFilter(Context context, ThreadFilterType filter) {
    }

    @Override
    public void setMegaphone(FeedItem megaphone) {
    }

    @Override
    public boolean hasThreads() {
        return !this.threads.isEmpty();
    }

    @Override
    public View getFilterButton() {
        return null;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getItemCount() - 1 throw IndexOutOfBoundsException from the list.
        return this.threads.get(position);
    }
}
