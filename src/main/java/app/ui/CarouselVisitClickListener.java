/*
 * Handles a tap on one media item in a carousel by logging the click and then opening a contextual
 * feed of every media in that carousel, starting at the tapped item. The three fields are fixed at
 * construction. onClick reads the carousel's shared visit context for the session, analytics,
 * strings, seen-row tracking and fragment manager.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CarouselVisitClickListener implements View.OnClickListener {
    public final CarouselModel carousel;
    public final Media media;
    public final CarouselCursor cursor;

    public CarouselVisitClickListener(CarouselModel carousel, Media media, CarouselCursor cursor) {
        this.carousel = carousel;
        this.media = media;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(View v) {
        int enter = PerfTracer.startTrace(this, -1424939801);

        CarouselModel carousel = this.carousel;
        VisitContext visitContext = carousel.visitContext;
        List<Media> mediaList = carousel.mediaList;
        Media media = this.media;
        // carousel_index comes from the cursor's current position, while m_ix is the carousel's
        // own index field. That same index value is passed to the feed listener below.
        int carouselItemPosition = cursor.getPosition();
        int mediaIndex = carousel.index;

        String sessionId = visitContext.userSession.getSessionId();
        AnalyticsEvent.obtain("visit_explore_carousel_click", visitContext.analyticsModule).addString("session_id", sessionId).addInt("m_ix", mediaIndex).addInt("carousel_index", carouselItemPosition)
                .addString("m_pk", media.getId()).addInt("m_t", media.getMediaType().getId()).log();

        HashMap<String, String> carouselAnalyticsExtras = new HashMap<String, String>();
        carouselAnalyticsExtras.put("media_id", media.getId());

        // Ids are copied in list order, so the contextual feed pages through the media in the same
        // order the carousel holds them.
        ArrayList<String> sources = new ArrayList<String>();
        for (int i = 0; i < mediaList.size(); i++) {
            sources.add(mediaList.get(i).getId());
        }

        // create a contextual feed
        FeedManager feedManager = FeedManager.getInstance();
        String id = media.getId();
        String string = visitContext.context.getString(R.string.visit_explore_contextual_feed_title);
        ContextualMediaFragment contextualMediaFragment = (ContextualMediaFragment) feedManager.createContextualFragment(id, sources, string, true, "feed_contextual_visit_explore", carouselAnalyticsExtras);
        ContextualFeedListener contextualFeedListener = new ContextualFeedListener(contextualMediaFragment, visitContext.eventLogger.getSeenItems(visitContext.seenRows), visitContext.userSession, mediaIndex, visitContext.extras);
        // The listener is attached before the fragment is navigated to, so it is already in place
        // for the fragment's first lifecycle event.
        contextualMediaFragment.registerLifecycleListener(contextualFeedListener);

        // go to the new contextual feed fragment
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(visitContext.fragmentManager);
        fragmentNavigator2.fragment = contextualMediaFragment;
        fragmentNavigator2.replace();

        PerfTracer.stopTrace(this, 1176751502, enter);
    }
}
