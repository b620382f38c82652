/*
 * Builds a horizontal RecyclerView for a row of suggested accounts and, on bind, fills it with a
 * fresh adapter over the User entries of the given list. createView stores a SuggestionsViewHolder
 * as the view's tag, and callers pass that holder to bindView. The adapter builds each tile in
 * code, a 56dp circular avatar over a one-line username, and routes taps to the suggestions
 * delegate.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import info.greensoft.igplus.R;

// Makes and binds a row of suggested accounts: each shows its picture and username, and a tap opens its profile.
public final class SuggestionsViewBinder {
    public static View createView(Context context, ViewGroup parent, View anchor, CarouselLayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(context);
        // A caller-supplied carousel layout manager wins; otherwise a plain left-to-right
        // horizontal list is used.
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setTag(new SuggestionsViewHolder(recyclerView));
        return recyclerView;
    }

    public static void bindView(Context context, UserSession userSession, SuggestionsViewHolder holder, SuggestionsDelegate delegate, List items, int position, Object extra1, Object extra2, Object extra3) {
        // Nulls and anything that is not a User are dropped, and a null list yields an empty row.
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof User) {
                    users.add((User) item);
                }
            }
        }
        // A new adapter on each bind replaces the old one, so the row reflects only the latest
        // list.
        holder.recyclerView.setAdapter(new Adapter(users, delegate));
        // Position 0 is already the start. Out-of-range positions, e.g. 5 with 3 users, are
        // ignored rather than scrolled to.
        if (position > 0 && position < users.size()) {
            holder.recyclerView.scrollToPosition(position);
        }
    }

    // The suggested accounts' tiles.
    static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<User> users;
        private final SuggestionsDelegate delegate;

        Adapter(List<User> users, SuggestionsDelegate delegate) {
            this.users = users;
            this.delegate = delegate;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Sizes are given in dp and converted by density: at density 2.0 the 8dp padding is
            // 16px and the avatar is 112px square.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout tile = new LinearLayout(context);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
            CircularImageView avatar = new CircularImageView(context);
            avatar.setId(R.id.avatar_image_view);
            tile.addView(avatar, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
            TextView name = new TextView(context);
            name.setId(R.id.title);
            name.setMaxLines(1);
            name.setTextColor(ColorResources.getColor(context, R.color.grey_9));
            tile.addView(name);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the tile,
            // and its views are found by id at bind time.
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final User user = this.users.get(position);
            ((CircularImageView) holder.itemView.findViewById(R.id.avatar_image_view)).setUrl(user.getProfilePicUrl());
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(user.getUsername());
            // A new listener on each bind captures the user at this position, so a recycled tile
            // opens the right profile.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a delegate the tile still shows, but taps do nothing.
                    if (delegate != null) {
                        delegate.onUserClicked(view, user);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.users.size();
        }
    }
}
