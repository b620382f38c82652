package app.ui;

/**
 * A music results screen as its loader sees it: the request for a page, and the stages of its answer.
 * Its screens name each member one of two ways; each pair hands on to the other, and a screen writes one of them.
 */
public interface MusicResultsSource {
    default ApiRequest createRequest(String cursor) {
        return buildMoodRequest(cursor);
    }

    default ApiRequest buildMoodRequest(String cursor) {
        return createRequest(cursor);
    }

    default void onRequestStarted() {
        reloadResults();
    }

    default void reloadResults() {
        onRequestStarted();
    }

    default void onRequestSucceeded(MoodSelection page, boolean firstPage, Object extra) {
        onMoodChanged(page, firstPage, extra);
    }

    default void onMoodChanged(MoodSelection page, boolean firstPage, Object extra) {
        onRequestSucceeded(page, firstPage, extra);
    }

    default void onRequestFailed(ApiError error) {
        onItemSelected(error);
    }

    default void onItemSelected(ApiError error) {
        onRequestFailed(error);
    }

    default void onRequestFinished() {
        stopLoadingIndicator();
    }

    default void stopLoadingIndicator() {
        onRequestFinished();
    }

    boolean hasResults();

    default Object getExtraData() {
        return getAuxiliaryItem();
    }

    default Object getAuxiliaryItem() {
        return getExtraData();
    }
}
