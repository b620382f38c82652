/*
 * create runs once per row view: it fills a NetegoCarouselHolder, inflates the see all stub and
 * adds spacing and padding to the card list. bind runs on every binding and only retargets the
 * scroll listener to the section being shown.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

// Finds the views of a suggested users carousel row (netego_carousel), sets up its card list, and ties a bound row to its section.
public final class NetegoCarouselHolderFactory {
    private NetegoCarouselHolderFactory() {
    }

    public static NetegoCarouselHolder create(Context context, UserSession session, View view) {
        NetegoCarouselHolder holder = new NetegoCarouselHolder();
        holder.topDivider = view.findViewById(R.id.top_divider);
        holder.topSpacing = view.findViewById(R.id.netego_carousel_top_spacing);
        holder.separator = view.findViewById(R.id.netego_carousel_separator);
        holder.titleView = (TextView) view.findViewById(R.id.netego_carousel_title);
        holder.subtitleView = (TextView) view.findViewById(R.id.netego_carousel_subtitle);
        ViewStub ctaStub = (ViewStub) view.findViewById(R.id.netego_carousel_cta);
        // The stub's layout must be set before inflate, and a ViewStub inflates only once, so
        // create must not be called twice on the same view.
        ctaStub.setLayoutResource(R.layout.netego_carousel_text_cta);
        holder.seeAllButton = (TextView) ctaStub.inflate();
        holder.recyclerView = (HorizontalRecyclerPager) view.findViewById(R.id.netego_carousel_view);
        int cardSpacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
        holder.recyclerView.addItemDecoration(new SpacingItemDecoration(cardSpacing, cardSpacing));
        holder.recyclerView.horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
        // Only before Lollipop is the title drawn with fake bold.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.titleView.getPaint().setFakeBoldText(true);
        }
        return holder;
    }

    public static void bind(NetegoCarouselHolder holder, UserSession session, SectionState sectionState) {
        // The listener is added only the first time, so rebinding a recycled row does not stack
        // listeners; later binds just swap in the new section.
        if (holder.positionListener == null) {
            holder.positionListener = new NetegoCarouselHolder.RecyclerPositionListener();
            holder.recyclerView.addOnScrollListener(holder.positionListener);
        }
        holder.positionListener.sectionState = sectionState;
    }
}
