/*
 * Supplies the empty state for a profile's posts section and never shows a privacy notice. The
 * viewer's own profile gets an add-photo prompt whose button click handler receives this
 * controller. Another user's profile gets only a camera image and a no-posts title, with no
 * subtitle or button.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class SelfProfileSectionController extends FeedSectionAdapter {
    public final Context context;
    private final Resources resources;

    @Override
    public final EmptyStateConfig buildEmptyState() {
        EmptyStateConfig emptyStateConfig = new EmptyStateConfig();
        // Both profiles use the same grey.
        emptyStateConfig.color = this.resources.getColor(R.color.grey_9);
        if (super.isSelf) {
            emptyStateConfig.imageRes = R.drawable.empty_state_plus;
            emptyStateConfig.title = this.resources.getString(R.string.self_profile_empty_header);
            emptyStateConfig.subtitle = this.resources.getString(R.string.self_profile_empty_body);
            emptyStateConfig.buttonText = this.resources.getString(R.string.self_profile_empty_cta);
            emptyStateConfig.buttonClick = new SelfAddPhotoClick(this);
        } else {
            emptyStateConfig.imageRes = R.drawable.empty_state_camera;
            emptyStateConfig.title = this.resources.getString(R.string.no_posts_yet);
        }
        return emptyStateConfig;
    }

    @Override
    public final HeaderModel buildPrivacyNotice() {
        // Always null, because this section has no header notice.
        return null;
    }

    public SelfProfileSectionController(Context context, Loadable loadable, FeedListener feedListener, ShoppingViewMode shoppingViewMode, SectionRegistry sectionRegistry, ComposerSettings composerSettings, boolean z, ViewModelSource viewModelSource, UserSession userSession) {
        super(context, loadable, feedListener, shoppingViewMode, sectionRegistry, composerSettings, z, viewModelSource, userSession);
        this.context = context;
        this.resources = context.getResources();
    }
}
