/*
 * Every stage has a no-op default, so an implementer overrides only the stages it needs.
 */
package app.ui;

/** Receives the stages of a feed request; each screen overrides the stages it shows. */
public interface FeedCallback {
    /**
     * FeedDataSource calls each callback in its list with onStart, then onSuccess or onError with
     * an ApiError, then onFinish.
     */
    default void onSuccess(ApiResponse apiResponse) {
    }

    default void onStart() {
    }

    default void onFinish() {
    }

    default void onError(ApiError apiError) {
    }

    default void onFailure(ApiError apiError) {
    }

    /**
     * This overload sits beside onError(ApiError), so a call with a bare null argument is
     * ambiguous and does not compile without a cast. The same holds for the overloads of
     * onProgress and onFailure.
     */
    default void onError(MusicSelectionEvent musicSelectionEvent) {
    }

    default void onPartialResult(ApiResponse apiResponse) {
    }

    default void onProgress(OptionalValue optionalValue) {
    }

    default void onProgress(ApiResponse apiResponse) {
    }

    default void onProgress(BackgroundFailure backgroundFailure) {
    }

    default void onCacheResult(ApiResponse apiResponse) {
    }

    default void onComplete() {
    }

    default void onCancel(BackgroundFailure backgroundFailure) {
    }

    default void onResult(ApiResponse apiResponse) {
    }

    default void onAfterFetch(OptionalValue optionalValue) {
    }

    default void onLoadingFinished() {
    }

    default void onLoadingStarted() {
    }

    default void onLoadStart() {
    }

    default void onFailure(BackgroundFailure backgroundFailure) {
    }

    default void onFetchCancelled(BackgroundFailure backgroundFailure) {
    }

    default void onFetchComplete() {
    }

    default void onFetchError(ApiError apiError) {
    }

    default void onFetchStarted() {
    }

    default void onFetchSuccess(ApiResponse apiResponse) {
    }

    default void onPageFetched(ApiResponse apiResponse) {
    }

    default void onPartialSuccess(ApiResponse apiResponse) {
    }

    default void onBackgroundFailure(BackgroundFailure backgroundFailure) {
    }

    default void onUpdate(ApiResponse apiResponse) {
    }

    default void onRefreshFailed(ApiError apiError) {
    }

    default void showEmptyState() {
    }

    default void hideEmptyState() {
    }

    default void onFeedLoaded(ApiResponse apiResponse) {
    }

    default void onFeedStatus(OptionalValue optionalValue) {
    }

    default void onFeedUpdated(ApiResponse apiResponse) {
    }

    /**
     * The boolean and response forms of onLoaded are separate methods, so overriding one does not
     * catch calls to the other.
     */
    default void onLoaded(boolean prefetched) {
    }

    default void onLoaded(ApiResponse response) {
    }
}
