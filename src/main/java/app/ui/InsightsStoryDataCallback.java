/*
 * Receives feed request results for the insights story viewer. A success is cast to a
 * FeedResponse, and its items go to the story listener together with the stored data source. An
 * error is turned into a message by ErrorMessageHelper, with the controller context's
 * request_error string passed as the default, and shown through the listener. Start, completion
 * and progress events are ignored.
 */
package app.ui;

import com.dalnera.business.insights.controller.InsightsStoryViewerController;

import info.greensoft.igplus.R;

public final class InsightsStoryDataCallback implements FeedCallback {
   public final InsightsStoryViewerController controller;
   public final StoryListener listener;
   public final FeedSettings dataSource;

   public InsightsStoryDataCallback(InsightsStoryViewerController controller, StoryListener listener, FeedSettings dataSource) {
      this.controller = controller;
      this.listener = listener;
      this.dataSource = dataSource;
   }

   @Override
   public final void onError(ApiError error) {
      String message = ErrorMessageHelper.getMessage(error, this.controller.context.getString(R.string.request_error));
      this.listener.showError(message);
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      FeedResponse feed = (FeedResponse)response;
      this.listener.showItems(feed.items, this.dataSource);
   }

   @Override
   public final void onUpdate(ApiResponse response) {
      FeedResponse feed = (FeedResponse)response;
   }

   @Override
   public final void onProgress(OptionalValue value) {
   }
}
