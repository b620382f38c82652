/*
 * Routes the inbox's promotion cards. Every card but search launches find friends through the
 * controller's action handler, with the megaphone entry point. The search card opens the direct
 * inbox search fragment instead.
 */
package app.ui;

/** The inbox's find-people cards: search opens the inbox search, the others open find friends. */
public final class InboxPromotionActionListener implements PromotionActionListener {
    public final DirectInboxController controller;

    public InboxPromotionActionListener(DirectInboxController controller) {
        this.controller = controller;
    }

    private void findFriends() {
        // Shared by the seven other card handlers, so changing the entry point here changes all of
        // them.
        this.controller.actionHandler.launch(FindFriendsEntryPoint.MEGAPHONE);
    }

    @Override
    public void onBioCardClicked() {
        findFriends();
    }

    @Override
    public void onContactsCardClicked() {
        findFriends();
    }

    @Override
    public void onFacebookCardClicked() {
        findFriends();
    }

    @Override
    public void onFollowCardClicked() {
        findFriends();
    }

    @Override
    public void onNameCardClicked() {
        findFriends();
    }

    @Override
    public void onPostCardClicked() {
        findFriends();
    }

    @Override
    public void onProfilePhotoCardClicked() {
        findFriends();
    }

    @Override
    public void onSearchCardClicked() {
        DirectInboxController.openDirectFragment(this.controller, "direct_search_inbox_fragment");
    }
}
