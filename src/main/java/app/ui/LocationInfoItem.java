/*
 * Fills in the action bar for a location feed page. bindPage shows a contextual title with the
 * sort label when one exists. Otherwise, when the venue is known, it inflates a header with reel,
 * category, distance and more-info views. With neither, only the inherited height controller is
 * applied. The constructor wires the base feed fragment with the location feed settings and gives
 * each instance a random id.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.UUID;

public final class LocationInfoItem extends HashtagBaseFragment {

    public final FeedActions listener;

    private final ActionBarHeightController pageRenderer;
    private final LocationRenderer locationHeaderBinder;
    private final LocationSortLabel viewModel;
    public final LocationPageController pageAdapter;
    public final String uniqueId;

    public LocationInfoItem(BaseFragment baseFragment, ListOffsetController listOffsetController,
                            ListSpacingDecorator listSpacingDecorator, UserSession modelSession, 
                            LocationSortLabel labelViewModel, LocationPageController pageAdapter) {
        super(baseFragment, listOffsetController, listSpacingDecorator, FeedSettings.LOCATION_FEED, modelSession);

        this.viewModel = labelViewModel;
        // pageRenderer and the LocationRenderer built below both take the inherited
        // actionBarHeightController.
        this.pageRenderer = super.actionBarHeightController;
        this.listener = new FeedActions(modelSession, baseFragment, baseFragment); 
        // A new random UUID is made for each instance.
        this.uniqueId = UUID.randomUUID().toString();
        this.locationHeaderBinder = new LocationRenderer(super.actionBarHeightController);
        this.pageAdapter = pageAdapter;
    }

    @Override
    public final void bindPage(ActionBarHelper actionBarBuilder) {

        LocationSortLabel labelViewModel = this.viewModel;
        // The title is null when the fragment has no venue.
        String labelTitle = labelViewModel.fragment.venue != null ? labelViewModel.fragment.venue.name : null;

        // A sort label takes precedence: the bar stays text-only, and the height controller
        // receives -1, -1.
        if (this.viewModel.getSortLabel() != null) {
            LocationRenderer renderer = this.locationHeaderBinder;
            ActionBarTitles.bindContextualFeedTitle(actionBarBuilder, labelTitle, this.viewModel.getSortLabel());
            renderer.heightController.apply(actionBarBuilder, -1, -1);
            return;
        }

        labelViewModel = this.viewModel;
        // No header info is built when there is no venue, as with the title above. The
        // distance is the fixed text "2 mi".
        LocationHeaderInfo headerInfo = labelViewModel.fragment.venue == null ? null : new LocationHeaderInfo(labelViewModel.labelHolder, labelViewModel.fragment.venue.id, labelViewModel.fragment.venue.name, "2 mi");

        if (headerInfo == null) {
            // With no venue there is nothing to inflate, so only the height controller is applied,
            // with -1, -1.
            this.pageRenderer.apply(actionBarBuilder, -1, -1);
        } else {
            View inflated = actionBarBuilder.addInflatedView(R.layout.location_page_info_page_header);
            LocationHeaderHolder locationHeaderHolder = new LocationHeaderHolder(inflated);

            HeaderReelClickHandler reelClickHandler = new HeaderReelClickHandler(this);

            LocationHeaderBinder.bindReelHeader(locationHeaderHolder, reelClickHandler, headerInfo.primaryText, headerInfo.secondaryText);
            String categoryName = headerInfo.categoryName;

            String distance = headerInfo.distance;

            locationHeaderHolder.categoryName.setText(categoryName);

            locationHeaderHolder.distance.setText(distance);

            MoreInfoClickListener moreInfoListener = new MoreInfoClickListener(reelClickHandler);

            locationHeaderHolder.moreInfo.setOnClickListener(moreInfoListener);

            // This branch passes the measured height of the inflated header as the third argument,
            // unlike the other two branches.
            this.pageRenderer.apply(actionBarBuilder, -1, actionBarBuilder.measureHeight());
        }
    }

}
