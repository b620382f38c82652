package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        FeedUnitRow row = (FeedUnitRow) view.getTag();
        row.bind(item.title, item.caption, item.imageUrl, item.ctaText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivatorBinder.this.host.onPromptAction(item);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.dismissed = true;
                ActivatorBinder.this.host.onPromptDismissed(item);
            }
        });
        if (item.payload instanceof ActivatorData) {
            for (Object entry : ((ActivatorData) item.payload).items) {
                TextView line = new TextView(this.context);
                line.setText(entry instanceof User ? ((User) entry).getUsername() : String.valueOf(entry));
                row.options.addView(line);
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
