/*
 * Binds the home feed's visit-explore unit to a reusable row. The row gets the title and subtitle,
 * a tap handler for the whole row, and a horizontal strip of square thumbnails, one per post. Each
 * thumbnail's tap goes through a shared carousel model, and the unit's id is recorded in the visit
 * context as seen.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;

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
            // A new row is made only when no view is given to reuse. Either way, the row's
            // FeedUnitRow holder is read back from the view's tag.
            view = FeedUnitRow.create(this.context, parent);
        }
        List media = item.media;
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the state at tap time, so the listener reports where the
                // unit stood when it was bound.
                ExploreBinder.this.listenerSource.onVisitExploreClicked(item, state.position);
            }
        };
        FeedUnitRow row = (FeedUnitRow) view.getTag();
        row.bind(item.title, item.subtitle, null, null, null, null);
        view.setOnClickListener(open);
        // Its posts as a carousel of pictures: a tap opens a contextual feed of them.
        CarouselModel carousel = new CarouselModel(this.visitContext, media, state.position);
        LinearLayout strip = new LinearLayout(this.context);
        // Each thumbnail is 96 dp square, converted to pixels for the device's screen density.
        int size = ViewUtils.dpToPx(this.context, 96);
        for (int i = 0; i < media.size(); i++) {
            Media post = (Media) media.get(i);
            // Each post is put into the media cache before its thumbnail is bound.
            MediaCache.instance.put(post);
            IgImageView picture = new IgImageView(this.context);
            picture.setUrl(post.getThumbnailUrl());
            picture.setOnClickListener(new CarouselVisitClickListener(carousel, post, new CarouselCursor(i)));
            strip.addView(picture, new LinearLayout.LayoutParams(size, size));
        }
        row.options.addView(strip);
        // A unit without an id is not recorded as seen.
        if (item.getId() != null) {
            this.visitContext.seenRows.add(item.getId());
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, VisitExploreItem item, ExploreState state) {
        // Always registers view type 0, matching the single type that getViewTypeCount reports.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
