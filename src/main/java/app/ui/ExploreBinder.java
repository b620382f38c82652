package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// The visit-explore unit of the home feed: its title, text and first post's picture; a tap goes to explore.
public final class ExploreBinder extends BaseRowAdapter<VisitExploreItem, ExploreState> {
    private final Context context;
    private final VisitContext visitContext;
    private final ListenerSource listenerSource;
    private final AnalyticsModule module;

    public ExploreBinder(Context context, VisitContext visitContext, ListenerSource listenerSource, AnalyticsModule module) {
        this.context = context;
        this.visitContext = visitContext;
        this.listenerSource = listenerSource;
        this.module = module;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, final VisitExploreItem item, final ExploreState state) {
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        List media = item.media;
        String imageUrl = media.isEmpty() ? null : ((Media) media.get(0)).getThumbnailUrl();
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExploreBinder.this.listenerSource.onVisitExploreClicked(item, state.position);
            }
        };
        ((FeedUnitRow) view.getTag()).bind(item.title, item.subtitle, imageUrl, null, null, null);
        view.setOnClickListener(open);
        if (item.getId() != null) {
            this.visitContext.seenRows.add(item.getId());
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, VisitExploreItem item, ExploreState state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
