/*
 * Adapter for the story dashboard's feedback list. Each row shows one item's thumbnail and its
 * viewer count, and a tap goes to clickHandler with the row's current position. items and
 * clickHandler are public fields that outside code sets.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The feedback row's items: each story item's picture and view count; a tap goes to the click handler. */
public final class FeedbackAdapterState extends RecyclerView.Adapter<BaseViewHolder> {
    public final ReelDashboardFragment fragment;
    /**
     * Elements are cast to ReelItem when bound, so any other type stored here throws
     * ClassCastException.
     */
    public List items = new ArrayList();
    public ItemClickHandler clickHandler;

    public FeedbackAdapterState(ReelDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reel_dashboard_feedback_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // An item with no media shows a count of 0 rather than failing.
        ReelItem item = (ReelItem) this.items.get(position);
        ((IgImageView) holder.itemView.findViewById(R.id.feedback_item_image)).setUrl(item.getThumbnailUrl(holder.itemView.getContext()));
        ((TextView) holder.itemView.findViewById(R.id.feedback_item_count)).setText(String.valueOf(item.media == null ? 0 : item.media.viewerCount));
        // The adapter position and clickHandler are both read at tap time, so a moved row reports
        // where it sits now. A handler set after binding still receives taps, and a null handler
        // makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickHandler != null) {
                    clickHandler.onItemClicked(view, holder.getAdapterPosition());
                }
            }
        });
    }
}
