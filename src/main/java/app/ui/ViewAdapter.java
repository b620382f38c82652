/*
 * Adapts the entries of `item` into fixed-width cards built in code, each with a round picture and
 * a one-line name. While `item` is null the list is empty. Binding fills a card from its entry and
 * reports the card as seen. It also wires the card's tap to the listener and, when the item has
 * call-to-action text, shows it on the row's button.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

// The cards of a suggestion carousel row: one card per entry of the row's item, with picture and name.
public final class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CardHolder> {
    private final Context context;
    private final UserSession session;
    private final CarouselListener listener;
    private final CarouselViewHolder rowHolder;
    /**
     * Replaced from outside; the adapter reads it on each bind and each tap.
     */
    public CarouselItem item;

    public ViewAdapter(Context context, UserSession session, CarouselListener listener, CarouselViewHolder rowHolder) {
        this.context = context;
        this.session = session;
        this.listener = listener;
        this.rowHolder = rowHolder;
    }

    @Override
    public final int getItemCount() {
        // Zero while no item is set, so `onBindViewHolder` is never reached with a null item.
        return this.item == null ? 0 : this.item.getEntries().size();
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The sizes below are in dp scaled by density. At a density of 2.0 the card is 300 px wide
        // with 24 px padding, and the picture is 160 px square.
        float density = this.context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(this.context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(12 * density);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(Math.round(150 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        CircularImageView picture = new CircularImageView(this.context);
        int size = Math.round(80 * density);
        card.addView(picture, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(this.context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        card.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(card, picture, name);
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, final int position) {
        final Object entry = this.item.getEntries().get(position);
        if (entry instanceof User) {
            User user = (User) entry;
            holder.picture.setVisibility(View.VISIBLE);
            holder.picture.setUrl(user.getProfilePicUrl());
            holder.name.setText(user.getUsername());
        } else {
            // INVISIBLE still takes up space, so names line up whether or not a picture is shown.
            holder.picture.setVisibility(View.INVISIBLE);
            // A non-User entry shows its string form, and a null entry shows "null".
            holder.name.setText(String.valueOf(entry));
        }
        // Called on every bind, so a card scrolled away and back is reported again.
        this.listener.onCardSeen(this.item, entry, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entry and position captured at bind time, but the item read when the
                // tap happens.
                ViewAdapter.this.listener.onCardClicked(ViewAdapter.this.item, entry, position);
            }
        });
        // Nothing here hides the button again, so once shown it stays shown for later items
        // without text.
        if (this.rowHolder.rowHolder != null && this.item.ctaText != null) {
            this.rowHolder.rowHolder.cta.setText(this.item.ctaText);
            this.rowHolder.rowHolder.cta.setVisibility(View.VISIBLE);
        }
    }

    // One card's views.
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final CircularImageView picture;
        public final TextView name;

        public CardHolder(View itemView, CircularImageView picture, TextView name) {
            super(itemView);
            this.picture = picture;
            this.name = name;
        }
    }
}
