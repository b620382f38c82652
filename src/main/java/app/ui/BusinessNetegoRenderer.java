package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// The business conversion unit of the home feed: its title, text and the button that goes on with the switch.
public final class BusinessNetegoRenderer extends BaseRowAdapter<BusinessNetegoItem, BusinessNetegoContext> {
    private final Context context;
    private final UserSession userSession;
    public FeedActionHandler clickHandler;
    public FeedActionHandler actionHandler;
    public FeedMetadataBinder metadataBinder;
    public FooterClickListener footerClickListener;

    public BusinessNetegoRenderer(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, BusinessNetegoItem item, BusinessNetegoContext state) {
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        ((FeedUnitRow) view.getTag()).bind(item.title, item.subtitle, null, item.actionText, this.footerClickListener, null);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, BusinessNetegoItem item, BusinessNetegoContext state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
