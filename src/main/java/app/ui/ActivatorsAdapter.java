/*
 * Binds a list of ActivatorsRow items into two kinds of card. getItemViewType asks the filter
 * whether a row's kind is an icon kind and returns 1 for icons and 0 otherwise. onCreateViewHolder
 * inflates one shared layout and wraps it in an icon or text holder by that type. onBindViewHolder
 * casts the holder to match and fills it from the row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class ActivatorsAdapter extends RecyclerAdapter {
    private final Context context;
    /**
     * items is public and is read on every count, type and bind call, so replacing the list takes
     * effect on the next pass; every element must be an ActivatorsRow.
     */
    public List items;
    private ActivatorsListener listener;
    public final ActivatorsFilter filter;

    public ActivatorsAdapter(Context context, List items, ActivatorsListener listener, ActivatorsFilter filter) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemPosition holder, int position) {
        ActivatorsRow row = (ActivatorsRow) items.get(position);
        // The type is worked out again from the row, so the holder cast below matches what
        // onCreateViewHolder built for this position.
        if (getItemViewType(position) == 1) {
            ActivatorsIconHolder iconHolder = (ActivatorsIconHolder) holder;
            iconHolder.icon.setUrl(row.imageUrl);
            iconHolder.title.setText(row.title);
            // Icon card visibility follows the imageUrl and title just bound.
            iconHolder.icon.setVisibility(row.imageUrl == null ? View.GONE : View.VISIBLE);
            iconHolder.title.setVisibility(row.title == null ? View.GONE : View.VISIBLE);
            return;
        }
        ActivatorsTextHolder textHolder = (ActivatorsTextHolder) holder;
        ActivatorsListener listener = this.listener;
        textHolder.icon.setUrl(row.badgeUrl);
        textHolder.subtitle.setText(row.subtitle);
        textHolder.description.setText(row.description);
        textHolder.button.setText(row.buttonText);
        // A new click listener is attached on every bind, replacing the one a recycled holder
        // carried, so the button reports the row now shown.
        textHolder.button.setOnClickListener(new ActivatorClickListener(listener, row));
        // Each part collapses when its field is null.
        textHolder.icon.setVisibility(row.badgeUrl == null ? View.GONE : View.VISIBLE);
        textHolder.subtitle.setVisibility(row.subtitle == null ? View.GONE : View.VISIBLE);
        textHolder.description.setVisibility(row.description == null ? View.GONE : View.VISIBLE);
        textHolder.button.setVisibility(row.buttonText == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public final ItemPosition onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same card layout; only the holder class wrapped around it
        // differs.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activators_row_card, parent, false);
        if (viewType == 1) {
            return new ActivatorsIconHolder(view);
        }
        return new ActivatorsTextHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 for kinds the filter marks as icons, 0 for all others, matching the two branches
        // in onCreateViewHolder and onBindViewHolder.
        if (this.filter.isIcon(((ActivatorsRow) this.items.get(position)).kind)) {
            return 1;
        }
        return 0;
    }
}
