/*
 * Handles feed items of the suggestion unit class. For each one reported with a position, it logs
 * an invite unit impression, but only while its fragment is resumed and the unit holds at least
 * one invite.
 */
package app.ui;

// Logs the first sighting of the feed's suggested invites row; follows its screen's lifecycle.
public final class InviteImpressionListener extends BaseController implements FeedCallbacks {
    private final ListViewFragment fragment;
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public InviteImpressionListener(ListViewFragment fragment, ModeListener adapter, VisibleItemSet visibleItems) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        return SuggestionUnit.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        SuggestionUnit unit = (SuggestionUnit) item;
        // An absent or empty invite list logs nothing, and neither does a fragment that is not
        // resumed.
        if (this.fragment.isResumed() && unit.invites != null && !unit.invites.isEmpty()) {
            this.visibleItems.logImpression("invite_unit_impression", unit.getId(), position);
        }
    }
}
