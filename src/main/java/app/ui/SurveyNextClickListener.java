/*
 * When the survey's next button is clicked, opens a page titled with feed_item_page_title that
 * shows the stored feed item's media. The constructor's question argument is not kept.
 */
package app.ui;

import android.view.View;

import com.dalnera.genericsurvey.fragment.GenericSurveyFragment;

import info.greensoft.igplus.R;

public final class SurveyNextClickListener implements View.OnClickListener {
    public final FeedItem feedItem;
    public final GenericSurveyFragment fragment;

    public SurveyNextClickListener(GenericSurveyFragment genericSurveyFragment, FeedItem feedItem, SurveyQuestion surveyQuestion) {
        this.fragment = genericSurveyFragment;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        // start and stop bracket the work with a performance trace. The value returned by start
        // has to be passed back to stop.
        int start = PerfTracer.start(this, 70057831);
        GenericSurveyFragment genericSurveyFragment = this.fragment;
        FeedItem feedItem = this.feedItem;
        FeedFragmentBuilder feedFragmentBuilder = new FeedFragmentBuilder();
        feedFragmentBuilder.title = genericSurveyFragment.getResources().getString(R.string.feed_item_page_title);
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(genericSurveyFragment.getActivity());
        // The built feed fragment is given to the navigator, and replace() then swaps it in for
        // the current one.
        reportDialogBuilder.fragment = feedFragmentBuilder.withMedia(feedItem.getMedia()).build();
        reportDialogBuilder.replace();
        PerfTracer.stop(this, 778442240, start);
    }
}
