package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// The simple action unit of the home feed: its title, text, picture and button; the button goes to the tiles listener.
public final class TilesBinder extends BaseRowAdapter<SimpleActionItem, SimpleActionState> {
    private final Context context;
    private final TilesListener listener;
    public final ActionBinder actionBinder = new ActionBinder();
    public FeedMetadataBinder metadataBinder;

    public TilesBinder(Context context, TilesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, final SimpleActionItem item, final SimpleActionState state) {
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        ((FeedUnitRow) view.getTag()).bind(item.title, item.subtitle, item.imageUrl, item.actionText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TilesBinder.this.listener.onSimpleActionClicked(item, state);
            }
        }, null);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, SimpleActionItem item, SimpleActionState state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    // Holds the feed's action handler for the unit's button.
    public static final class ActionBinder {
        public FeedActionHandler actionHandler;
    }
}
