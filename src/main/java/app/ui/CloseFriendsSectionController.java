/*
 * Supplies the empty state and the privacy-notice header for the close friends profile section, on
 * top of FeedSectionAdapter. Only the viewer's own profile gets an empty state. The notice differs
 * by profile: on another user's profile it names that user when the recycler has items for the
 * tab, and on one's own profile it offers to edit the list when the recycler has self items. Both
 * click handlers receive this controller.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class CloseFriendsSectionController extends FeedSectionAdapter {
    private final Resources resources;
    public final CloseFriendsSettings closeFriendsStore;

    @Override
    public final EmptyStateConfig buildEmptyState() {
        // Another user's profile gets no empty state at all, so callers receive null.
        if (!super.isSelf) {
            return null;
        }
        EmptyStateConfig emptyStateConfig = new EmptyStateConfig();
        emptyStateConfig.color = this.resources.getColor(R.color.grey_9);
        emptyStateConfig.imageRes = R.drawable.empty_state_close_friends;
        emptyStateConfig.title = this.resources.getString(R.string.close_friends_profile_empty_title);
        emptyStateConfig.subtitle = this.resources.getString(R.string.close_friends_profile_empty_subtitle);
        emptyStateConfig.buttonText = this.resources.getString(R.string.close_friends_profile_empty_button);
        emptyStateConfig.buttonClick = new CloseFriendsEmptyClick(this);
        return emptyStateConfig;
    }

    @Override
    public final HeaderModel buildPrivacyNotice() {
        boolean showOtherNotice = false;
        // prepareTab runs before hasItems so that the recycler answers for this section's tab.
        // showOtherNotice stays false on one's own profile.
        if (!super.isSelf) {
            super.recycler.prepareTab(super.tab);
            showOtherNotice = super.recycler.hasItems();
        }
        // The owner's user may be null even when items exist. In that case the other-profile case
        // falls through to the null return below.
        if (showOtherNotice && super.registry.owner.getUser() != null) {
            HeaderModel headerModel = new HeaderModel();
            headerModel.text = this.resources.getString(R.string.close_friends_other_privacy_notice, new Object[]{super.registry.owner.getUser().getUsername()});
            return headerModel;
        } else if (!super.isSelf) {
            return null;
        } else {
            // The tab is prepared here because the first prepareTab above ran only for other
            // profiles. With no self items there is no notice.
            super.recycler.prepareTab(super.tab);
            if (!super.recycler.hasSelfItems()) {
                return null;
            }
            HeaderModel headerModel2 = new HeaderModel();
            headerModel2.text = this.resources.getString(R.string.close_friends_self_privacy_notice);
            headerModel2.buttonText = this.resources.getString(R.string.edit_your_close_friends_button_continue);
            headerModel2.buttonClick = new CloseFriendsEditClick(this);
            return headerModel2;
        }
    }

    public CloseFriendsSectionController(Context context, Loadable loadable, FeedListener feedListener, ShoppingViewMode shoppingViewMode, SectionRegistry sectionRegistry, ComposerSettings composerSettings, boolean z, CloseFriendsSettings closeFriendsSettings, ViewModelSource viewModelSource, UserSession userSession) {
        super(context, loadable, feedListener, shoppingViewMode, sectionRegistry, composerSettings, z, viewModelSource, userSession);
        this.resources = context.getResources();
        this.closeFriendsStore = closeFriendsSettings;
    }
}
