/*
 * Builds a CarouselViewHolder from a carousel row. It looks up the row's views and inflates the
 * text call-to-action into its stub. It then sets the horizontal pager's card spacing and side
 * padding from dimension resources.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

// Finds the views of a hashtag recommendation carousel row (netego_carousel) and sets up its card list.
public final class HashtagHolderFactory {
    private HashtagHolderFactory() {
    }

    public static CarouselViewHolder create(Context context, View view) {
        CarouselViewHolder holder = new CarouselViewHolder(view);
        holder.footerText = view.findViewById(R.id.top_divider);
        holder.titleView = (TextView) view.findViewById(R.id.netego_carousel_title);
        holder.subtitleView = (TextView) view.findViewById(R.id.netego_carousel_subtitle);
        holder.suggestButton = view.findViewById(R.id.netego_carousel_suggest_button);
        ViewStub ctaStub = (ViewStub) view.findViewById(R.id.netego_carousel_cta);
        // The layout must be set before inflate(). A ViewStub inflates only once and then leaves
        // the hierarchy, so the lookup above finds nothing on a second create for the same view.
        ctaStub.setLayoutResource(R.layout.netego_carousel_text_cta);
        holder.seeAllButton = (TextView) ctaStub.inflate();
        holder.recyclerView = (HorizontalRecyclerPager) view.findViewById(R.id.netego_carousel_view);
        // card_spacing is read as whole pixels and used for both spacing arguments.
        int cardSpacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
        holder.recyclerView.addItemDecoration(new SpacingItemDecoration(cardSpacing, cardSpacing));
        // The side padding is stored as a pixel value in the pager's field, not set through
        // setPadding.
        holder.recyclerView.horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
        return holder;
    }
}
