/*
 * Renders a home feed prompt FeedItem through a FeedUnitRow, with one listener that sends the
 * prompt's action to the host and one that dismisses it. When the item's payload is ActivatorData,
 * users and other entries become text lines under the row. ActivatorsRow entries become a
 * horizontal list of step cards, but only when the host also implements ActivatorsListener. There
 * is a single view type.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

// The activator prompt at the top of the home feed: its title, caption, the people or steps it lists, a button and a close.
public final class ActivatorBinder extends BaseRowAdapter<FeedItem, Object> {
    private final Context context;
    private final UserSession userSession;
    private final ViewModelFactory host;
    private final AnalyticsModule module;

    public ActivatorBinder(Context context, UserSession userSession, ViewModelFactory host, AnalyticsModule module) {
        this.context = context;
        this.userSession = userSession;
        this.host = host;
        this.module = module;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, final FeedItem item, Object state) {
        // Only a fresh row is created; a recycled view is reused.
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        // Relies on the view's tag being its FeedUnitRow, as for the view created above.
        FeedUnitRow row = (FeedUnitRow) view.getTag();
        row.bind(item.title, item.caption, item.imageUrl, item.ctaText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivatorBinder.this.host.onPromptAction(item);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is flagged dismissed before the host hears of it, so the host already
                // sees the flag.
                item.dismissed = true;
                ActivatorBinder.this.host.onPromptDismissed(item);
            }
        });
        // Any other payload, or none, leaves the row with only its title, caption, image and
        // buttons.
        if (item.payload instanceof ActivatorData) {
            List<ActivatorsRow> steps = new ArrayList<>();
            // Entries are split by type. Step rows are collected for the card list. Users show
            // their username, and anything else shows String.valueOf, which gives "null" for a
            // null entry.
            for (Object entry : ((ActivatorData) item.payload).items) {
                if (entry instanceof ActivatorsRow) {
                    steps.add((ActivatorsRow) entry);
                    continue;
                }
                TextView line = new TextView(this.context);
                line.setText(entry instanceof User ? ((User) entry).getUsername() : String.valueOf(entry));
                row.options.addView(line);
            }
            // The setup steps are cards side by side; each card's button starts its step on the feed's screen.
            if (!steps.isEmpty() && this.host instanceof ActivatorsListener) {
                RecyclerView cards = new RecyclerView(this.context);
                cards.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                // The empty set makes isIcon false for every kind. Each card gets the listener
                // that starts its step.
                cards.setAdapter(new ActivatorsAdapter(this.context, steps, (ActivatorsListener) this.host,
                        new ActivatorsFilter(EnumSet.noneOf(ActivatorType.class))));
                row.options.addView(cards, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, FeedItem item, Object state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
