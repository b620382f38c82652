/*
 * Binds an account-recommendations carousel cell. createView inflates the layout and stores a
 * CarouselViewHolder as the view's tag, and bind later reads that tag back to reach the pager.
 * bind converts the row's data into a model and keeps any adapter already on the pager,
 * overwriting its model and section position. A view recycled for another row therefore reuses one
 * adapter. The model's item count decides whether the pager may scroll.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import info.greensoft.igplus.R;

public final class AccountRecsBinder implements CellBinder {

    public final SpotlightGridAdapter holder;

    public AccountRecsBinder(SpotlightGridAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void bind(ViewGroup group, SpotlightRow row, int sectionIndex, int sectionSize) {
        AccountRecsModel model = Preconditions.checkNotNull(ModelConverter.convert(row.getData()));
        CarouselViewHolder holder = (CarouselViewHolder) group.getTag();
        Context context = this.holder.context;
        UserSession session = this.holder.cardContext;
        AnalyticsModule viewTracker = this.holder.viewTracker;
        HeaderFactory headerBinder = this.holder.headerBinder;
        FooterFactory footerBinder = this.holder.footerBinder;
        ReboundViewPager pager = holder.carouselPager;
        // The cast assumes that any adapter already on this pager is an AccountRecsAdapter; on a
        // freshly created view it is null and one is built below.
        AccountRecsAdapter adapter = (AccountRecsAdapter) pager.adapter;
        if (adapter == null) {
            adapter = new AccountRecsAdapter(model, context, session, viewTracker, headerBinder, sectionIndex, sectionSize, footerBinder);
        }
        // These are set even on an adapter just built with the same values, so a reused adapter
        // always shows the current row and section position.
        adapter.model = model;
        adapter.sectionIndex = sectionIndex;
        adapter.sectionSize = sectionSize;
        pager.setAdapter(adapter);
        // Only exactly one item disables scrolling; an empty list and any larger list both get
        // discrete paging.
        if (model.items.size() == 1) {
            pager.setScrollMode(ScrollMode.DISABLED);
        } else {
            pager.setScrollMode(ScrollMode.DISCRETE_PAGING);
        }
    }

    @Override
    public ViewGroup createView(ViewGroup source) {
        // attachToRoot is false, so the view is only parented by source for layout params and the
        // caller adds it.
        View view = LayoutInflater.from(source.getContext()).inflate(R.layout.account_recs_with_avatar_in_middle, source, false);
        // bind casts this tag back to CarouselViewHolder, so every view it receives must come from
        // here.
        view.setTag(new CarouselViewHolder(view));
        return (ViewGroup) view;
    }
}
