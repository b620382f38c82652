/*
 * Each RecommendationEventListener callback logs one analytics event under the module, named for
 * that callback, with the ids, key, type, position or count it receives. onSeeAllClicked also
 * opens the followed and suggested hashtags screen in a modal activity for the session's user. Of
 * the fields, only the activity, session and module are read here.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

// Loads the home feed's suggestion units, with the hashtag menu their rows open.
public final class SuggestionLoader implements RecommendationEventListener {
    public final FragmentActivity activity;
    public final HashtagMenuBuilder menuBuilder;
    public final SuggestionSource source;
    public final UserSession session;
    public final AnalyticsModule module;

    public SuggestionLoader(FragmentActivity activity, HashtagMenuBuilder menuBuilder, SuggestionSource source, UserSession session, AnalyticsModule module) {
        this.activity = activity;
        this.menuBuilder = menuBuilder;
        this.source = source;
        this.session = session;
        this.module = module;
    }

    @Override
    public void onSectionBound(MediaItemSource source, int itemCount) {
        AnalyticsEventBuilder.create("recommendation_section_bound", module).addString("source_id", source.getId()).addInt("count", itemCount).log();
    }

    @Override
    public void onSeeAllShown(Object sectionType) {
        AnalyticsEventBuilder.create("recommendation_see_all_shown", module).addString("type", String.valueOf(sectionType)).log();
    }

    @Override
    public void onSeeAllClicked(MediaItemSource source) {
        // The event is logged with the clicked section's id before the screen opens; the screen
        // that opens is the same whichever section was clicked.
        AnalyticsEventBuilder.create("recommendation_see_all_clicked", module).addString("source_id", source.getId()).log();
        // The suggested hashtags unit's See All opens the hashtags followed with the suggested ones.
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, SuggestedHashtagsFragment.class.getName(), new android.os.Bundle(), this.activity, this.session.userId).setModule(this.module).launch(this.activity);
    }

    @Override
    public void onHeaderImpression(String sourceId, Object sourceKey) {
        // Keys are logged through String.valueOf, so a null key appears as "null".
        AnalyticsEventBuilder.create("recommendation_header_impression", module).addString("source_id", sourceId).addString("source_key", String.valueOf(sourceKey)).log();
    }

    @Override
    public void onHashtagImpression(AccountRecItem item, int position, Object sourceKey) {
        // Only the source key and position are logged; the hashtag item itself is not read.
        AnalyticsEventBuilder.create("recommendation_hashtag_impression", module).addString("source_key", String.valueOf(sourceKey)).addInt("position", position).log();
    }

    @Override
    public void onUserImpression(AccountRecItem item, int position, Object sourceKey, int sectionPosition) {
        // User impressions carry both the card's position and the section's position; hashtag
        // impressions carry only the first.
        AnalyticsEventBuilder.create("recommendation_user_impression", module).addString("source_key", String.valueOf(sourceKey)).addInt("position", position)
                .addInt("section_position", sectionPosition).log();
    }
}
