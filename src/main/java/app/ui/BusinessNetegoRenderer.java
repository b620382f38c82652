package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// The business conversion unit of the home feed: its title, text, the button that goes on with the switch and a close
// button with its hide menu.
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
        if (viewType == 1) {
            // Once hidden through its menu, the unit is its tombstone, which asks why.
            view = view != null ? view : TombstoneRowBinder.createView(this.context, parent, 0);
            new TombstoneRowBinder(this.actionHandler).bind(view, item, state);
            return view;
        }
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        ((FeedUnitRow) view.getTag()).bind(item.title, item.subtitle, null, item.actionText, this.footerClickListener, v -> showHideMenu(item, state));
        return view;
    }

    // The unit's close button offers its hide menu.
    private void showHideMenu(BusinessNetegoItem item, BusinessNetegoContext state) {
        HideOptionsMenu menu = new HideOptionsMenu(this.context, item, state);
        menu.eventTracker = new PromotionEventTracker(this.actionHandler, item, state.position);
        new DialogBuilder(this.context).setItems(HideOptionsMenu.getItems(menu), new HideOptionClickListener(menu))
                .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    @Override
    public void bindItem(ItemBinder binder, BusinessNetegoItem item, BusinessNetegoContext state) {
        binder.addViewType(state.state != null ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
