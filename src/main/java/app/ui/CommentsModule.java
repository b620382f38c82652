/*
 * Builds the comment thread screen for one media item: forMedia starts a CommentsRequest, its
 * with-methods set composer, keyboard, analytics module and campaign, and build turns the
 * resulting bundle into a fragment.
 */
package app.ui;

import android.os.Bundle;

// The comments feature's entry: the comment thread screen of a post, with the options its opener asks for.
public final class CommentsModule {
    /**
     * A single shared instance; getCommentsFactory simply returns it.
     */
    public static final CommentsModule INSTANCE = new CommentsModule();

    public CommentsModule getCommentsFactory() {
        return this;
    }

    public CommentsRequest forMedia(String mediaId) {
        return new CommentsRequest(mediaId);
    }

    public static final class CommentsRequest {
        /**
         * Taken from the tracker's builder, so media id and analytics module live in these
         * arguments, not in fields.
         */
        private final AnalyticsTracker.CommentArguments arguments = AnalyticsTracker.instance.builder();
        private boolean keyboard;
        private boolean showKeyboard;
        private String campaignId;

        CommentsRequest(String mediaId) {
            this.arguments.withMediaId(mediaId);
        }

        public CommentsRequest withKeyboard(boolean keyboard) {
            this.keyboard = keyboard;
            return this;
        }

        public CommentsRequest withShowKeyboard(boolean showKeyboard) {
            this.showKeyboard = showKeyboard;
            return this;
        }

        public CommentsRequest withAnalyticsModule(AnalyticsModule module) {
            this.arguments.withAnalyticsModule(module);
            return this;
        }

        public CommentsRequest withCampaign(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        /**
         * Options never set stay false, and a null campaign id is written as null.
         */
        public Bundle buildArguments() {
            Bundle bundle = this.arguments.build();
            bundle.putBoolean("CommentThreadFragment.EXTRA_COMPOSER_ENABLED", this.keyboard);
            bundle.putBoolean("CommentThreadFragment.SHOW_KEYBOARD", this.showKeyboard);
            bundle.putString("CommentThreadFragment.CAMPAIGN_ID", this.campaignId);
            return bundle;
        }

        public BaseFragment build() {
            return new CommentThreadBuilder(buildArguments()).build();
        }
    }
}
