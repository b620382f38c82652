package app.ui;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// Loads the answers to a story item's question sticker for the dashboard: the item's page lists them above its viewers.
public final class QuestionResponsesFetchCallback extends RequestCallback<QuestionResponsesResponse> {
    private final ReelDashboardFragment fragment;
    private final ReelItem item;
    // The item's answers, which each answer loaded joins at its place, tagged with the sticker's question.
    private final QuestionResponsesController answers;

    public QuestionResponsesFetchCallback(ReelDashboardFragment fragment, ReelItem item) {
        this.fragment = fragment;
        this.item = item;
        this.answers = new QuestionResponsesController(fragment.getContext(), StoryQuestionHelper.getQuestion(item), item.questionResponses);
    }

    @Override
    public void onSuccess(QuestionResponsesResponse response) {
        this.item.questionResponses.clear();
        for (int i = 0; i < response.responses.size(); i++) {
            new QuestionResponseCallback(this.answers, i).onSuccess(response.responses.get(i));
        }
        ViewerListHolder holder = (ViewerListHolder) this.fragment.viewerAdapter.holdersById.get(this.item.getId());
        if (holder != null && holder.reelItem == this.item) {
            ReelViewerAdapter.bindReelDetails(holder.reelModel, holder);
        }
    }

    // Answers that don't load say so ("Something went wrong").
    @Override
    public void onFail(ApiError error) {
        new QuestionResponseCallback(this.answers, 0).onError(null);
    }
}
