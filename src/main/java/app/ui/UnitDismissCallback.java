package app.ui;

// Told the answer to hiding the feed's suggested invites unit: a failure refreshes the feed so the unit shows again.
public final class UnitDismissCallback extends RequestCallback<EmptyResponse> {
    public final SuggestionController controller;

    public UnitDismissCallback(SuggestionController controller) {
        this.controller = controller;
    }

    @Override
    public void onFail(ApiError error) {
        EventBus.instructionBus.post(new RefreshEvent());
    }
}
