package app.ui;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// Loads the answers to a story item's question sticker for the dashboard: the item's page lists them above its viewers.
public final class QuestionResponsesFetchCallback extends RequestCallback<QuestionResponsesResponse> {
    private final ReelDashboardFragment fragment;
    private final ReelItem item;

    public QuestionResponsesFetchCallback(ReelDashboardFragment fragment, ReelItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(QuestionResponsesResponse response) {
        this.item.questionResponses.clear();
        this.item.questionResponses.addAll(response.responses);
        for (QuestionResponse answer : response.responses) {
            answer.question = StoryQuestionHelper.getQuestion(this.item);
        }
        ViewerListHolder holder = (ViewerListHolder) this.fragment.viewerAdapter.holdersById.get(this.item.getId());
        if (holder != null && holder.reelItem == this.item) {
            ReelViewerAdapter.bindReelDetails(holder.reelModel, holder);
        }
    }
}
