/*
 * Supplies the empty state for the tagged photos section of a profile and never shows a privacy
 * notice. On the viewer's own profile the title and body mention videos when includeVideos is set.
 * On another user's profile only a header title is shown, with no subtitle.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class TaggedPhotosSectionController extends FeedSectionAdapter {
    private final Context context;
    /**
     * Read once from the session's experiment at construction, so a later change applies only to
     * newly built controllers.
     */
    private final boolean includeVideos;

    @Override
    public final EmptyStateConfig buildEmptyState() {
        EmptyStateConfig emptyStateConfig = new EmptyStateConfig();
        emptyStateConfig.imageRes = R.drawable.empty_state_tag;
        emptyStateConfig.color = ColorResources.getColor(this.context, R.color.grey_9);
        // i holds a string resource id chosen by includeVideos and is reused for both the title
        // and the body.
        int i;
        if (super.isSelf) {
            Resources resources = this.context.getResources();
            if (this.includeVideos) {
                i = R.string.photos_and_videos_of_you;
            } else {
                i = R.string.photos_of_you;
            }
            emptyStateConfig.title = resources.getString(i);
            resources = this.context.getResources();
            if (this.includeVideos) {
                i = R.string.photos_and_videos_of_you_empty_body;
            } else {
                i = R.string.photos_of_you_empty_body;
            }
            emptyStateConfig.subtitle = resources.getString(i);
        } else {
            // The other-profile title does not depend on includeVideos.
            emptyStateConfig.title = this.context.getResources().getString(R.string.photos_of_user_empty_header);
        }
        return emptyStateConfig;
    }

    @Override
    public final HeaderModel buildPrivacyNotice() {
        return null;
    }

    public TaggedPhotosSectionController(Context context, Loadable loadable, FeedListener feedListener, ShoppingViewMode shoppingViewMode, SectionRegistry sectionRegistry, ComposerSettings composerSettings, boolean z, ViewModelSource viewModelSource, UserSession userSession) {
        super(context, loadable, feedListener, shoppingViewMode, sectionRegistry, composerSettings, z, viewModelSource, userSession);
        this.context = context;
        this.includeVideos = ComposerExperiments.includeVideosExperiment.getValue(userSession).booleanValue();
    }
}
