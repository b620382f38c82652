/*
 * Renders a row with a horizontally scrolling carousel of suggestions from a SuggestionUnit, plus
 * a title, a top divider and a menu or action button. The pager, its spacing decoration and its
 * layout manager are set up once per row view and kept in a CarouselHolder tag. Each bind updates
 * the texts and click listeners, then either creates the pager's SuggestedInvitesAdapter or points
 * the existing one at the new unit. The field layoutManager keeps the last manager so that a newly
 * built row can start from its saved state.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

public final class HorizontalCarouselAdapter extends RowAdapter {
    private final UserSession session;
    private final AnalyticsModule analytics;
    private final Context context;
    private final SuggestionController suggestionController;
    private HorizontalLayoutManager layoutManager;

    public HorizontalCarouselAdapter(Context context, UserSession cc, SuggestionController suggestionController, AnalyticsModule e) {
        this.context = context;
        this.session = cc;
        this.suggestionController = suggestionController;
        this.analytics = e;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group, Object data, Object state) {
        if (view == null) {
            HorizontalLayoutManager layoutManager;
            // Each new row gets a fresh manager. When one was built before, its saved state is
            // copied in, so the new carousel starts from the previous scroll state.
            if (this.layoutManager == null) {
                layoutManager = new HorizontalLayoutManager(context, 0, false);
            } else {
                layoutManager = new HorizontalLayoutManager(context, 0, false);
                layoutManager.restoreState(this.layoutManager.saveState());
            }

            this.layoutManager = layoutManager;
            ((LayoutManagerBase) this.layoutManager).canScroll = true;
            view = LayoutInflater.from(context).inflate(R.layout.netego_carousel, group, false);
            CarouselHolder createHolder = new CarouselHolder();
            createHolder.topDivider = view.findViewById(R.id.top_divider);
            createHolder.titleView = (TextView) view.findViewById(R.id.netego_carousel_title);
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.netego_carousel_cta);
            viewStub.setLayoutResource(R.layout.netego_option_button);
            createHolder.iconButton = (ColorFilterAlphaImageView) viewStub.inflate();
            createHolder.pager = (HorizontalRecyclerPager) view.findViewById(R.id.netego_carousel_view);
            int carousel_item_spacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
            int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                createHolder.titleView.getPaint().setFakeBoldText(true);
                if (createHolder.actionButton != null) {
                    createHolder.actionButton.getPaint().setFakeBoldText(true);
                }
            }

            createHolder.pager.addItemDecoration(new SpacingItemDecoration(carousel_item_spacing, carousel_item_spacing));
            createHolder.pager.horizontalPadding = horizontalPadding;
            createHolder.pager.setLayoutManager(this.layoutManager);
            int screenWidth = ViewUtils.getScreenWidth(context);
            int inset = SizeCalculator.computeInset(context.getResources(), screenWidth);
            // This is the width left after both insets and three item gaps. Example: a 1080 px
            // screen, a 300 px inset and 20 px spacing leave 1080 - 600 - 60 = 420. With the flag
            // on, the pager then gets 210 px of padding per side and a page offset of 320. A zero
            // or negative result falls back to the fixed carousel padding with no offset.
            int remainingWidth = screenWidth - inset * 2 - carousel_item_spacing * 3;
            if (remainingWidth > 0 && ExperimentFlags.carouselPaddingEnabled.get()) {
                createHolder.pager.horizontalPadding = remainingWidth / 2;
                createHolder.pager.pageOffset = inset + carousel_item_spacing;
            } else {
                createHolder.pager.horizontalPadding = horizontalPadding;
                createHolder.pager.pageOffset = 0;
            }

            view.setTag(createHolder);
        }

        CarouselHolder holder = (CarouselHolder) view.getTag();
        SuggestionUnit unit = (SuggestionUnit) data;
        // The state must carry a non-null count. A count of 0 hides the top divider, and the same
        // count is handed to a newly created inner adapter.
        Integer count = ((SuggestionUnitState) state).count;
        holder.topDivider.setVisibility(count.intValue() == 0 ? View.GONE : View.VISIBLE);
        String title = unit.title;
        // An empty or null title is written as an empty string, so a recycled row does not keep
        // the previous unit's title.
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText("");
        }
        String buttonText = unit.buttonText;
        // Only one button gets a listener: the action button if the holder has one, otherwise the
        // icon button inflated from the stub. Non-empty button text replaces the action button's
        // label; empty text leaves the label unchanged.
        if (holder.actionButton != null) {
            if (!TextUtils.isEmpty(buttonText)) {
                holder.actionButton.setText(buttonText);
            }
            holder.actionButton.setOnClickListener(new SeeAllSuggestionsClickListener(suggestionController));
        } else if (holder.iconButton != null) {
            holder.iconButton.setOnClickListener(new SuggestionMenuClickListener(suggestionController, unit));
        }
        // The inner adapter stays on the pager across recycling. With no adapter yet, one is
        // created and the impression tracker is added once. A different unit swaps the data and
        // scrolls back to the start. The same unit is only refreshed.
        SuggestedInvitesAdapter adapter = (SuggestedInvitesAdapter) ((RecyclerView) holder.pager).getAdapter();
        if (adapter == null) {
            SuggestedInvitesAdapter newAdapter = new SuggestedInvitesAdapter(context, suggestionController, count, new SuggestionItemViewProvider(holder), session);
            newAdapter.suggestions = unit;
            newAdapter.notifyDataSetChanged();
            holder.pager.setAdapter(newAdapter);
            SuggestionViewpointTracker tracker = new SuggestionViewpointTracker(holder.pager, newAdapter, new SuggestionImpressionLogger(analytics, session));
            holder.pager.addOnScrollListener(tracker);
        } else if (adapter.suggestions != unit) {
            adapter.suggestions = unit;
            adapter.notifyDataSetChanged();
            holder.pager.scrollToPositionWithOffset(0);
        } else {
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public final void setViewType(RowViewHolder u, Object data, Object state) {
        u.setType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
